/*
 * Draws a single line of text with its own TextPaint and sizes the view to the text's ink bounds
 * instead of TextView's layout. The overridden color, size and typeface setters copy each value
 * into that paint after the superclass stores it. initPaint seeds the paint from the superclass
 * state once construction finishes. onMeasure and onDraw both call measureText first to refill the
 * shared textBounds rect, so size and drawing position follow the current text.
 */
package app.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AutoSizeTextView extends AppCompatTextView {
    /**
     * Field initializers run only after super(context) returns, so any override called from the
     * superclass constructor would see paint as null; the null checks in the setters tolerate
     * that.
     */
    public final TextPaint paint = new TextPaint();
    public final Rect textBounds = new Rect();

    public AutoSizeTextView(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        initPaint();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        if (paint != null && textBounds != null) {
            // Refresh measured text bounds
            final String measuredText = measureText();
            // Draw New text
            final int left = textBounds.left;
            final int bottom = textBounds.bottom;

            // Moves the bounds so their top-left is the origin. Example: left 2, top -30, bottom 8
            // become 0,0 to bottom 38; x is then -2 and y is 38-8=30, so the topmost ink touches
            // the view's top edge and the leftmost ink its left edge.
            textBounds.offset(-left, -textBounds.top);
            final float x = -left;
            final float y = textBounds.bottom - bottom;

            // super.onDraw is not called, so only this paint's output reaches the canvas.
            canvas.drawText(measuredText, x, y, paint);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // setMeasuredDimension below replaces the size super computed, and the measure specs are
        // not consulted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refresh text bounds
        measureText();
        // Return new layout size
        int width = getPaddingLeft() + getPaddingRight() + 1;
        int height = 5;
        if (textBounds != null) {
            width = textBounds.width();
            // Height is the ink above the baseline plus 5 px (top -30 gives 35); ink below the
            // baseline is not counted.
            height = -textBounds.top + 5;
        }
        setMeasuredDimension(width, height);
    }

    /*
     * Custom Setters 
     */

    @Override
    public void setTextColor(final int color) {
        super.setTextColor(color);
        if (paint != null) {
            paint.setColor(color);
        }
    }

    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        if (paint != null) {
            paint.setTextSize(getTextSize());
        }
    }

    @Override
    public void setTypeface(final Typeface tf) {
        super.setTypeface(tf);
        if (paint != null) {
            paint.setTypeface(tf);
        }
        // Measures "11" in the new typeface at the paint's current size; above 30 px the letters
        // get negative spacing in ems, e.g. width 40 gives (30-40)/100 = -0.1, otherwise spacing
        // is reset to 0.
        float letterSpacing = paint != null ? paint.measureText("11") : 0;
        float savedWidth = 30;

        if (letterSpacing > savedWidth) {
            if (paint != null) {
                paint.setLetterSpacing((savedWidth - letterSpacing) / 100);
            }
        } else {
            if (paint != null) {
                paint.setLetterSpacing(0);
            }
        }

    }

    /**
     * Init the paint objects with default values
     */
    public final void initPaint() {
        setIncludeFontPadding(false);
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        if (paint != null) {
            paint.setTextSize(getTextSize());
        }
        if (paint != null) {
            paint.setColor(getCurrentTextColor());
        }
        if (paint != null) {
            paint.setTypeface(getTypeface());
        }
    }

    /**
     * Updates the text bounds for the current text.
     *
     * @return the current text
     */
    public final String measureText() {
        String text = getText().toString();
        final int textLength = text.length();

        if (paint != null) {
            paint.getTextBounds(text, 0, textLength, textBounds);
        }
        // Forces zero width for empty text, so onMeasure reports width 0.
        if (textLength == 0) {
            if (textBounds != null) {
                textBounds.right = textBounds.left;
            }
        }
        return text;

    }

    @Override
    public void setTextColor(ColorStateList colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        super.setTextColor(colors);
        if (paint != null) {
            // Only the default color is copied, so state-specific colors in the list do not change
            // the drawn text.
            paint.setColor(colors.getDefaultColor());
        }
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        if (paint != null) {
            // Converts the size from the given unit to pixels with the display metrics before
            // giving it to the paint.
            paint.setTextSize(TypedValue.applyDimension(unit, size,
                    getContext().getResources().getDisplayMetrics()));
        }
    }
}
