package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Used to represent a menu item.
 */
@SuppressWarnings("unused")
public class MenuV4Product implements Serializable {

    /**
     * Allergen IDs arrive as a JSON array. Because this is a Set, duplicate IDs collapse into one
     * entry.
     */
    @Expose @SerializedName("allergens")
    private Set<String> allergensIds;

    @Expose @SerializedName("id")
    private String id;

    @Expose @SerializedName("title")
    private String title;

    @Expose @SerializedName("shortDescription")
    private String shortDescription;

    @Expose @SerializedName("longDescription")
    private String longDescription;

    /**
     * Holds modifier IDs as strings, not ProductModifier objects. It is null when the key is
     * absent.
     */
    @Expose @SerializedName("modifiers")
    private List<String> productModifierIds;

    /**
     * A double, so arithmetic on prices can carry binary rounding error. It is 0.0 when the key is
     * absent.
     */
    @Expose @SerializedName("price")
    private double price;

    @Expose @SerializedName("nutrition")
    private List<Nutrition> nutritionalInformation;

    @Expose @SerializedName("sort")
    private int sort;

    @Expose @SerializedName("imageUrl")
    private String imageUrl;

    @Expose @SerializedName("listingImageUrl")
    private String listingImageUrl;

    /**
     * Either "isAvailable" or "available" is accepted in the JSON, and if both appear, the last
     * one read wins. If neither appears, the product counts as available, because the implicit
     * no-arg constructor keeps this initializer.
     */
    @Expose @SerializedName(value = "isAvailable", alternate = "available")
    private boolean isAvailable = true;

    /**
     * Boxed so that a missing "prepTimeMins" stays null. Unboxing getPrepTimePadding without a
     * null check throws NullPointerException.
     */
    @Expose @SerializedName("prepTimeMins")
    private Integer prepTimePadding;

    @Expose @SerializedName("tags")
    private List<String> tagIds;

    @Expose @SerializedName("productGroupId")
    private String productGroupId;

    /**
     * Boxed, so null (key absent) is distinct from false, and isGroupDefault can return null.
     */
    @Expose @SerializedName("productGroupDefault")
    private Boolean groupDefault;

    @Expose @SerializedName("productGroupName")
    private String productGroupName;

    @Expose @SerializedName("dynamicImagery")
    private ProductDynamicImageConfig dynamicImageConfig;

    @Expose @SerializedName("suggestions")
    private List<ProductRecommendation> productRecommendations;

    /**
     * Gets the IDs of all allergens for this product.
     * @return Set of allergen IDs
     */
    public Set<String> getAllergensIds() {
        return allergensIds;
    }

    public ProductDynamicImageConfig getDynamicImageConfig() {
        return dynamicImageConfig;
    }

    /**
     * Gets the product id.
     *
     * @return Product id.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the product image url.
     *
     * @return Product image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    /**
     * Gets the product long description.
     *
     * @return Product long description.
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * List of nutritional information of the product.
     *
     * @return List of nutritional information.
     */
    public List<Nutrition> getNutritionalInformation() {
        return nutritionalInformation;
    }

    /**
     * Gets the prep time padding.
     *
     * @return Prep time padding in minutes.
     */
    public Integer getPrepTimePadding() {
        return prepTimePadding;
    }

    /**
     * Gets the product price.
     *
     * @return Product price.
     */
    public double getPrice() {
        return price;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    /**
     * Gets the product group name.
     *
     * @return Group name for this product
     */
    public String getProductGroupName() {
        return productGroupName;
    }

    /**
     * Gets the ids of the modifiers for this menu product
     * @return List of modifier ids for modifiers of this product
     */
    public List<String> getProductModifierIds() {
        return productModifierIds;
    }

    public List<ProductRecommendation> getProductRecommendations() {
        return productRecommendations;
    }

    /**
     * Gets the product short description.
     *
     * @return Product short description.
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Gets the product sort number.
     *
     * @return Product sort number.
     */
    public int getSort() {
        return sort;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    /**
     * Gets the product title.
     *
     * @return Product title.
     */
    public String getTitle() {
        return title;
    }

    public Boolean isGroupDefault() {
        return groupDefault;
    }

    /**
     * Returns true if the product is available for ordering.
     * @return boolean True if the product is available for ordering.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Nutrition values stay as the strings received, with no unit or number parsing.
     */
    @SuppressWarnings("unused")
    public static class Nutrition implements Serializable {

        @Expose @SerializedName("title")
        private String title;

        @Expose @SerializedName("values")
        private List<NutritionInfoPart> values;

        /**
         * Get the name of the nutritional information.
         *
         * @return Title of the nutritional information.
         */
        public String getTitle() {
            return title;
        }

        /**
         * List of nutrition values.
         *
         * @return List of nutrition values.
         */
        public List<NutritionInfoPart> getValues() {
            return values;
        }

        @SuppressWarnings("unused")
        public static class NutritionInfoPart implements Serializable {

            @Expose @SerializedName("nutrient")
            private final String nutrient;

            @Expose @SerializedName("value")
            private final String value;

            /**
             * Fields are final. Deserialization fills them reflectively without using this
             * constructor.
             */
            public NutritionInfoPart(String nutrient, String value) {
                this.nutrient = nutrient;
                this.value = value;
            }

            /**
             * Gets the nutrient.
             *
             * @return Nutrient
             */
            public String getNutrient() {
                return nutrient;
            }

            /**
             * Gets the value.
             *
             * @return Value.
             */
            public String getValue() {
                return value;
            }
        }
    }
}
