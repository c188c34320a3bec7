/*
 * Turns a double amount and a currency code into a localized currency string. The static entry
 * points get the code either from a string resource or from the caller. They ask for either zero
 * or two fraction digits, and every one of them ends in formatAmount. getCurrency maps a code to a
 * Currency, and getCurrencyFor does the same for the code held by the tenant settings repository.
 */
package app.util2;

import android.content.res.Resources;

import com.theporter.app.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

import app.core.TenantSettingsRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Formats currency amounts with a shared currency formatter.
 */
public final class CurrencyFormatter {
    /**
     * Stateless holder used by the static methods to reach formatAmount.
     */
    public static final CurrencyFormatter instance = new CurrencyFormatter();

    /**
     * Every call formats with its own copy of this formatter. Each call sets the currency and both
     * fraction limits on its copy, so no setting carries over from an earlier call. The locale is
     * the default one at class load.
     */
    public static final NumberFormat formatter;

    static {
        // Uses the default locale's currency style, and HALF_EVEN rounding carries into every
        // clone. For example, 12.5 at zero places gives 12, while 13.5 gives 14.
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        currencyInstance.setRoundingMode(RoundingMode.HALF_EVEN);
        formatter = currencyInstance;
    }

    public final String formatAmount(String currencyCode, double val, int decimalPlaces) {
        NumberFormat format = (NumberFormat) CurrencyFormatter.formatter.clone();
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, so an
        // unknown code fails here before any formatting.
        format.setCurrency(getCurrency(currencyCode));
        // NumberFormat lowers the minimum when a smaller maximum is set. So decimalPlaces 0 prints
        // no fraction, and 2 prints exactly two digits, as in 3.1 becoming 3.10.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(decimalPlaces);
        String format2 = format.format(val);
        Intrinsics.checkNotNullExpressionValue(format2, "format.format(value)");
        return format2;
    }

    public static final String formatRegionCurrency(Resources resources, double val) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The currency comes from the region resource rather than from tenant settings.
        String string = resources.getString(R.string.region_currencyCode);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.region_currencyCode)");
        return formatWholeAmount(string, val);
    }

    public static final String formatWholeAmount(String currencyCode, double val) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        return instance.formatAmount(currencyCode, val,  0);
    }

    public static final String formatRegionCurrencyWithCents(Resources resources, double val) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        String string = resources.getString(R.string.region_currencyCode);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.region_currencyCode)");
        return formatAmountWithCents(string, val);
    }

    public static final String formatAmountWithCents(String currencyCode, double val) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        return instance.formatAmount(currencyCode, val,  2);
    }

    public final Currency getCurrency(String currencyCode) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Currency instance2 = Currency.getInstance(currencyCode);
        Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(currencyCode)");
        return instance2;
    }

    public final Currency getCurrencyFor(TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        // Delegates to getCurrency, so the repository's code must be a code that
        // Currency.getInstance accepts.
        return getCurrency(configDataManager.getCurrencyCode());
    }
}
