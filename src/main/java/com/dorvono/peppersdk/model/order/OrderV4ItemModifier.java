/*
 * Describes a modifier applied to an order item, holding a list of options or a list of products
 * along with an id, name and externalId. Instances come from create or from its option and product
 * shortcuts, and create copies the given lists into new ArrayLists. Equality depends on content:
 * if both sides have non-empty options, only the options are compared; otherwise, if both have
 * non-empty products, only the products are compared; in any other case id, name and externalId
 * decide.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents item modifier
 */
public class OrderV4ItemModifier implements Serializable {

    @Expose
    @SerializedName("externalId")
    private String externalId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("options")
    private List<OrderV4ItemModifierOption> options;
    @Expose(serialize = false, deserialize = false)
    private List<OrderV4ItemModifierOption> products;

    public static OrderV4ItemModifier create(String id,
                                             String name,
                                             String externalId,
                                             List<OrderV4ItemModifierOption> options,
                                             List<OrderV4ItemModifierOption> products) {
        OrderV4ItemModifier modifier = new OrderV4ItemModifier();
        modifier.id = id;
        modifier.name = name;
        modifier.externalId = externalId;
        // Copies the list, so later changes to the caller's list do not alter this modifier; a
        // null list stays null.
        modifier.options = options != null ? new ArrayList<>(options) : null;
        modifier.products = products != null ? new ArrayList<>(products) : null;
        return modifier;
    }

    public static OrderV4ItemModifier createOptionsModifier(String id,
                                                            String name,
                                                            List<OrderV4ItemModifierOption> options) {
        // Delegates with a null externalId; createProductModifier below does the same for
        // products.
        return createOptionsModifier(id, name, options, null);
    }

    public static OrderV4ItemModifier createProductModifier(String id,
                                                            String name,
                                                            List<OrderV4ItemModifierOption> products) {
        return createProductModifier(id, name, products, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderV4ItemModifier modifier = (OrderV4ItemModifier) o;
        // Example: two modifiers that both have options [x] but different ids are equal, because
        // id is not checked in this branch. If one side has empty options and the other has none,
        // the check falls through to products and then to id, name and externalId.
        if (options != null && !options.isEmpty() && modifier.options != null && !modifier.options.isEmpty()) {
            return Objects.equals(options, modifier.options);
        } else if (products != null && !products.isEmpty() && modifier.products != null && !modifier.products.isEmpty()) {
            return Objects.equals(products, modifier.products);
        } else {
            return Objects.equals(id, modifier.id) &&
                    Objects.equals(name, modifier.name) &&
                    Objects.equals(externalId, modifier.externalId);
        }
    }

    public static OrderV4ItemModifier createOptionsModifier(String id,
                                                            String name,
                                                            List<OrderV4ItemModifierOption> options,
                                                            String externalId) {
        // Sets products to null, so equality for an options modifier can only take the options
        // branch or the id, name and externalId branch.
        return create(id, name, externalId, options, null);
    }

    public static OrderV4ItemModifier createProductModifier(String id,
                                                            String name,
                                                            List<OrderV4ItemModifierOption> products,
                                                            String externalId) {
        return create(id, name, externalId, null, products);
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

    /**
     * Returns options
     *
     * @return options list or null if none
     */
    public List<OrderV4ItemModifierOption> getOptions() {
        return options;
    }

    /**
     * Returns products list
     *
     * @return products list or null if none
     */
    public List<OrderV4ItemModifierOption> getProducts() {
        return products;
    }

    @Override
    public int hashCode() {
        // Equality may rest on options, products or id fields depending on content,
        // so only a constant hash stays consistent with equals.
        return 0;
    }
}
