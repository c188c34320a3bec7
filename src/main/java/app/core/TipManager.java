package app.core;

import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.users.Tip;
import com.dorvono.peppersdk.model.users.User;

import app.api.service.PepperStorageHelper;

import app.core.optional.ViewUtilsKt;

import app.util2.CurrencyFormatter;

import io.reactivex.Completable;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Manages tipping logic including amount calculation, scheme handling, and formatting.
 */
public final class TipManager {

    public final PepperStorageHelper storageHelper;
    public final TenantSettingsRepository configDataManager;

    // Cached percentage formatter
    public final Lazy percentFormat;

    // Current order scenario for tip configuration
    public OrderScenario currentScenario;

    public TipManager(PepperStorageHelper storageHelper,
                      TenantSettingsRepository configDataManager) {
        this.percentFormat = LazyKt.lazy(PercentFormatFactory.INSTANCE);
        this.storageHelper = storageHelper;
        this.configDataManager = configDataManager;
    }

    /**
     * Checks if tipping is configured for the current tenant.
     */
    public final boolean isTippingAvailable() {
        return configDataManager.hasTippingConfigured();
    }

    /**
     * Switches the order scenario context for tipping calculations.
     *
     * @param scenario The new scenario to use
     * @return Completable that keeps the scenario active while subscribed
     */
    public final Completable switchScenario(OrderScenario scenario) {
        // Identity comparison. Passing the current scenario again completes at once and leaves
        // currentScenario untouched.
        if (currentScenario == scenario) {
            return Completable.complete();
        } else {
            // One callback sets the scenario and the other clears it to null, not to the earlier
            // scenario. Completable.never() keeps the chain from finishing on its own.
            return Completable.complete()
                    .doOnComplete(() -> {
                        currentScenario = scenario;
                    })
                    .andThen(Completable.never())
                    .doFinally(() -> {
                        currentScenario = null;
                    });
        }
    }

    /**
     * Checks if tipping is enabled for the current scenario.
     */
    public final boolean hasTipping() {
        // currentScenario is null unless a switchScenario Completable is active, and null is
        // passed to the config as is.
        return configDataManager.isTippingEnabled(currentScenario);
    }

