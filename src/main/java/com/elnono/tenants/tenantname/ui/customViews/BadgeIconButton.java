/*
 * An image button that carries a number badge, attached while the count is above zero and detached
 * otherwise. The constructor creates the badge drawable and an 18 dp size value once.
 * setBadgeCount defers the attach or detach to the view's message queue. onLayout re-places the
 * badge whenever the button's bounds change.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

import com.theporter.app.R;

import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.badge.BadgeDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint("UnsafeOptInUsageError")
public final class BadgeIconButton extends AppCompatImageButton {
    public final BadgeDrawable badge;
    public final float offset;

    public BadgeIconButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * The number is set before attaching, so the badge already shows the new count when it
     * appears. A count of zero or below detaches the badge.
     */
    public static final void applyBadgeCount(BadgeIconButton button, int count) {
        button.badge.setNumber(count);
        if (count > 0) {
            BadgeUtils.attachBadgeDrawable(button.badge, button);
        } else {
            BadgeUtils.detachBadgeDrawable(button.badge, button);
        }
    }

    @SuppressLint({"UnsafeOptInUsageError"})
    public final void setBadgeCount(int count) {
        // Posting runs the update later on the UI thread, after the current call returns.
        post(() -> applyBadgeCount(this, count));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Centre the badge on the button
            this.badge.setHorizontalOffset((int) (((float) ((right - left) / 2)) - (this.offset / 2.0f)));
            this.badge.setVerticalOffset((int) (((float) ((bottom - top) / 2)) - (this.offset / 2.0f)));
        }
    }

    public BadgeIconButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        BadgeDrawable drawable = BadgeDrawable.create(context);
        this.badge = drawable;
        this.offset = TypedValue.applyDimension(1, 18.0f, context.getResources().getDisplayMetrics());
        drawable.setBackgroundColor(Color.parseColor("#FF4444"));
        // Sets white text and top-end gravity. In the layout editor the button shows a count of 2.
        drawable.setBadgeTextColor(-1);
        drawable.setBadgeGravity(8388661);
        if (isInEditMode()) {
            setBadgeCount(2);
        }
    }

    // Fills in the defaults for the arguments whose bit is set in the mask
    public BadgeIconButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? R.attr.imageButtonStyle : defStyleAttr);
    }
}
