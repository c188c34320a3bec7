package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MenuV4 implements Serializable {

    @Expose
    @SerializedName("categories")
    private final List<MenuV4Category> categories;

    @Expose
    @SerializedName("categoryGroups")
    private final Map<String, MenuV4CategoryGroup> categoryGroups;

    @Expose
    @SerializedName("options")
    private final MenuV4Options options;

    /**
     * Collections.emptyList and emptyMap are immutable, so callers must not add to the categories
     * or groups of a menu built this way.
     */
    public MenuV4() {
        this(new MenuV4Options(), Collections.emptyList(), Collections.emptyMap());
    }

    public MenuV4(MenuV4Options options, List<MenuV4Category> categories,
            Map<String, MenuV4CategoryGroup> categoryGroups) {
        this.options = options;
        this.categories = categories;
        this.categoryGroups = categoryGroups;
    }

    /**
     * Returns a list of all menu categories for this location
     * @return List of categories
     */
    public List<MenuV4Category> getCategories() {
        // A missing "categories" key yields an empty list, never null. getCategoryGroups does no
        // such substitution.
        return categories == null ? Collections.emptyList() : categories;
    }

    /**
     * Returns all category groups for the location
     * @return Map of category group ids to their respective entities
     */
    public Map<String, MenuV4CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }

    public MenuV4Options getOptions() {
        return options;
    }
}
