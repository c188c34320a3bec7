/*
 * Models one line of an order, holding product, category, modifiers, cost and quantity, with each
 * field mapped to JSON through Gson's @Expose and @SerializedName. The constructor is private, so
 * code builds instances with createItem for a new line or with OrderV4ItemBuilder. alter copies
 * every field into a fresh builder, so a changed copy can be made while the original stays as it
 * is. equals compares all fields but treats the modifier lists as unordered, and hashCode hashes
 * the modifiers as a set to stay consistent with that. isSameItem is a looser match on category,
 * product and modifiers only.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents V4 order item
 */
public class OrderV4Item implements Serializable, Cloneable {

    /**
     * Users who claimed this order item
     */
    @Expose @SerializedName("isClaimedBy") private final List<String> claimedBy;
    /**
     * order item identification
     */
    @Expose @SerializedName("id") private final String id;
    @Expose @SerializedName("categoryId") private final String categoryId;
    @Expose @SerializedName("categoryName") private final String categoryName;
    @Expose @SerializedName("productId") private final String productId;
    @Expose @SerializedName("productName") private final String productName;
    @Expose @SerializedName("modifiers") private final List<OrderV4ItemModifier> modifiers;
    /**
     * Boxed so that a missing cost stays null; getCost turns null into 0.0.
     */
    @Expose @SerializedName("cost") private final Double cost;
    /**
     * A primitive int, so the quantity is 0 when unset, here and in a builder whose setQuantity
     * was never called.
     */
    @Expose @SerializedName("quantity") private final int quantity;
    /**
     * Delete indicator if item was deleted
     */
    @Expose @SerializedName("deleted") private final Boolean deleted;
    /**
     * Reference identification of the parent order item
     */
    @Expose @SerializedName("parentReferenceId") private final String parentReferenceId;
    @Expose @SerializedName("referenceId") private final String referenceId;
    /**
     * A boxed, nullable padding per item; unlike in OrderV4, the JSON key here is prepTimePadding
     * itself.
     */
    @Expose @SerializedName("prepTimePadding") private final Integer prepTimePadding;
    @Expose @SerializedName("note") private final String note;

    /**
     * Copies every field into a new builder; the claimedBy and modifiers lists are passed by
     * reference, not copied, so the original and any item made from the builder share them. Call
     * setters on the builder, then createOrderV4Item, to get the altered item.
     */
    public OrderV4ItemBuilder alter() {
        return new OrderV4ItemBuilder()
                .setId(id)
                .setProductId(productId)
                .setProductName(productName)
                .setCategoryId(categoryId)
                .setCategoryName(categoryName)
                .setCost(cost)
                .setModifiers(modifiers)
                .setQuantity(quantity)
                .setPrepTimePadding(prepTimePadding)
                .setReferenceId(referenceId)
                .setParentReferenceId(parentReferenceId)
                .setClaimedBy(claimedBy)
                .setDeleted(deleted)
                .setNote(note);
    }

    /**
     * Checks if objects has same equality
     *
     * @param o other object to compare with
     * @return true if they same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderV4Item item = (OrderV4Item) o;
        // cost and deleted are compared as boxed values, so null and 0.0, or null and false, count
        // as different here even though getCost and isDeleted report them the same. Modifiers go
        // through isSameModifiers, so [a, b] equals [b, a], but claimedBy uses List.equals and
        // depends on order.
        return Objects.equals(item.cost, cost)
                && quantity == item.quantity
                && Objects.equals(deleted, item.deleted)
                && Objects.equals(claimedBy, item.claimedBy)
                && Objects.equals(id, item.id)
                && Objects.equals(categoryId, item.categoryId)
                && Objects.equals(categoryName, item.categoryName)
                && Objects.equals(productId, item.productId)
                && Objects.equals(productName, item.productName)
                && isSameModifiers(modifiers, item.modifiers)
                && Objects.equals(referenceId, item.referenceId)
                && Objects.equals(parentReferenceId, item.parentReferenceId)
                && Objects.equals(prepTimePadding, item.prepTimePadding)
                && Objects.equals(note, item.note);
    }

    @Override
    public int hashCode() {
        // Modifiers are hashed as a HashSet so that lists in a different order, which
        // isSameModifiers treats as equal, give the same hash; a null list stays null in the hash.
        return Objects.hash(claimedBy, id, categoryId, categoryName, productId, productName
                , modifiers == null ? null : new HashSet<>(modifiers), cost, quantity, deleted, parentReferenceId, referenceId, prepTimePadding
                , note);
    }

    /**
     * Checks whether the item has the same category, product and modifiers
     * @param item item to compare
     * @return true if still same item
     */
    public boolean isSameItem(OrderV4Item item) {
        // Unlike equals, this ignores id, names, cost, quantity, references, claims, the deleted
        // flag and the note. For example, one product in the same category with modifiers [a]
        // matches at quantity 1 and at quantity 3.
        if (this == item) return true;
        if (item == null) return false;

        return Objects.equals(categoryId, item.categoryId)
                && Objects.equals(productId, item.productId)
                && isSameModifiers(modifiers, item.modifiers);
    }

