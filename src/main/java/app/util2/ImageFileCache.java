/*
 * Creates files under two subdirectories of the app cache directory: "image" for empty PNG temp
 * files, and "files" for copies of HTTP response bodies. Each file gets a unique temp name and is
 * marked for deletion at JVM exit. saveBodyToFile streams the body to disk and returns null when
 * an IOException occurs. createTempImageFile lets IOException reach the caller.
 */
package app.util2;

import android.content.Context;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import kotlin.text.StringsKt;

public final class ImageFileCache {
    public static final ImageFileCache instance = new ImageFileCache();

    public static final File getImageDirectory(Context context) {
        return new File(context.getCacheDir(), "image");
    }

    public static final File getFilesDirectory(Context context) {
        return new File(context.getCacheDir(), "files");
    }

    /**
     * Non-IO throwables from the copy are not caught here and reach the caller once both streams
     * are closed.
     */
    public final File saveBodyToFile(Context context, ResponseBody body, String fileName, String extension) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            File dir = ImageFileCache.getFilesDirectory(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // createTempFile adds random characters between prefix and suffix, throws
            // IllegalArgumentException for a prefix shorter than three characters, and uses ".tmp"
            // when the suffix is null.
            File file = File.createTempFile(fileName, (extension != null) ? ("." + extension) : null, dir);
            if (!file.exists()) {
                dir.mkdirs();
            }
            file.deleteOnExit();

            // output stream closed first, then the body stream; a failure is passed on as the close cause
            InputStream is = body.byteStream();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Copies in 8192-byte chunks, so the body is never held in memory whole.
                    ByteStreamsKt.copyTo(is, fos, 8192);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(fos, t);
                    throw t;
                }
                CloseableKt.closeFinally(fos, null);
            } catch (Throwable t) {
                CloseableKt.closeFinally(is, t);
                throw t;
            }
            CloseableKt.closeFinally(is, null);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a temporary PNG file in the image cache directory.
     */
    public static final File createTempImageFile(Context context, String name) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");

        File dir = ImageFileCache.getImageDirectory(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Locale.ROOT keeps lowercasing independent of the device language, which matters for
        // cases such as the dotted and dotless i. For example, "My Photo" becomes the prefix
        // "my_photo".
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        File imageFile = File.createTempFile(StringsKt.replace(lowerCase, " ", "_", false), ".png", dir);
        imageFile.deleteOnExit();
        Intrinsics.checkNotNullExpressionValue(imageFile, "file");
        return imageFile;
    }
}
