/*
 * Displays a banner image whose height is derived from its measured width and from a banner size
 * read from XML attributes. The size is parsed once in the constructor. onMeasure turns it into a
 * height spec on every measure pass. setImageUrl loads the image by URL after posting to the
 * view's message queue.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.StyleableIds;
import app.util2.ImageViewExtensionsKt;

import com.dorvono.peppersdk.model.view.BannerSize;
import com.dorvono.peppersdk.model.view.ModuleDisplayItemShape;

import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.home.ItemSizeCalculator;

public final class BannerImageView extends AppCompatImageView {
    public BannerSize bannerSize;

    // Default-arguments constructor: bits of the mask select which parameters take their defaults.
    public BannerImageView(
            final Context context,
            final AttributeSet set,
            final int defStyleAttr,
            final int mask,
            final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BannerImageView(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public BannerImageView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        // The size must be set here, before the first onMeasure reads it.
        this.parseAttributes(context, set);
    }

    public static final void loadImage(final BannerImageView bannerImageView, final String url) {
        // Mask 248 leaves the fifth to ninth arguments at their defaults.
        ImageViewExtensionsKt.load$default(bannerImageView, url, true, true, null, null, null, null, false, new Transformation[0], 248, null);
    }

    public final void parseAttributes(final Context context, final AttributeSet set) {
        // The TypedArray is recycled at the end of this method, once the value has been read.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.BannerImageView);
        BannerSize bannerSize;
        // Values with no matching case, and a missing attribute (read as 0), fall back to SINGLE.
        switch (obtainStyledAttributes.getInt(0, 0)) {
            case 3: {
                bannerSize = BannerSize.FAVOURITE_LISTING;
                break;
            }
            case 2: {
                bannerSize = BannerSize.FAVOURITE;
                break;
            }
            case 1: {
                bannerSize = BannerSize.DOUBLE;
                break;
            }
            default: {
                bannerSize = BannerSize.SINGLE;
                break;
            }
        }
        this.bannerSize = bannerSize;
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only the width is taken from the parent. The height passed on is computed from that
        // width, so the given height spec is ignored.
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        final ModuleDisplayItemShape rectangle = ModuleDisplayItemShape.RECTANGLE;
        final BannerSize bannerSize = this.bannerSize;
        // Mask 4 leaves the third argument at its default.
        super.onMeasure(widthMeasureSpec, ItemSizeCalculator.calculateMeasureSpec$default(rectangle, bannerSize, null, size, 4, null));
    }

    public final void setImageUrl(final String url) {
        // Posting defers the load to a later pass on the UI thread, so it runs after the caller
        // returns.
        this.post(() -> loadImage(this, url));
    }
}
