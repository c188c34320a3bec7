/*
 * Gives ImageView loading a Kotlin-style entry point. load forwards every argument to
 * ImageLoader.loadImage, and load$default first swaps in defaults for the arguments whose bits are
 * set in mask.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Arrays;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

public final class ImageViewExtensionsKt {

    // Applies the default arguments selected by the bit mask.
    public static void load$default(ImageView imageView, String imageUrl, boolean forceResize, boolean memCache, Drawable customPlaceholder, Drawable customLoadingIndicator,
                                    Callback callback, Integer resizeToWidth, boolean fit, Transformation[] transformations,
                                    int mask, Object marker) {
        // Bit 2 forces forceResize true and bit 4 forces memCache true. Bits 8, 16, 32 and 64 null
        // out the placeholder, loading indicator, callback and width, and bit 128 turns fit off.
        // Bit 1 is not read, so imageUrl and transformations always come from the caller. For
        // example, mask 6 sets only forceResize and memCache to true. marker is ignored.
        load(imageView, imageUrl, (mask & 2) != 0 ? true : forceResize, (mask & 4) != 0 ? true : memCache,
                (mask & 8) != 0 ? null : customPlaceholder, (mask & 16) != 0 ? null : customLoadingIndicator,
                (mask & 32) != 0 ? null : callback, (mask & 64) != 0 ? null : resizeToWidth, (mask & 128) == 0 ? fit : false,
                transformations);
    }

    public static final void load(ImageView imageView, String imageUrl, boolean forceResize, boolean memCache,
                                  Drawable customPlaceholder, Drawable customLoadingIndicator, Callback callback, Integer resizeToWidth, boolean fit, Transformation... transformations) {
        // Arrays.copyOf hands ImageLoader a fresh array, so changes made there cannot reach the
        // caller's array.
        ImageLoader.loadImage(imageView, imageUrl, forceResize, memCache, customPlaceholder, customLoadingIndicator, callback, resizeToWidth, fit, Arrays.copyOf(transformations, transformations.length));
    }
}
