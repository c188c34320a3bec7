/*
 * Gson-mapped event record holding a type string, a metadata map, a context (location, tenant,
 * user), a time breakdown and display metadata. Convenience getters dig into the nested objects:
 * amount and currency come from the "value" map inside metadata, the type string is matched
 * against ActionType titles, and names come from the context parts, giving null when a part is
 * missing. compareTo orders actions newest first by timestamp.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action implements Serializable, Comparable<Action> {

    /**
     * Each title is the wire value of the JSON "type" field; toString returns it and getType
     * matches on it, so renaming a title stops that event from being recognised. TYPE_UNKNOWN is
     * the fallback.
     */
    public enum ActionType {

        TYPE_CARD_CREATED("CARD_CREATED"),
        TYPE_CARD_DELETED("CARD_DELETED"),
        TYPE_PURCHASE("PURCHASE"),
        TYPE_REWARD_EARNED("REWARD_EARNED"),
        TYPE_REWARD_BURNED("REWARD_BURNED"),
        TYPE_REDEEM_PERK("REDEEM_PERK"),
        TYPE_TOPUP("TOPUP"),
        TYPE_DONATION("CAUSE_GIFT"),
        TYPE_USER_CREATED("USER_CREATED"),
        TYPE_USER_ACTIVATED("USER_ACTIVATED"),
        TYPE_TRANSACTION_REFUND("REFUND"),
        TYPE_TOPUP_REFUND("TOPUP_REFUNDED"),
        TYPE_USER_CREDITED("USER_CREDITED"),
        TYPE_ORDER_COMPLETED("ORDER_COMPLETED"),
        TYPE_CHECKIN("CHECKIN"),
        TYPE_ORDER_CREATED("ORDER_CREATED"),
        TYPE_MEMBER_ADDED("MEMBER_ADDED"),
        TYPE_MEMBER_REMOVED("MEMBER_REMOVED"),
        TYPE_USER_ACTIVATION_RESENT("USER_ACTIVATION_RESENT"),
        TYPE_USER_CHANGED("USER_CHANGED"),
        TYPE_ORDER_USER_JOINED("ORDER_USER_JOINED"),
        TYPE_ORDER_PAYMENT_RECIEVED("ORDER_PAYMENT_RECEIVED"),
        TYPE_ORDER_USER_BILLED("ORDER_USER_BILLED"),
        TYPE_ORDER_PAYMENT_REFUNDED("ORDER_PAYMENT_REFUNDED"),
        TYPE_VOUCHER_REDEEMED("VOUCHER_REDEEMED"),
        TYPE_CREDENTIAL_VERIFIED("CREDENTIAL_VERIFIED"),
        TYPE_REFERRAL_CLAIMED_REFEREE("REFERAL_CLAIMED_REFEREE"),
        TYPE_REFERRAL_CLAIMED_REFERER("REFERAL_CLAIMED_REFERER"),
        TYPE_UNKNOWN("UNKNOWN");

        public String title;

        ActionType(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return this.title;
        }
    }

    @Expose
    @SerializedName("context")
    private ActionContext actionContext;

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("metadata")
    private Map<String, Object> metadata;

    @Expose
    @SerializedName("tenantId")
    private String tenantId;

    @Expose
    @SerializedName("when")
    private ActionWhen when;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("_displayMetadata")
    private ActionDisplayMetadata actionDisplayMetadata;

    /**
     * Reads metadata.value.amount and accepts only a Double, so a missing value map or an amount
     * of another type gives 0.0. metadata must be set before this is called, since it is
     * dereferenced directly.
     */
    public double getAmount() {
        Map value = (Map) metadata.get("value");
        Object amount = null;
        if (value != null) {
            amount = value.get("amount");
            if (amount instanceof Double)
                return (double) amount;
        }
        return 0.0;
    }

    /**
     * Same lookup path as getAmount; gives an empty string when the value map or its currency
     * entry is absent.
     */
    public String getCurrency() {
        Map value = (Map) metadata.get("value");
        String currency = "";
        if (value != null) {
            currency = (String) value.get("currency");
        }
        return currency != null ? currency : "";
    }

    /**
     * Linear scan of all constants comparing titles; a null or unrecognised type string yields
     * TYPE_UNKNOWN rather than null.
     */
    public ActionType getType() {

        for (ActionType type : ActionType.values()) {
            if (type.toString().equals(this.type)) {
                return type;
            }
        }

        return ActionType.TYPE_UNKNOWN;
    }

    /**
     * Arguments are swapped so a sort puts the latest timestamp first; if either timestamp is null
     * the pair counts as equal. getTimestamp needs when to be set.
     */
    @Override
    public int compareTo(Action another) {

        Date myDate = this.getTimestamp();
        Date anotherDate = another.getTimestamp();

        if ((myDate != null) && (anotherDate != null)) {
            return anotherDate.compareTo(myDate);
        }
        return 0;
    }

    public ActionContext getActionContext() {
        return this.actionContext;
    }

    public ActionDisplayMetadata getActionDisplayMetadata() {
        return actionDisplayMetadata;
    }

    /**
     * Returns null unless both the context and its user are present; the location and tenant
     * getters below follow the same rule.
     */
    public String getCustomerName() {
        if (this.actionContext != null && this.actionContext.getActionContextUser() != null) {
            return this.actionContext.getActionContextUser().getName();
        }

        return null;
    }

    public String getEnvironment() {
        return this.environment;
    }

    public String getId() {
        return this.id;
    }

    public String getLocationId() {
        if (this.actionContext != null && this.actionContext.getActionContextLocation() != null) {
            return this.actionContext.getActionContextLocation().getId();
        }

        return null;
    }

    public String getLocationName() {
        if (this.actionContext != null && this.actionContext.getActionContextLocation() != null) {
            return this.actionContext.getActionContextLocation().getTitle();
        }

        return null;
    }

    public Map<String, Object> getMetadata() {
        return this.metadata;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public String getTenantName() {
        if (this.actionContext != null && this.actionContext.getActionContextTenant() != null) {
            return this.actionContext.getActionContextTenant().getTitle();
        }

        return null;
    }

    public Date getTimestamp() {
        return this.getWhen().getTimestamp();
    }

    /**
     * Reads "shortCode" from metadata, giving an empty string when it is absent.
     */
    public String getTransactionCode() {
        String shortCode = (String) metadata.get("shortCode");
        return shortCode != null ? shortCode : "";
    }

    public ActionWhen getWhen() {
        return this.when;
    }

    public void setActionContext(ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Stores the raw string; getType resolves it against ActionType titles on each call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setWhen(ActionWhen when) {
        this.when = when;
    }

}