    /**
     * Calculates tip amount based on scheme and rate.
     *
     * @param tipValue Tip value (absolute amount or percentage)
     * @param orderTotal Order total used for percentage tips
     * @param scheme Tipping scheme (ABSOLUTE or PERCENTAGE)
     * @return Calculated tip amount
     */
    public final double calculateTip(double tipValue, double orderTotal, Tip.TipScheme scheme) {
        // When tipping is disabled, every scheme, ABSOLUTE included, yields 0.
        if (!hasTipping()) {
            return 0.0D;
        } else {
            double tipAmount;
            // scheme must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (scheme) {
                case ABSOLUTE:
                    tipAmount = tipValue;
                    break;
                case PERCENTAGE:
                    // tipValue is a percent, e.g. 15 on a total of 23.40 gives 23.40 / 100 * 15 =
                    // 3.51.
                    tipAmount = ViewUtilsKt.roundTo(orderTotal / (double) 100 * tipValue, 2);
                    break;
                default:
                    tipAmount = 0.0D;
                    break;
            }

            return tipAmount;
        }
    }

    /**
     * Formats a tip amount as a string based on its scheme.
     *
     * @param amount Tip amount value
     * @param scheme Tipping scheme
     * @return Formatted tip string (percentage or currency), empty for an unknown scheme
     */
    public final String formatTip(double amount, Tip.TipScheme scheme) {
        if (scheme == null) {
            return "";
        }
        switch (scheme) {
            case ABSOLUTE:
                return CurrencyFormatter.formatAmountWithCents(configDataManager.getCurrencyCode(), amount);
            case PERCENTAGE:
                NumberFormat percentFormatter = getPercentFormatter();
                // Amounts are whole percents while the formatter expects fractions, so 12.5
                // becomes 0.125 and prints as "12.5%" in an English locale.
                return percentFormatter.format(amount / (double) 100);
            default:
                return "";
        }
    }

    /**
     * Gets the currently selected/default tip amount for the current scenario.
     */
    public final double getSelectedTipAmount() {
        double tipAmount;
        if (hasTipping()) {
            Tip tip = getValidDefaultTip();
            double defaultAmount;

            // The saved default is used only if its scheme matches the scenario scheme and its
            // amount is one of the offered values. List.contains uses Double.equals, so 10.0
            // matches only an exact 10.0.
            if (tip != null && tip.getScheme() == getDefaultTipScheme() && getTipAmounts().contains(tip.getAmount())) {
                defaultAmount = tip.getAmount();
            } else {
                List<Double> tipAmounts = getTipAmounts();
                int defaultIndex = getDefaultTipIndex();
                // The configured default index must lie within getTipAmounts(), otherwise get
                // throws IndexOutOfBoundsException.
                defaultAmount = tipAmounts.get(defaultIndex);
            }

            tipAmount = defaultAmount;
        } else {
            tipAmount = 0.0D;
        }

        return tipAmount;
    }

    /**
     * Checks if the given tip differs from the configured tip options.
     */
    public final boolean isTipChangedFor(Tip tip) {
        Tip.TipScheme scheme = tip.getScheme();
        return isTipChanged(scheme, tip.getAmount());
    }

    /**
     * Checks if the given tip represents the saved default.
     */
    public final boolean isDefaultTipFor(Tip tip) {
        Tip.TipScheme scheme = tip.getScheme();
        return isDefaultTip(scheme, tip.getAmount());
    }

    /**
     * Checks if the given scheme and amount correspond to the saved default tip.
     *
     * @param scheme Tip scheme to check
     * @param amount Tip amount to check
     * @return true if this is the default tip configuration
     */
    public final boolean isDefaultTip(Tip.TipScheme scheme, double amount) {
        Tip defaultTip = getValidDefaultTip();
        // Exact double comparison, so the amount must equal the saved value bit for bit.
        return defaultTip != null && defaultTip.getScheme() == scheme && defaultTip.getAmount() == amount;
    }

    /**
     * Checks if the given tip options differ from scenario configuration.
     *
     * @param scheme Tip scheme to check
     * @param amount Tip amount to check
     * @return true if the given tip is user-configured (not scenario default)
     */
    public final boolean isTipChanged(Tip.TipScheme scheme, double amount) {
        // A tip counts as changed when its scheme differs from the scenario's scheme or its amount
        // is not one of the offered values.
        return scheme != getDefaultTipScheme() || !getTipAmounts().contains(amount);
    }

    /**
     * Checks if the given scheme and amount represent the currently selected tip.
     *
     * @param scheme Tip scheme to check
     * @param amount Tip amount to check
     * @return true if these match the currently selected tip
     */
    public final boolean isSelected(Tip.TipScheme scheme, double amount) {
        // Compares against getSelectedTipAmount, so when no valid saved default exists, the
        // configured default entry counts as selected.
        return scheme == getDefaultTipScheme() && getSelectedTipAmount() == amount;
    }

    /**
     * Gets a formatted string representation of the given tip.
     */
    public final String formatTipText(Tip tip) {
        String tipString;
        if (tip != null) {
            tipString = formatTip(tip.getAmount(), tip.getScheme());
            if (tipString != null) {
                return tipString;
            }
        }

        return "";
    }

    /**
     * Formats a tip, using the scenario's default scheme when bit 2 of flags is set.
     */
    public static String formatTipDefault(
            TipManager tipManager, double amount, Tip.TipScheme scheme, int flags, Object unused
    ) {
        // Bit 2 of flags replaces the given scheme with the scenario's default scheme.
        if ((flags & 2) != 0) {
            scheme = tipManager.getDefaultTipScheme();
        }

        return tipManager.formatTip(amount, scheme);
    }

    /**
     * Calculates tip amount for the given configured tip.
     */
    public final double calculateTipAmount(Tip tip, double amount) {
        double tipAmount;
        if (tip != null) {
            double tipAmnt = tip.getAmount();
            Tip.TipScheme scheme = tip.getScheme();
            tipAmount = calculateTip(tipAmnt, amount, scheme);
        } else {
            tipAmount = 0.0D;
        }

        return tipAmount;
    }

    public final Tip getValidDefaultTip() {
        Tip tip = null;
        // The saved default tip is ignored while tipping is disabled for the current scenario.
        if (hasTipping()) {
            User user = storageHelper.getUser();
            if (user != null && user.hasDefaultTip()) {
                tip = user.getDefaultTip();
            }
        }

        return tip;
    }

    /**
     * Checks if user has a valid custom default tip.
     */
    public final boolean hasValidDefaultTip() {
        // Unlike getValidDefaultTip, this does not check hasTipping, but it does require the
        // scheme and amount to match the scenario options.
        User user = storageHelper.getUser();
        boolean valid = false;
        if (user != null) {
            Tip tip = user.getDefaultTip();
            if (tip != null && tip.getScheme() == getDefaultTipScheme() && getTipAmounts().contains(tip.getAmount())) {
                valid = true;
            }
        }

        return valid;
    }

    public final Tip.TipScheme getDefaultTipScheme() {
        // The scheme is resolved by name from the current scenario's config and can differ between
        // scenarios.
        Tip.TipScheme scheme = Tip.TipScheme.getByName(
                configDataManager.getTippingScheme(currentScenario)
        );

        return scheme;
    }

    /**
     * Gets configured tip amounts for the current scenario.
     */
    public final List<Double> getTipAmounts() {
        return configDataManager.getTippingValues(currentScenario);
    }

    /**
     * Gets configured default tip index for the current scenario.
     */
    public final int getDefaultTipIndex() {
        return configDataManager.getTippingDefaultValue(currentScenario);
    }

    /**
     * Gets the cached percentage formatter instance.
     */
    public final NumberFormat getPercentFormatter() {
        return (NumberFormat) percentFormat.getValue();
    }
}
