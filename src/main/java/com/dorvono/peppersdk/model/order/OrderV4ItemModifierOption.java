/*
 * Holds one modifier option on an order item, read from and written to JSON by Gson. Instances
 * come from the static create factories or from Gson, and no setters exist afterwards. The getters
 * replace missing numbers with defaults: 0 for cost and taxes, 1 for quantity. getTotalPrice
 * builds on those defaults. equals and hashCode compare only id, cost and quantity.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderV4ItemModifierOption implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("externalId")
    private String externalId;

    @Expose
    @SerializedName("cost")
    private Double cost;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    @Expose
    @SerializedName("taxAdded")
    private Double taxAdded;

    @Expose
    @SerializedName("taxToAdd")
    private Double taxToAdd;

    @Expose(serialize = false, deserialize = false)
    private Integer prepTimePadding;

    /**
     * quantity, externalId and prepTimePadding stay null, so getQuantity reports 1 for options
     * built this way.
     */
    public static OrderV4ItemModifierOption create(String id, String name, double cost) {
        return create(id, name, cost, null, null, null);
    }

    public static OrderV4ItemModifierOption create(String id, String name, double cost, Integer quantity, String externalId, Integer prepTimePadding) {
        OrderV4ItemModifierOption option = new OrderV4ItemModifierOption();
        option.id = id;
        option.name = name;
        option.cost = cost;
        option.externalId = externalId;
        option.quantity = quantity;
        option.prepTimePadding = prepTimePadding;

        return option;
    }

    /**
     * Only the id is set; a null cost reads as 0 through getCost but still counts as null in
     * equals.
     */
    public static OrderV4ItemModifierOption create(String id) {
        OrderV4ItemModifierOption option = new OrderV4ItemModifierOption();
        option.id = id;

        return option;
    }

    public double getCost() {
        return (this.cost != null ? this.cost : 0d);
    }

    public String getExternalId() {
        return externalId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPrepTimePadding() {
        return prepTimePadding;
    }

    /**
     * A missing quantity counts as one unit rather than zero, so totals are not wiped out.
     */
    public int getQuantity() {
        return quantity != null ? quantity : 1;
    }

    public double getTaxAdded() {
        return (this.taxAdded != null ? this.taxAdded : 0d);
    }

    public double getTaxToAdd() {
        return (this.taxToAdd != null ? this.taxToAdd : 0d);
    }

    /**
     * taxAdded is left out and only taxToAdd is added, per unit. Example: cost 2.0, taxToAdd 0.5,
     * quantity 3 gives (2.0 + 0.5) * 3 = 7.5.
     */
    public double getTotalPrice() {
        return (getCost() + getTaxToAdd()) * getQuantity();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to this class.
        if (o == null || getClass() != o.getClass()) return false;
        OrderV4ItemModifierOption that = (OrderV4ItemModifierOption) o;
        // cost is compared as a boxed Double, so a null cost differs from 0.0 even though getCost
        // returns 0 for both; name, externalId, taxes and prep padding are ignored.
        return
                Objects.equals(id, that.id)
                && Objects.equals(cost, that.cost)
                && Objects.equals(quantity, that.quantity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cost, quantity);
    }
}
