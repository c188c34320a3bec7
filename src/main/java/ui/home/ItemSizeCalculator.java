package ui.home;

import android.view.View;

import com.dorvono.peppersdk.model.view.BannerSize;
import com.dorvono.peppersdk.model.view.ModuleDisplayItemShape;

/**
 * Height of module items from the width they get: the width is shared by the items on screen
 * (the banner size's items per width unless given), and each item is half as high as wide when
 * rectangular, as high as wide when square.
 */
public final class ItemSizeCalculator {

    private ItemSizeCalculator() {
    }

    public static int calculateMeasureSpec(ModuleDisplayItemShape shape, BannerSize bannerSize, Integer itemsOnScreen, int width) {
        int items = itemsOnScreen != null && itemsOnScreen > 0 ? itemsOnScreen : bannerSize.getItemsPerWidth();
        int itemWidth = width / items;
        int height = shape == ModuleDisplayItemShape.SQUARE ? itemWidth : itemWidth / 2;
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    // Bit 4 of mask leaves itemsOnScreen at its default, null.
    public static int calculateMeasureSpec$default(ModuleDisplayItemShape shape, BannerSize bannerSize, Integer itemsOnScreen, int width, int mask, Object marker) {
        return calculateMeasureSpec(shape, bannerSize, (mask & 4) != 0 ? null : itemsOnScreen, width);
    }
}
