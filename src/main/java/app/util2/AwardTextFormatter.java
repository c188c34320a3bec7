/*
 * Turns award and loyalty-balance data into display strings by filling {{...}} placeholders in
 * template text. It also reads a few stamp-card figures off an award. The subtitle getters take
 * text from the award's visualisation and pass it to formatCommaSeparated, which splits it on
 * commas and runs formatPlaceholders on each piece. buildAwardFromModule assembles a new Award
 * from a view Module, choosing title and body text by whether the card is primary, and runs both
 * through formatBalance. The class holds no state, and callers reach it through INSTANCE.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Points;
import com.dorvono.peppersdk.model.awards.Visualisation;
import com.dorvono.peppersdk.model.view.Module;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.core.AppResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Centralized formatting utilities for award text placeholder replacement.
 */
public final class AwardTextFormatter {
    /**
     * Shared instance; the private constructor keeps it the only one, and the subtitle getters
     * call through it.
     */
    public static final AwardTextFormatter INSTANCE = new AwardTextFormatter();

    private AwardTextFormatter() {
    }

    /**
     * Returns "" for a null or blank template. {{available}} and {{current}} exclude each other:
     * when {{available}} is present, any {{current}} is left untouched. Pluralisation runs before
     * the count replaces its placeholder. With a null award every count is 0, which is how the
     * plain subtitle getters render. Example: completeUnitsCount 3 turns each {{available}} into
     * "3".
     */
    public final String formatPlaceholders(final Award award, final String template, final AppResources appResources) {
        if ((template == null) || StringsKt.isBlank(template)) {
            return "";
        }
        String result = template;
        if (StringsKt.contains(result, "{{available}}", false)) {
            int availableCount = (award != null) ? award.getCompleteUnitsCount() : 0;

            result = PluralFormatter.pluralize(result, availableCount);
            result = StringsKt.replace(result, "{{available}}", String.valueOf(availableCount), false);
        } else if (StringsKt.contains(result, "{{current}}", false)) {
            int currentCount = (award != null) ? award.getProgressOnIncompleteUnit() : 0;

            result = PluralFormatter.pluralize(result, currentCount);
            result = StringsKt.replace(result, "{{current}}", String.valueOf(currentCount), false);
        }
        // Checked separately from the branch above, so it can combine with either placeholder. The
        // count is read as minor units and divided by 100 in floating point, because the cast to
        // double comes first: 250 becomes 2.5 before currency formatting.
        if (StringsKt.contains(result, "{{currency}}", false)) {
            int availableCount = (award != null) ? award.getCompleteUnitsCount() : 0;

            result = StringsKt.replace(result, "{{currency}}",
                CurrencyFormatter.formatRegionCurrencyWithCents(appResources, (double) availableCount / 100), false);
        }
        return result;
    }

    /**
     * Splits on every comma (limit 0 means no cap) and formats each piece on its own, so each
     * piece picks its own available or current branch. The pieces are then rejoined with ","; the
     * -1 limit means joinToString never truncates. Blank pieces come back empty, so "a, ,b"
     * becomes "a,,b". Null input gives "" rather than null.
     */
    public final String formatCommaSeparated(final Award award, final String commaSeparatedTemplate, final AppResources appResources) {
        if (commaSeparatedTemplate == null) {
            return "";
        }
        List<String> parts = StringsKt.split(commaSeparatedTemplate, new String[]{","}, false, 0);
        Function1<String, CharSequence> formatPart = part -> formatPlaceholders(award, part, appResources);

        return CollectionsKt.joinToString(parts, ",", "", "", -1, "...", formatPart);
    }

    /**
     * Returns null when the award has no visualisation, but "" when the visualisation's subtitle
     * text is null. Counts come from the award itself.
     */
    public final String getSubtitle(final Award award, final AppResources appResources) {
        Intrinsics.checkNotNullParameter(award, "award");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        return (award.getVisualisation() != null)
               ? INSTANCE.formatCommaSeparated(award, award.getVisualisation().getSubtitleText(), appResources) : null;
    }

    /**
     * Same text as getSubtitle, but with a null award, so {{available}}, {{current}} and
     * {{currency}} all render from 0.
     */
    public final String getPlainSubtitle(final Award award, final AppResources appResources) {
        Intrinsics.checkNotNullParameter(award, "award");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        return (award.getVisualisation() != null)
               ? INSTANCE.formatCommaSeparated(null, award.getVisualisation().getSubtitleText(), appResources) : null;
    }

