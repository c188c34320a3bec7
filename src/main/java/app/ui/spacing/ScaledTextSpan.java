/*
 * Text span that scales text size by sizeScale when text is measured and drawn, and sets a fixed
 * alpha when it is drawn; for example, 20px text at scale 0.8 becomes 16px.
 */
package app.ui.spacing;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.UpdateAppearance;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScaledTextSpan extends MetricAffectingSpan implements UpdateAppearance {
    public final float alpha;
    public final float sizeScale;

    public ScaledTextSpan(float alpha, float sizeScale) {
        this.alpha = alpha;
        this.sizeScale = sizeScale;
    }

    public ScaledTextSpan(float alpha, float sizeScale, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of defaultsMask selects alpha 0.7 and bit 2 selects scale 0.8, so mask 3 replaces
        // both passed values.
        this((defaultsMask & 1) != 0 ? 0.7F : alpha, (defaultsMask & 2) != 0 ? 0.8F : sizeScale);
    }

    /**
     * Both defaults: alpha 0.7 and size scale 0.8.
     */
    public ScaledTextSpan() {
        this(0.0F, 0.0F, 3, null);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        // Scaling at measure time as well keeps the layout size in line with the drawn size.
        ds.setTextSize(ds.getTextSize() * this.sizeScale);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // This replaces the paint's own alpha rather than multiplying it: 0.7 * 255 = 178.5, which
        // truncates to 178.
        tp.setAlpha((int)(this.alpha * 255.0F));
        tp.setTextSize(tp.getTextSize() * this.sizeScale);
    }
}
