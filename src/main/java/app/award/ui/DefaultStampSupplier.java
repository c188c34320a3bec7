/*
 * Zero-argument drawable factory that the image-load failure callback publishes; invoking it
 * builds the view's default stamp at apply time, a filled oval in the stamp colour.
 */
package app.award.ui;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultStampSupplier extends Lambda<Drawable> implements Function0<Drawable> {
    public final StampImageView stampView;

    public DefaultStampSupplier(StampImageView stampView) {
        super(0);
        this.stampView = stampView;
    }

    @Override
    public final Drawable invoke() {
        return StampImageView.defaultStampOf(this.stampView);
    }
}
