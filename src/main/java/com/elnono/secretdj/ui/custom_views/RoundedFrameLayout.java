/*
 * Clips a FrameLayout's children to a rounded rectangle the size of the view. An outline provider
 * reads cornerRadius each time the outline is rebuilt, and clipToOutline applies that outline to
 * the children.
 */
package com.elnono.secretdj.ui.custom_views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A frame whose content is clipped to rounded corners; a radius of zero gives square corners.
 */
public class RoundedFrameLayout
        extends FrameLayout
{
    /**
     * Starts at zero, so the corners stay square until setCornerRadius is called.
     */
    private float cornerRadius;

    public RoundedFrameLayout(Context context)
    {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float cornerRadius)
    {
        this.cornerRadius = cornerRadius;
        // Without this call the outline would keep the old radius until something else rebuilt it.
        invalidateOutline();
    }
}
