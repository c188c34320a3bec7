package image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales an image down to the given width, keeping its aspect ratio. Images no wider are left as
 * they are.
 */
public final class ResizeTransformation implements Transformation {
    private final int width;

    public ResizeTransformation(int width) {
        this.width = width;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (width <= 0 || source.getWidth() <= width) {
            return source;
        }
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "resize-" + width;
    }
}
