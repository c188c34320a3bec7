package com.dorvono.peppersdk.model.menu;

import com.dorvono.peppersdk.model.common.MenuCategoryGroupDisplayCode;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MenuV4CategoryGroup implements Serializable {

    @SerializedName("id")
    @Expose
    private final String id;

    @SerializedName("title")
    @Expose
    private final String title;

    @SerializedName("categoryIds")
    @Expose
    private final List<String> categoryIds;

    @SerializedName("sort")
    @Expose
    private final int sort;

    @SerializedName("imageUrl")
    @Expose
    private final String imageUrl;

    @SerializedName("displayCode")
    @Expose
    private final String displayCode;

    /**
     * Fields are final and set here. When deserializing, Gson writes them reflectively and does
     * not call this constructor.
     */
    public MenuV4CategoryGroup(String id, String title, List<String> categoryIds, int sort,
            String imageUrl, String displayCode) {
        this.id = id;
        this.title = title;
        this.categoryIds = categoryIds;
        this.sort = sort;
        this.imageUrl = imageUrl;
        this.displayCode = displayCode;
    }

    /**
     * Gets all the ids of the categories in this group
     * @return List of category IDs
     */
    public List<String> getCategoryIds() {
        // Returned as held, so this is null if "categoryIds" is absent from the JSON.
        return categoryIds;
    }

    /**
     * Gets the display code as a MenuCategoryGroupDisplayCode
     * @return MenuCategoryGroupDisplayCode equivalent to the display code string
     */
    public final MenuCategoryGroupDisplayCode getDisplayCode() {
        // The raw string is converted on every call instead of being stored as the enum. What a
        // null or unknown code maps to is decided by forKey.
        return MenuCategoryGroupDisplayCode.forKey(displayCode);
    }

    /**
     * Gets the id
     * @return Category Group ID
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the image
     * @return Category Group Image URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the sort
     * @return Category Group sort number
     */
    public int getSort() {
        return sort;
    }

    /**
     * Gets the name
     * @return Category Group title
     */
    public String getTitle() {
        return title;
    }
}