    /**
     * Within this class only createItem and OrderV4ItemBuilder.createOrderV4Item call this
     * constructor, and it stores each argument unchanged.
     */
    private OrderV4Item(String id, String categoryId, String categoryName, String productId, String productName, List<OrderV4ItemModifier> modifiers, Double cost, int quantity, String referenceId, String parentReferenceId, Integer prepTimePadding, List<String> claimedBy, Boolean deleted, String note) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.productId = productId;
        this.productName = productName;
        this.modifiers = modifiers;
        this.cost = cost;
        this.quantity = quantity;
        this.referenceId = referenceId;
        this.parentReferenceId = parentReferenceId;
        this.prepTimePadding = prepTimePadding;
        this.claimedBy = claimedBy;
        this.deleted = deleted;
        this.note = note;
    }

    public static OrderV4Item createItem(String categoryId,
                                  String productId,
                                  int quantity,
                                  List<OrderV4ItemModifier> modifiers,
                                  String referenceId,
                                  String parentReferenceId) {
        // Sets only categoryId, productId, quantity, modifiers and the two reference ids; id, the
        // names, cost, prepTimePadding, claimedBy, deleted and note are null. Such an item
        // therefore reports getCost as 0.0 and isDeleted as false.
        return new OrderV4Item(null
                , categoryId
                , null
                , productId
                , null
                , modifiers
                , null
                , quantity
                , referenceId
                , parentReferenceId
                , null
                , null
                , null
                , null
        );
    }

    /**
     * Ignores order: the same reference or two nulls count as equal, a single null does not, and
     * otherwise the sizes must match and each list must contain the other's elements by
     * OrderV4ItemModifier.equals. For example, [a, b] against [b, a] is true, while [a] against
     * [a, b] fails on size.
     */
    private boolean isSameModifiers(List<OrderV4ItemModifier> mods1, List<OrderV4ItemModifier> mods2) {
        if (mods1 == mods2) return true;
        if (mods1 == null || mods2 == null) return false;

        return mods1.size() == mods2.size()
                && mods1.containsAll(mods2)
                && mods2.containsAll(mods1);
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @return category name if present
     */
    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getClaimedBy() {
        return claimedBy;
    }

    /**
     * @return product cost or 0 if not defined
     */
    public double getCost() {
        return cost != null ? cost : 0.0;
    }

    public String getId() {
        return id;
    }

    /**
     * Gets order item modifiers
     *
     * @return list of Item modifiers or null if none
     */
    public List<OrderV4ItemModifier> getModifiers() {
        return modifiers;
    }

    public String getParentReferenceId() {
        return parentReferenceId;
    }

    public Integer getPrepTimePadding() {
        return prepTimePadding;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * @return product name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Order item quantity
     *
     * @return quantity
     */
    public int getQuantity() {
        return quantity;
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Is item deleted or not.
     *
     * @return deleted state
     */
    public boolean isDeleted() {
        // null counts as not deleted, so only an explicit true marks the item as deleted.
        return deleted != null && deleted;
    }

    /**
     * A mutable collector with no validation: unset fields stay null, except quantity, which
     * defaults to 0. It can start empty or come from alter, and one builder can produce several
     * items.
     */
    public static class OrderV4ItemBuilder {
        private String categoryId;
        private String categoryName;
        private List<String> claimedBy;
        private String id;
        private Double cost;
        private List<OrderV4ItemModifier> modifiers;
        private String note;
        private int quantity;
        private Boolean deleted;
        private String parentReferenceId;
        private String referenceId;
        private Integer prepTimePadding;
        private String productId;
        private String productName;

        /**
         * Passes the builder's current values to the private constructor; lists go by reference,
         * so items made from the same builder share them.
         */
        public OrderV4Item createOrderV4Item() {
            return new OrderV4Item(id
                    , categoryId
                    , categoryName
                    , productId
                    , productName
                    , modifiers
                    , cost
                    , quantity
                    , referenceId
                    , parentReferenceId
                    , prepTimePadding
                    , claimedBy
                    , deleted
                    , note
            );
        }

        public OrderV4ItemBuilder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public OrderV4ItemBuilder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public OrderV4ItemBuilder setClaimedBy(List<String> claimedBy) {
            this.claimedBy = claimedBy;
            return this;
        }

        public OrderV4ItemBuilder setCost(Double cost) {
            this.cost = cost;
            return this;
        }

        public OrderV4ItemBuilder setDeleted(Boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public OrderV4ItemBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public OrderV4ItemBuilder setModifiers(List<OrderV4ItemModifier> modifiers) {
            this.modifiers = modifiers;
            return this;
        }

        public OrderV4ItemBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public OrderV4ItemBuilder setParentReferenceId(String parentReferenceId) {
            this.parentReferenceId = parentReferenceId;
            return this;
        }

        public OrderV4ItemBuilder setPrepTimePadding(Integer prepTimePadding) {
            this.prepTimePadding = prepTimePadding;
            return this;
        }

        public OrderV4ItemBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public OrderV4ItemBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        /**
         * Not range-checked: zero or negative values are stored as given.
         */
        public OrderV4ItemBuilder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public OrderV4ItemBuilder setReferenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }
    }
}
