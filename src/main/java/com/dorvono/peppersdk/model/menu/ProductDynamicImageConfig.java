/*
 * Holds the dynamic imagery settings that Gson reads into a menu product: a type string, a list of
 * layout containers, image entries keyed by string, and a base image URL. The type and each
 * container's orientation are kept as raw API strings and turned into enums only when getType or
 * getOrientation is called. Both lookups fall back to a default when the value is missing or
 * unknown, so callers never get null from them. ContainerModel has an implicit no-arg constructor,
 * so its field initializers give the defaults for any keys the JSON leaves out.
 */
package com.dorvono.peppersdk.model.menu;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * For dynamic imagery stored at {@link MenuV4Product#getDynamicImageConfig()}
 */
@SuppressWarnings("unused")
public class ProductDynamicImageConfig implements Serializable {

    @Expose
    @SerializedName("containers")
    private final List<ContainerModel> containers;

    @Expose
    @SerializedName("images")
    private final Map<String, ImageModel> imageModels;

    @Expose
    @SerializedName("baseImageUrl")
    private final String baseImageUrl;

    /**
     * Kept as the raw API string so an unknown type can still be read; getType maps it on every
     * call.
     */
    @Expose
    @SerializedName("type")
    private final String type;

    public ProductDynamicImageConfig(String type, List<ContainerModel> containers,
            Map<String, ImageModel> imageModels, String baseImageUrl) {
        this.type = type;
        this.containers = containers;
        this.imageModels = imageModels;
        this.baseImageUrl = baseImageUrl;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public List<ContainerModel> getContainers() {
        return containers;
    }

    public Map<String, ImageModel> getImageModels() {
        return imageModels;
    }

    /**
     * The type of dynamic imagery available
     * @return DynamicImageType to describe the type of dynamic imagery available
     */
    public DynamicImageType getType() {
        // A null or unrecognised type string gives BOX, so callers can switch on the result
        // without a null check.
        return DynamicImageType.forApiName(type);
    }

    /**
     * Describes the dynamic imagery type
     */
    public enum DynamicImageType {
        /**
         * Use box shaped imagery
         */
        BOX("BOX"),
        /**
         * Use layered shaped imagery
         */
        LAYER("LAYER");

        private final String apiName;

        DynamicImageType(String apiName) {
            this.apiName = apiName;
        }

        /**
         * Finds an enum instance with the given api name, falling back to BOX
         * @param apiName String of the API name
         * @return DynamicImageType
         */
        public static DynamicImageType forApiName(String apiName) {
            // TextUtils.equals treats two nulls as equal and otherwise compares exactly, so the
            // match is case-sensitive: "LAYER" gives LAYER, while "layer" falls through to BOX.
            for (DynamicImageType dynamicImageType : values()) {
                if (TextUtils.equals(dynamicImageType.apiName, apiName)) {
                    return dynamicImageType;
                }
            }
            return BOX;
        }
    }

    public static class ImageModel implements Serializable {

        @Expose
        @SerializedName("imageUrl")
        private final String imageUrl;

        @Expose
        @SerializedName("sort")
        private final int sort;

        public ImageModel(String imageUrl, int sort) {
            this.imageUrl = imageUrl;
            this.sort = sort;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSort() {
            return sort;
        }
    }

    public static class ContainerModel implements Serializable {

        /**
         * The defaults x=0, y=0, width=1, height=1 apply when the JSON omits these keys, because
         * Gson can use the implicit no-arg constructor, which runs these initializers.
         */
        @Expose
        @SerializedName("x")
        private float x = 0;

        @Expose
        @SerializedName("y")
        private float y = 0;

        @Expose
        @SerializedName("width")
        private float width = 1;

        @Expose
        @SerializedName("height")
        private float height = 1;

        /**
         * Read from the "division" key as a raw string; getOrientation maps it to a
         * ContainerOrientation on each call.
         */
        @Expose
        @SerializedName("division")
        private String orientation;

        @Expose
        @SerializedName("count")
        private int count;

        @Expose
        @SerializedName("suitableFor")
        private List<String> suitableFor;

        public enum ContainerOrientation {
            VERTICAL("vertical"),

            HORIZONTAL("horizontal"),

            LAYERED("layered");

            /**
             * Used when the key is null, empty or matches no constant.
             */
            private static final ContainerOrientation DEFAULT = VERTICAL;

            private final String apiKey;

            ContainerOrientation(String apiKey) {
                this.apiKey = apiKey;
            }

            /**
             * @param key API key of the orientation, matched case-insensitively
             * @return ContainerOrientation
             */
            public static ContainerOrientation fromKey(String key) {
                // A null or empty key returns VERTICAL before any lowercasing.
                if (TextUtils.isEmpty(key)) {
                    return DEFAULT;
                }

                // Search for valid orientation type
                String normalized = key != null ? key.toLowerCase(Locale.ROOT) : null;
                // The key is lowercased with Locale.ROOT and each apiKey is lowercase, so the
                // match ignores case whatever the device locale: "Horizontal" gives HORIZONTAL,
                // "LAYERED" gives LAYERED, and "diagonal" falls through to VERTICAL.
                for (ContainerOrientation val : ContainerOrientation.values()) {
                    if (TextUtils.equals(normalized, val.apiKey)) {
                        return val;
                    }
                }

                // Use default type as a fallback
                return DEFAULT;
            }
        }

        /**
         * @return int
         */
        public int getCount() {
            return count;
        }

        /**
         * @return float
         */
        public float getHeight() {
            return height;
        }

        /**
         * @return ContainerOrientation
         */
        public ContainerOrientation getOrientation() {
            // Mapped afresh on each call, so an unknown stored value always reads back as
            // VERTICAL.
            return ContainerOrientation.fromKey(orientation);
        }

        /**
         * @return List
         */
        public List<String> getSuitableFor() {
            return suitableFor;
        }

        /**
         * @return float
         */
        public float getWidth() {
            return width;
        }

        /**
         * @return float
         */
        public float getX() {
            return x;
        }

        /**
         * @return float
         */
        public float getY() {
            return y;
        }
    }
}
