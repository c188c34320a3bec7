/*
 * Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library (romandanylyk), which Maven
 * Central does not serve. Only the members the app calls.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private int selectedColor;
    private int unselectedColor;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }
}
