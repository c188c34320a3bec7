package app.util2;

import android.content.Context;

import hk.a_2;
import hk.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kk.r_2;
import rn.e0_2;
import wm.t_2;

public final class ImageFileCache {
    public static final ImageFileCache instance = new ImageFileCache();

    public static final File getImageDirectory(Context context) {
        // The folder sits under the app cache directory, which the system may clear when storage
        // runs low.
        return new File(context.getCacheDir(), "image");
    }

    public static final File getFilesDirectory(Context context) {
        return new File(context.getCacheDir(), "files");
    }

    public final File saveBodyToFile(Context context, e0_2 body, String fileName, String extension) {
        r_2.h(context, "context");
        r_2.h(body, "body");
        r_2.h(fileName, "fileName");
        try {
            File dir = ImageFileCache.getFilesDirectory(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name must be at least three characters, or IllegalArgumentException is thrown,
            // and the catch below does not handle it. A null extension gives ".tmp". Random digits
            // go between name and extension, so repeated names do not collide.
            File file = File.createTempFile(fileName, (extension != null) ? ("." + extension) : null, dir);
            if (!file.exists()) {
                dir.mkdirs();
            }
            // Deletion happens only when the VM terminates normally.
            file.deleteOnExit();

            // output stream closed first, then the body stream; a failure is passed on as the close cause
            InputStream is = body.c();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    a_2.b(is, fos, 0, 2, null);
                } catch (Throwable t) {
                    b_2.a(fos, t);
                    throw t;
                }
                b_2.a(fos, null);
            } catch (Throwable t) {
                b_2.a(is, t);
                throw t;
            }
            b_2.a(is, null);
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
        r_2.h(context, "context");
        r_2.h(name, "name");

        File dir = ImageFileCache.getImageDirectory(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // ROOT keeps lowercasing independent of the default locale, for example Turkish dotless i.
        Locale locale = Locale.ROOT;
        r_2.g(locale, "ROOT");
        String lowerCase = name.toLowerCase(locale);
        r_2.g(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // The same three-character minimum applies here. I/O failures propagate to the caller.
        File imageFile = File.createTempFile(t_2.J(lowerCase, " ", "_", false, 4, null), ".png", dir);
        imageFile.deleteOnExit();
        r_2.g(imageFile, "file");
        return imageFile;
    }
}
