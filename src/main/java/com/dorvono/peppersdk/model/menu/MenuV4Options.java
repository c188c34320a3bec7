package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class representing all variable menu options for an establishment.
 */
@SuppressWarnings("unused")
public class MenuV4Options implements Serializable {

    /**
     * Both lists stay null, not empty, when their keys are absent, since nothing here supplies
     * defaults.
     */
    @SerializedName("allergens")
    @Expose
    private List<Allergen> allergens;

    @SerializedName("tags")
    @Expose
    private List<TagCategory> tagCategories;

    /**
     * Returns all allergens present for this location's menu
     * @return List of Allergens
     */
    public List<Allergen> getAllergens() {
        return allergens;
    }

    /**
     * Returns a list of possible Tag Categories.
     * @return Tag Categories for the current location.
     */
    public List<TagCategory> getTagCategories() {
        return tagCategories;
    }
}