    /**
     * Second-subtitle counterpart of getSubtitle, with counts taken from the award.
     */
    public final String getSubtitleTwo(final Award award, final AppResources appResources) {
        Intrinsics.checkNotNullParameter(award, "award");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        return (award.getVisualisation() != null)
               ? INSTANCE.formatCommaSeparated(award, award.getVisualisation().getSubtitleTwoText(), appResources) : null;
    }

    /**
     * Second-subtitle counterpart of getPlainSubtitle, with every count rendered from 0.
     */
    public final String getPlainSubtitleTwo(final Award award, final AppResources appResources) {
        Intrinsics.checkNotNullParameter(award, "award");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        return (award.getVisualisation() != null)
               ? INSTANCE.formatCommaSeparated(null, award.getVisualisation().getSubtitleTwoText(), appResources) : null;
    }

    /**
     * Changes the first award in place using the second award's points; the second award is only
     * read.
     */
    public final void applyPointsUpdate(final Award award, final Award award2) {
        Intrinsics.checkNotNullParameter(award, "original");
        Intrinsics.checkNotNullParameter(award2, "update");
        award.applyPointsChange(award2.getPoints());
    }

    /**
     * Awards that are not stamp cards give 0. Stamp cards give getAvailable cast to int, which
     * drops any fraction.
     */
    public final int getAvailableStamps(final Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        return (award.getAwardType() == Award.AwardType.STAMP_CARD) ? (int) award.getAvailable() : 0;
    }

    /**
     * Awards that are not stamp cards give 0 here too, so callers can't tell "not a stamp card"
     * from a zero redemption.
     */
    public final int getStampRedemption(final Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        return (award.getAwardType() == Award.AwardType.STAMP_CARD) ? award.getRedemption() : 0;
    }

    /**
     * Stamps left over after whole redemptions: 23 points with a redemption of 10 gives 3. Only
     * stamp cards reach the modulo, and they need a nonzero redemption, because % by zero throws
     * ArithmeticException.
     */
    public final int getRemainderPoints(final Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        int remainders = 0;
        if (award.getAwardType() == Award.AwardType.STAMP_CARD) {
            remainders = award.getPointsAvailable() % award.getRedemption();
        }
        return remainders;
    }

