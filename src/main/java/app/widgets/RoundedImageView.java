/*
 * An AspectRatioImageView whose drawing is clipped to a rectangle with its own radius for each
 * corner. setCornerRadii stores the four radii and invalidates. onDraw rebuilds the clip path from
 * them at the current size and then lets the superclass draw inside it.
 */
package app.widgets;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedImageView extends AspectRatioImageView {
    protected RoundedImageView() {
        super(null, 0, 0);
    }

    public Path clipPath = new Path();
    public RectF rectF = new RectF();

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int save = canvas.save();

        // Path takes x,y radius pairs clockwise from the top-left, so bottom-right comes before
        // bottom-left; each corner gets equal x and y radii.
        final float[] radiusArray = new float[8];
        radiusArray[0] = radiusArray[1] = topLeftRadius;
        radiusArray[2] = radiusArray[3] = topRightRadius;
        radiusArray[4] = radiusArray[5] = bottomRightRadius;
        radiusArray[6] = radiusArray[7] = bottomLeftRadius;

        rectF.set(0, 0, getWidth(), getHeight());

        // rewind empties the reused path, so rectangles from earlier frames do not pile up.
        clipPath.rewind();
        clipPath.addRoundRect(rectF, radiusArray, Path.Direction.CW);

        canvas.clipPath(clipPath);

        super.onDraw(canvas);

        // Restoring to the saved count removes the clip before later drawing on the same canvas.
        canvas.restoreToCount(save);
    }

    public float getBottomLeftCornerRadius() {
        return this.bottomLeftRadius;
    }

    public float getBottomRightCornerRadius() {
        return this.bottomRightRadius;
    }

    public float getTopLeftCornerRadius() {
        return this.topLeftRadius;
    }

    public float getTopRightCornerRadius() {
        return this.topRightRadius;
    }
}
