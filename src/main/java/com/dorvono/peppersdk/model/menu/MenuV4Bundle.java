package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Bundle is like a menu item but a combo. Its constituents list the items it is made of.
 */
@SuppressWarnings("unused")
public class MenuV4Bundle implements Serializable {

    /**
     * There are no setters, so these fields are filled only by deserialization. Absent keys leave
     * the Strings and the list null, sort 0 and price 0.0.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    @SerializedName("longDescription")
    @Expose
    private String longDescription;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("sort")
    @Expose
    private int sort;

    /**
     * A missing key gives null here, not an empty list, so check before iterating.
     */
    @SerializedName("constituents")
    @Expose
    private List<String> constituents;

    /**
     * Held as a double, so sums of bundle prices can carry binary rounding error. Round before
     * display or equality checks.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("colour")
    @Expose
    private String colour;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("taxScheme")
    @Expose
    private String taxScheme;

    /**
     * Gets the colour.
     *
     * @return the colour
     */
    public String getColour() {
        return colour;
    }

    /**
     * Get the constituents
     *
     * @return the constituents.
     */
    public List<String> getConstituents() {
        return constituents;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the image url.
     *
     * @return the image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the long description.
     *
     * @return the long description
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Get the price.
     *
     * @return the price of the bundle.
     */
    public double getPrice() {
        return price;
    }

    /**
     * Gets the short description.
     *
     * @return the short description
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Gets the sku.
     *
     * @return the sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * Get the sort number.
     *
     * @return the sort number of the bundle.
     */
    public int getSort() {
        return sort;
    }

    /**
     * Gets the tax scheme.
     *
     * @return the tax scheme
     */
    public String getTaxScheme() {
        return taxScheme;
    }

    /**
     * Returns the title for this bundle
     * @return The title of the bundle
     */
    public String getTitle() {
        return title;
    }
}
