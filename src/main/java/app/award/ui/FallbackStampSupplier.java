/*
 * Zero-argument drawable factory published when a load finishes with a null bitmap; like the
 * failure case, invoking it builds the view's default filled oval only when the view applies it.
 */
package app.award.ui;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackStampSupplier extends Lambda<Drawable> implements Function0<Drawable> {
    public final StampImageView stampView;

    public FallbackStampSupplier(StampImageView stampView) {
        super(0);
        this.stampView = stampView;
    }

    @Override
    public final Drawable invoke() {
        return StampImageView.defaultStampOf(this.stampView);
    }
}
