/*
 * Models one loyalty award that Gson maps from JSON, and turns its raw point counters into figures
 * for display. The template string picks an AwardType, which decides how getAvailable and
 * getAvailableCashValue read the points. The unit counters split the available points into whole
 * redemptions plus at most one partial unit. The Points object is the only mutable part:
 * applyPointsChange overwrites it in place, while every other field is final. Image URLs come from
 * the Visualisation, or are built from a file name under a tenant and perk path.
 */
package com.dorvono.peppersdk.model.awards;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Award implements Serializable {

    /**
     * Each title is the exact, case-sensitive template string that getAwardType matches against;
     * UNKNOWN is the fallback.
     */
    public enum AwardType {
        AD_HOC("AD_HOC"), LEVEL("LEVEL"), PSEUDO_CURRENCY("PSEUDO_CURRENCY"), STAMP_CARD(
                "STAMP_CARD"), UNKNOWN("");

        private final String title;

        AwardType(final String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public enum RedemptionType {
        AUTO("AUTO"), VOUCHER("VOUCHER"), CODE_39("CODE_39"), CODE_PDF417(
                "CODE_PDF417"), CODE_QR("CODE_QR"), UNKNOWN("");

        private final String title;

        RedemptionType(final String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    @Expose
    @SerializedName("_id")
    private final String _id;

    @Expose
    @SerializedName("perkId")
    private final String perkId;

    @Expose
    @SerializedName("tenantId")
    private final String tenantId;

    @Expose
    @SerializedName("title")
    private final String title;

    @Expose
    @SerializedName("description")
    private final String description;

    @Expose
    @SerializedName("template")
    private final String template;

    /**
     * Nullable on purpose: getPointCashValue reads null as 1, so a pseudo-currency award with no
     * value set reports its whole-unit count unchanged.
     */
    @Expose
    @SerializedName("maximumPointCashValue")
    private final Double maximumPointCashValue;

    @Expose
    @SerializedName("isDonatable")
    private final boolean isDonatable;

    @Expose
    @SerializedName("terms")
    private final String terms;

    @Expose
    @SerializedName("priority")
    private final int priority;

    /**
     * This is the same instance that getPoints returns and that applyPointsChange mutates, so
     * callers holding it see later updates.
     */
    @Expose
    @SerializedName("points")
    private final Points points;

    @Expose
    @SerializedName("visualisation")
    private final Visualisation visualisation;

    public Award(String _id, String title, String description, String template,
                 Double maximumPointCashValue, boolean isDonatable, String terms, int priority,
                 String tenantId, String perkId, Visualisation visualisation, Points points) {
        this._id = _id;
        this.title = title;
        this.description = description;
        this.template = template;
        this.maximumPointCashValue = maximumPointCashValue;
        this.isDonatable = isDonatable;
        this.terms = terms;
        this.priority = priority;
        this.tenantId = tenantId;
        this.perkId = perkId;
        this.visualisation = visualisation;
        this.points = points;
    }

    // Returns the number of remaining points need to complete
    // the incomplete unit
    private int getRemainingPointsOnIncompleteUnit() {
        if (points == null || points.getRedemption() <= 0) {
            return 0;
        } else {
            // With 250 available and redemption 100, this gives 100 - 50 = 50. When the available
            // points are an exact multiple, such as 200, the remainder is 0 and the result is the
            // full 100.
            return (points.getRedemption() - (points.getAvailable() % points.getRedemption()));
        }
    }

    /**
     * Copies each counter into the existing Points instead of replacing the reference, so the
     * field can stay final. It does nothing if either side is null, which means an award that had
     * no points never gains any.
     */
    public void applyPointsChange(Points newPoints) {
        if (points != null && newPoints != null) {
            points.setAvailable(newPoints.getAvailable());
            points.setInitial(newPoints.getInitial());
            points.setMax(newPoints.getMax());
            points.setMin(newPoints.getMin());
            points.setRedemption(newPoints.getRedemption());
            points.setStep(newPoints.getStep());
        }
    }

    /**
     * Only stamp-card, ad-hoc and pseudo-currency awards report a count; LEVEL and UNKNOWN give 0.
     */
    public double getAvailable() {
        switch (getAwardType()) {
            case STAMP_CARD:
            case AD_HOC:
                return getCompleteUnitsCount();

            case PSEUDO_CURRENCY:
                // The double divisor makes this floating-point division: 500 whole units with a
                // maximumPointCashValue of 5 gives 100.0.
                return getCompleteUnitsCount() / getPointCashValue();

            default:
                return 0;
        }
    }

    public double getAvailableCashValue() {
        switch (getAwardType()) {
            case PSEUDO_CURRENCY:
                // Builds on getAvailable, so the same example of 100.0 becomes 1.0 here; every
                // type other than pseudo-currency gives 0.
                return getAvailable() / 100;
            default:
                return 0;
        }
    }

    /**
     * Matches the template against the enum titles, so a null template or any unmatched string
     * gives UNKNOWN rather than an exception.
     */
    public AwardType getAwardType() {
        if (template == null) {
            return AwardType.UNKNOWN;
        }
        for (AwardType redemptionType : AwardType.values()) {
            if (redemptionType.getTitle().equals(this.template)) {
                return redemptionType;
            }
        }
        return AwardType.UNKNOWN;
    }

    /**
     * The fallback for a null Visualisation or an empty background URL is the anchor button image
     * under this award's tenant and perk path.
     */
    public String getBackgroundImageURL() {
        if (visualisation == null || TextUtils.isEmpty(visualisation.getBackgroundImageUrl())) {
            return getHomeScreenButtonBackgroundImageURL();
        }

        String imageURL = visualisation.getBackgroundImageUrl();
        // A value that contains neither scheme is taken as a bare file name and resolved through
        // getAwardImage; a value that contains one is returned as is.
        if (!imageURL.contains("http://") && !imageURL.contains("https://")) {
            imageURL = getAwardImage(imageURL);
        }
        return imageURL;
    }

    /**
     * Integer division drops the partial unit: 250 available with redemption 100 gives 2.
     */
    public int getCompleteUnitsCount() {
        if (points != null && points.getRedemption() > 0) {
            return points.getAvailable() / points.getRedemption();
        } else {
            // If redemption is 0 or negative, each point counts as one unit, so the raw available
            // count is returned.
            return points == null ? 0 : points.getAvailable();
        }
    }

    public String getDescription() {
        return description;
    }

    @Deprecated
    public String getHomeScreenButtonBackgroundImageURL() {
        return getAwardImage("anchorButtonBackground.jpg");
    }

    public String getId() {
        return _id;
    }

    /**
     * Gives 1 only when a partial unit exists, for example 250 with redemption 100, and 0 for an
     * exact multiple or a non-positive redemption.
     */
    public int getIncompleteUnitsCount() {
        if (points != null && points.getRedemption() > 0 && points.getAvailable() % points.getRedemption() > 0) {
            return 1;
        }
        return 0;
    }

    public String getPerkId() {
        return perkId;
    }

    public Points getPoints() {
        return points;
    }

    public int getPointsAvailable() {
        return points != null ? points.getAvailable() : 0;
    }

    public int getPointsPerUnit() {
        if (points == null) {
            return 0;
        }
        return points.getRedemption();
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The remainder is the progress toward the next unit: 250 with redemption 100 gives 50.
     */
    public int getProgressOnIncompleteUnit() {
        if (points != null && points.getRedemption() > 0) {
            return points.getAvailable() % points.getRedemption();
        } else {
            return 0;
        }
    }

    public int getRedemption() {
        return (points != null) ? points.getRedemption() : 0;
    }

    public int getRedemptionStep() {
        return (points != null) ? points.getStep() : 0;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTerms() {
        return terms;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For 250 points at redemption 100, this is 2 whole units plus 1 partial unit, so 3.
     */
    public int getTotalUnitsCount() {
        return getCompleteUnitsCount() + getIncompleteUnitsCount();
    }

    public Visualisation getVisualisation() {
        return visualisation;
    }

    public boolean hasTerms() {
        return terms != null && !terms.isEmpty();
    }

    /**
     * Formats the tenant id, perk id and file name into a fixed URL pattern; a null id appears as
     * the text "null".
     */
    private String getAwardImage(final String imageName) {
        return String.format("https://media.loyalty-cdn.example/tenants/%s/perks/%s/%s", tenantId, perkId,
                imageName);
    }

    /**
     * Falls back to 1 so that getAvailable divides by the unit count unchanged when no cash value
     * is set.
     */
    private double getPointCashValue() {
        return (maximumPointCashValue != null) ? maximumPointCashValue : 1;
    }

    public boolean isDonationEnabled() {
        return this.isDonatable;
    }

}
