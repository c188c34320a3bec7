package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class representing all variable menu options for an establishment.
 */
@SuppressWarnings("unused")
public class MenuOptions implements Serializable {

    @Expose
    @SerializedName("tags")
    private final List<TagCategory> tagCategories;

    /**
     * The list is stored as passed, not copied, so later changes to it show through
     * getTagCategories. A null argument stays null.
     */
    public MenuOptions(List<TagCategory> tagCategories) {
        this.tagCategories = tagCategories;
    }

    /**
     * Returns a list of possible Tag Categories.
     * @return Tag Categories for the current location.
     */
    public List<TagCategory> getTagCategories() {
        return tagCategories;
    }
}