    /**
     * Builds a display-only Award. A primary card uses the module title as title and the subtitle
     * text as body. Other cards use the subtitle text as title and the subtitle-two text as body.
     * Every visualisation read checks properties and visualisation for null first and falls back
     * to null, false or 0.0F.
     */
    public final Award buildAwardFromModule(
        final Context context,
        final Module module,
        @Nullable final LoyaltyBalanceResponse balance, final boolean isPrimaryCard
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(module, "module");
        String rawTitle = isPrimaryCard ? module.getTitle()
                                        : ((module.getProperties() != null) && (module.getProperties().getVisualisation()
                                                                                != null)) ? module.getProperties().getVisualisation()
                                                                                                  .getSubtitleText()
                                            : null;
        // formatBalance returns "" for null raw text, so the title is never null.
        String title = formatBalance(
            context,
            rawTitle,
            balance
        );
        String description = ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null)) ? module.getProperties()
                                                                                       .getVisualisation()
                                                                                       .getDescription() : null;
        double id = 0;
        String image = ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null)) ? module.getProperties()
                                                                                 .getVisualisation()
                                                                                 .getTerms() : null;
        Map<String, String> stops = MapsKt.emptyMap();
        String rawText = isPrimaryCard ? ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null))
        ? module.getProperties().getVisualisation().getSubtitleText() : null :
                         ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null))
                         ? module.getProperties().getVisualisation().getSubtitleTwoText() : null;
        // Uses the same balance as the title, so both strings show the same figure.
        String text = formatBalance(
            context,
            rawText,
            balance
        );

        // The Award and Visualisation arguments are positional, so their order must follow those
        // constructors. Alignment enums are passed as their name() strings, or null.
        return new Award(
            "",
            title,
            description,
            null,
            id,
            false,
            image,
            0,
            "",
            "",
            new Visualisation(
                null,
                null,
                null,
                stops,
                text,
                null,
                (module.getProperties() != null) && (module.getProperties().getVisualisation() != null)
                && module.getProperties().getVisualisation().isRandomiseStampPositions(),
                (module.getProperties() != null) && (module.getProperties().getVisualisation() != null)
                ? module.getProperties().getVisualisation().getStampColor() : null,
                (module.getProperties() != null) && (module.getProperties().getVisualisation() != null)
                ? module.getProperties().getVisualisation().getTextColor() : null,
                (module.getProperties() != null) && (module.getProperties().getVisualisation() != null)
                ? module.getProperties().getVisualisation().getStampImageUrl() : null,
                ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null)) ? (module.getProperties()
                                                                                                                .getVisualisation()
                                                                                                                .getTextAlignment()
                                                                                                            != null) ? module.getProperties()
                                                                                                                           .getVisualisation()
                                                                                                                           .getTextAlignment()
                                                                                                                           .name() : null : null,
                ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null)) ? (module.getProperties()
                                                                                                                .getVisualisation()
                                                                                                                .getVerticalAlignment()
                                                                                                            != null) ? module.getProperties()
                                                                                                                           .getVisualisation()
                                                                                                                           .getVerticalAlignment()
                                                                                                                           .name() : null : null,
                ((module.getProperties() != null) && (module.getProperties().getVisualisation() != null)) ? module.getProperties()
                                                                                                               .getVisualisation()
                                                                                                               .getDescription() : null,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getNextCardProgressCopy() : null
                : null,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getAvailableCardCopy() : null
                : null,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getBackgroundOverlayOpacity() : 0.0F
                : 0.0F,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getBackgroundOverlayColor() : null
                : null,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getBackgroundImageUrl() : null
                : null,
                (module.getProperties() != null) ? (module.getProperties().getVisualisation() != null) ? module.getProperties()
                                                                                                            .getVisualisation()
                                                                                                            .getTerms() : null : null
            ),
            new Points()
        );
    }

    /**
     * Replaces {{balance}} with the formatted balance and {{s}}/{{S}} with plural suffixes.
     * Returns "" for null or blank text. With no balance the value is 0 and the type is null.
     */
    public final String formatBalance(final Context context, @Nullable final String rawText, @Nullable final LoyaltyBalanceResponse balance) {
        Intrinsics.checkNotNullParameter(context, "context");
        if ((rawText == null) || StringsKt.isBlank(rawText)) {
            return "";
        }
        String text = rawText;
        double value = (balance != null) ? balance.getBalance() : 0;
        LoyaltyBalanceResponse.BalanceType t = (balance != null) ? balance.getType() : null;
        String formattedBalance = "0";

        // A null type, including the no-balance case, shows "0" whatever the value.
        if (t == null) {
            formattedBalance = "0";
        } else {
            switch (t) {
                // Points are truncated, not rounded: 12.7 shows as "12".
                case POINTS  :
                    formattedBalance = String.valueOf((int) value);
                    break;
                // The balance is in minor units: 250 becomes 2.5 before currency formatting.
                case FRACTIONAL_MONETARY_UNIT :
                    Resources res = context.getResources();

                    Intrinsics.checkNotNullExpressionValue(res, "context.resources");
                    formattedBalance = CurrencyFormatter.formatRegionCurrencyWithCents(res, value / 100);
                    break;
                // The balance is already in major units and is formatted unchanged.
                case MONETARY_UNIT :
                    Resources res2 = context.getResources();

                    Intrinsics.checkNotNullExpressionValue(res2, "context.resources");
                    formattedBalance = CurrencyFormatter.formatRegionCurrencyWithCents(res2, value);
                    break;
                // None of the three constants handled above reaches this throw; only a constant
                // with no case here would.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        text = StringsKt.replace(text, "{{balance}}", formattedBalance, false);
        // The plural choice uses the raw balance truncated to int, before any /100. A value of 1
        // drops the suffix; 0, 2, or a fractional-unit balance of 100 keeps it.
        String balanceString = String.valueOf((int) value);

        // Lower and upper case markers are replaced separately, so a suffix keeps the case of its
        // marker, e.g. "POINT{{S}}" becomes "POINTS".
        text = new Regex("\\{\\{s\\}\\}").replace(text, (balanceString.equals("1")) ? "" : "s");
        text = new Regex("\\{\\{S\\}\\}").replace(text, (balanceString.equals("1")) ? "" : "S");
        return text;
    }
}
