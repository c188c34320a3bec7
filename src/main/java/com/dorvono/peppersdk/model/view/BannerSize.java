package com.dorvono.peppersdk.model.view;

/**
 * Height class of a module's banners, sent as the enum name in the module display's "height".
 * itemsPerWidth is how many items of this size share one screen width.
 */
public enum BannerSize {
    SINGLE(1),
    DOUBLE(1),
    FAVOURITE(2),
    FAVOURITE_LISTING(3);

    private final int itemsPerWidth;

    BannerSize(int itemsPerWidth) {
        this.itemsPerWidth = itemsPerWidth;
    }

    public int getItemsPerWidth() {
        return itemsPerWidth;
    }

    /**
     * Case sensitive. Null and unknown names give SINGLE, the size a module without a display gets.
     */
    public static BannerSize from(String name) {
        for (BannerSize size : values()) {
            if (size.name().equals(name)) {
                return size;
            }
        }
        return SINGLE;
    }
}
