/*
 * Card that shows one title and one image, both looked up by id after inflation. bind and setImage
 * write into those views and do nothing when a view was not found.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.theporter.app.R;

import app.ui.theme.TemplatedUiSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ItemView extends MaterialCardView{
    public TextView titleView;
    public ImageView imageView;


    /**
     * Sets the title text and colors it with the theme's body text color. Only the theme settings
     * are checked for null; the text is passed to the view as given.
     */
    public final void bind(String children, TemplatedUiSettings templatedUiSettings){
                Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
                TextView titleView = this.titleView;
                if (titleView != null) {
                    titleView.setText(children);
                }
                TextView titleView2 = this.titleView;
                if (titleView2 != null) {
                    titleView2.setTextColor(templatedUiSettings.getBodyTextColor());
                }

    }

    @Override
    public void onFinishInflate(){
        // Runs once the layout is inflated; before that both fields are null, so earlier calls to
        // bind or setImage have no effect.
        super.onFinishInflate();
        TextView textView = (TextView)findViewById(R.id.title);
        this.titleView = textView;

        ImageView imageView = (ImageView)findViewById(R.id.image);
        this.imageView = imageView;

    }

    public final void setImage(int imageResource){
        // A resource id of 0 is skipped and the current image is kept.
        if (imageResource != 0) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setImageResource(imageResource);
            }
        }
    }

    public final void setImage(Drawable imageDrawable){
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageDrawable(imageDrawable);
        }
    }

    public ItemView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

}
