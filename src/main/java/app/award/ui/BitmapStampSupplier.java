/*
 * Wraps an already-loaded bitmap in a zero-argument drawable factory, so the stamp view's subject
 * carries a factory and the drawable is only built when the view applies it.
 */
package app.award.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BitmapStampSupplier extends Lambda<Drawable> implements Function0<Drawable> {
    public final StampImageView stampView;
    public final Bitmap bitmap;

    public BitmapStampSupplier(StampImageView stampView, Bitmap bitmap) {
        super(0);
        this.stampView = stampView;
        this.bitmap = bitmap;
    }

    @Override
    public final Drawable invoke() {
        // Passing the view's resources lets the BitmapDrawable scale for the screen density.
        return new BitmapDrawable(this.stampView.getContext().getResources(), this.bitmap);
    }
}
