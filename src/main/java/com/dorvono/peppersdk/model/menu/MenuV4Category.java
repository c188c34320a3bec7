package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;

import sorting.Sortable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Menu items are sorted into different categories.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class MenuV4Category implements Serializable, Sortable, Comparable<MenuV4Category> {

    @Expose @SerializedName("id")
    private String id;

    @Expose @SerializedName("title")
    private String title;

    @Expose @SerializedName("sort")
    private int sort;

    @Expose @SerializedName("imageUrl")
    private String imageUrl;

    // Both flags default to true when their keys are absent, because Gson keeps initializers when
    // it can call the implicit no-arg constructor.
    @Expose @SerializedName("isAvailable")
    private boolean isAvailable = true;

    @Expose @SerializedName("visible")
    private boolean visible = true;

    @Expose @SerializedName("modifiers")
    private List<ProductModifier> modifiers;

    @Expose @SerializedName("products")
    private List<MenuV4Product> products;

    /**
     * Gets the sort number.
     *
     * @return Category sort number.
     */
    @Override
    public int getSort() {
        return sort;
    }

    /**
     * Gets the available state.
     *
     * @return False if the category is inactive, true otherwise.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Gets the category id.
     *
     * @return Category id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the image url.
     *
     * @return Category image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the category title.
     *
     * @return Category title.
     */
    public String getTitle() {
        // Never returns null. Example: "Drinks" on an unavailable category becomes "Drinks
        // (currently unavailable)". A null title on an unavailable category gives " (currently
        // unavailable)" with a leading space. Use getId, not this text, as a key.
        String result = title;
        if (result == null) {
            result = "";
        }
        if (!isAvailable()) {
            result += " (currently unavailable)";
        }
        return result;
    }

    /**
     * Gets the list of products.
     *
     * @return Category products.
     */
    public List<MenuV4Product> getProducts() {
        return this.products;
    }

    /**
     * Get the list of category modifiers. This list represents modifiers that are directly
     * attached to this category. Certain products within this category may also have their own
     * modifiers applied independently!
     * @return A list of modifiers associated with this category.
     */
    public List<ProductModifier> getModifiers() {
        return modifiers;
    }

    /**
     * Gets the visible state.
     *
     * @return False if the category isn't visible, true otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int compareTo(MenuV4Category category) {
        // Orders by sort alone, using Integer.compare so extreme values cannot overflow. Two
        // different categories with equal sort compare as 0.
        return Integer.compare(this.getSort(), category.getSort());
    }

    @Override
    public void setSort(int sort) {
        this.sort = sort;
    }

}
