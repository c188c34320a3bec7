package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvono.peppersdk.model.view.BannerSize;
import com.dorvono.peppersdk.model.view.ModuleItem;
import com.dorvono.peppersdk.model.view.ModuleItemProperties;
import com.google.android.material.card.MaterialCardView;
import com.theporter.app.R;

import app.ui.theme.TemplatedUiSettings;

/**
 * Banner card of a module item: an image sized by its banner size, a title and up to two overlay
 * lines over an optional gradient. The child views are found once inflation has finished.
 */
public final class StaticItemView extends MaterialCardView {
    public BannerImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView subtitleTwoView;
    public View overlayView;
    public BannerSize size;

    public StaticItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitleTv);
        subtitleTwoView = findViewById(R.id.subtitleTwoTv);
        overlayView = findViewById(R.id.overlay);
    }

    public BannerSize getSize() {
        return size;
    }

    public void setSize(BannerSize size) {
        this.size = size;
        if (imageView != null && size != null) {
            imageView.bannerSize = size;
            imageView.requestLayout();
        }
    }

    public void setTitleText(String title, int color) {
        setText(titleView, title, color);
    }

    /**
     * The title takes the template's body text colour; a blank title hides its view.
     */
    public void setTitleStyled(String title, TemplatedUiSettings uiSettings) {
        setText(titleView, title, uiSettings.getBodyTextColor());
    }

    /**
     * A null size keeps the size the image has.
     */
    public void loadImage(String url, BannerSize size) {
        if (size != null) {
            setSize(size);
        }
        if (imageView != null && !TextUtils.isEmpty(url)) {
            imageView.setImageUrl(url);
        }
    }

    /**
     * The overlay fades from transparent at the top to the colour at the bottom, under the texts.
     */
    public void setTitleBackgroundGradient(int color) {
        if (overlayView != null) {
            overlayView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.TRANSPARENT, color}));
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    public void bindItem(ModuleItem item, TemplatedUiSettings uiSettings, BannerSize size) {
        ModuleItemProperties properties = item.getProperties();
        loadImage(properties != null ? properties.getImageUrl() : null, size);
    }

    /**
     * Inverted items use the background colour for their texts; the gradient shows only when the
     * item asks for an overlay background.
     */
    public void bindOverlayTexts(ModuleItemProperties properties, TemplatedUiSettings uiSettings) {
        if (properties == null) {
            setText(subtitleView, null, 0);
            setText(subtitleTwoView, null, 0);
            return;
        }
        int textColor = properties.isInvertTextColor() ? uiSettings.getBackgroundColor() : uiSettings.getBodyTextColor();
        setText(subtitleView, properties.getSubtitle(), textColor);
        setText(subtitleTwoView, properties.getSubtitleTwo(), textColor);
        if (properties.isShowOverlayBackground()) {
            setTitleBackgroundGradient(properties.isInvertTextColor() ? uiSettings.getBodyTextColor() : uiSettings.getBackgroundColor());
        } else if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView view, String text, int color) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setTextColor(color);
        view.setVisibility(TextUtils.isEmpty(text == null ? null : text.trim()) ? View.GONE : View.VISIBLE);
    }
}
