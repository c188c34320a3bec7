package app.util2;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared bitmap loading utility.
 */
public final class BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();

    private BitmapLoader() {
    }

    /**
     * Loads a bitmap from URI using ImageDecoder on API 28+ or MediaStore on older versions.
     *
     * @param uri             the URI of the image to load
     * @param contentResolver the content resolver to use for loading
     * @return the loaded bitmap, or null if loading failed
     */
    @Nullable
    public static Bitmap loadBitmap(final Uri uri, final ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        try {
            // ImageDecoder exists only from API 28 (P). Older devices use the MediaStore call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                Intrinsics.checkNotNullExpressionValue(source, "createSource(contentResolver, uri)");
                return ImageDecoder.decodeBitmap(source);
            } else {
                return MediaStore.Images.Media.getBitmap(contentResolver, uri);
            }
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Scales a bitmap to 200x200 thumbnail size.
     *
     * @param bitmap the bitmap to scale
     * @return the scaled bitmap
     */
    @NonNull
    public static Bitmap scaleToThumbnail(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The output is always exactly 200x200, whatever the source aspect ratio, so non-square
        // images are stretched. Filtering is off, so pixels are sampled without smoothing.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(bitmap, 200, 200, false)");
        return scaled;
    }
}
