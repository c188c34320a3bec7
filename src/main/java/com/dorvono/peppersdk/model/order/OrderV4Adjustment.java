package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * Entity representing adjustment for order
 */
public class OrderV4Adjustment implements Serializable {

    /**
     * Wrapper types keep an absent value apart from zero or false. The getters below map absent to
     * 0, 0.0 or false, but equals and hashCode compare the raw values, so a null quantity and a
     * quantity of 0 are not equal.
     */
    @Expose @SerializedName("awardId") private String awardId;
    @Expose @SerializedName("deleted") private Boolean deleted;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("isAllocation") private Boolean isAllocation;
    @Expose @SerializedName("isPercentage") private Boolean isPercentage;
    /**
     * Read from either parentAdjustmentId or parentId; parentAdjustmentId is the primary key name.
     */
    @Expose @SerializedName(value = "parentAdjustmentId", alternate = "parentId") private String parentId;
    @Expose @SerializedName("paymentId") private String paymentId;
    @Expose @SerializedName("pointsRedeemed") private Integer pointsRedeemed;
    @Expose @SerializedName("quantity") private Integer quantity;
    @Expose @SerializedName("taxAdded") private Double taxAdded;
    @Expose @SerializedName("taxToAdd") private Double taxToAdd;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("userId") private String userId;
    @Expose @SerializedName("value") private Double value;

    /**
     * Creates award adjustment
     *
     * @param awardId  identification
     * @param quantity adjustment quantity count
     * @return instance of an award adjustment
     */
    public static OrderV4Adjustment createAward(String awardId, int quantity) {
        // Type is left null, so getAdjustmentType reports UNDEFINED for awards built here.
        OrderV4Adjustment adj = new OrderV4Adjustment();
        adj.awardId = awardId;
        adj.quantity = quantity;
        return adj;
    }

    /**
     * Creates fixed tip adjustment
     *
     * @param value tip value
     * @return instance of tip adjustment
     */
    public static OrderV4Adjustment createTip(double value) {
        OrderV4Adjustment adj = new OrderV4Adjustment();
        adj.value = value;
        adj.type = AdjustmentType.TIP.typeName;
        return adj;
    }

    /**
     * Creates award adjustment
     *
     * @param awardId identification
     * @return instance of an award adjustment
     */
    public static OrderV4Adjustment createAward(String awardId) {
        // Quantity stays null, which getQuantity and getTotalValue treat as 0.
        OrderV4Adjustment adj = new OrderV4Adjustment();
        adj.awardId = awardId;
        return adj;
    }

    /**
     * Creates fixed or percentage tip
     *
     * @param value        tip value
     * @param isPercentage is value in percentage
     * @return instance of tip adjustment
     */
    public static OrderV4Adjustment createTip(double value, Boolean isPercentage) {
        OrderV4Adjustment adj = new OrderV4Adjustment();
        adj.value = value;
        adj.type = AdjustmentType.TIP.typeName;
        // A null argument leaves the percentage flag unset rather than false.
        adj.isPercentage = isPercentage;
        return adj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderV4Adjustment that = (OrderV4Adjustment) o;
        // isAllocation is compared here but not hashed. The contract still holds because equal
        // objects hash alike. Any field added to hashCode must also be compared here.
        return Objects.equals(pointsRedeemed, that.pointsRedeemed) &&
                Objects.equals(quantity, that.quantity) &&
                Objects.equals(that.taxToAdd, taxToAdd) &&
                Objects.equals(that.value, value) &&
                Objects.equals(that.taxAdded, taxAdded) &&
                Objects.equals(deleted, that.deleted) &&
                Objects.equals(id, that.id) &&
                Objects.equals(parentId, that.parentId) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(awardId, that.awardId) &&
                Objects.equals(description, that.description) &&
                Objects.equals(type, that.type) &&
                Objects.equals(isAllocation, that.isAllocation) &&
                Objects.equals(isPercentage, that.isPercentage) &&
                Objects.equals(paymentId, that.paymentId);
    }

    /**
     * Returns adjustment type by api type name if supported
     *
     * @return type, or undefined if not supported
     */
    public AdjustmentType getAdjustmentType() {
        return AdjustmentType.forType(type);
    }

    /**
     * Returns award to use
     *
     * @return award id
     */
    public String getAwardId() {
        return awardId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Parent adjustment identification
     *
     * @return parent adjustment id
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * Payment identification
     *
     * @return payment identification
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * If the adjustment is reward. Then this will show how much points were redeemed to apply this
     * reward.
     *
     * @return points count used to redeem reward
     */
    public int getPointsRedeemed() {
        return pointsRedeemed != null ? pointsRedeemed : 0;
    }

    /**
     * @return adjustment quantity count
     */
    public int getQuantity() {
        return quantity != null ? quantity : 0;
    }

    /**
     * Returns tax added to the adjustment
     *
     * @return adjustment tax added
     */
    public double getTaxAdded() {
        return taxAdded != null ? taxAdded : 0.0;
    }

    /**
     * Returns tax to add to the adjustment value
     *
     * @return adjustment tax or 0 if not defined
     */
    public double getTaxToAdd() {
        return taxToAdd != null ? taxToAdd : 0.0;
    }

    /**
     * Return adjustment total value
     *
     * @return adjustment total value with quantity
     */
    public double getTotalValue() {
        // Tax is added per unit before multiplying: value 2.5, tax 0.5 and quantity 3 give 9.0. A
        // missing quantity counts as 0, which makes the total 0.
        return (getValue() + getTaxToAdd()) * getQuantity();
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns adjustment value
     *
     * @return adjustment value or 0 if not defined
     */
    public double getValue() {
        return value != null ? value : 0.0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, userId, awardId, pointsRedeemed, quantity, description, type
                , taxToAdd, value, taxAdded, deleted, isPercentage, paymentId);
    }

    /**
     * Whether the adjustment is an allocation
     *
     * @return true if allocation
     */
    public boolean isAllocation() {
        return isAllocation != null ? isAllocation : false;
    }

    /**
     * @return true if deleted
     */
    public boolean isDeleted() {
        return deleted != null ? deleted : false;
    }

    public enum AdjustmentType {
        /**
         * UNDEFINED is the fallback that forType returns when nothing else matches.
         */
        CHARGE("CHARGE"), TIP("TIP"), DISCOUNT("DISCOUNT"), UNDEFINED("");

        private final String typeName;

        AdjustmentType(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns adjustment type by api type name
         *
         * @param value api type
         * @return supported adjustment type if available, or undefined
         */
        public static AdjustmentType forType(String value) {
            // Matching ignores case. A null or unknown name falls through to UNDEFINED, so the
            // result is never null.
            for (AdjustmentType adjustmentType : values()) {
                if (adjustmentType.typeName.equalsIgnoreCase(value)) return adjustmentType;
            }
            return UNDEFINED;
        }
    }
}
