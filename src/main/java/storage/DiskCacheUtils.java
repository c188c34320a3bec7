package storage;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * Disk caches of the HTTP clients: a folder under the app's cache folder, sized from the free
 * space of its disk.
 */
public final class DiskCacheUtils {
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private DiskCacheUtils() {
    }

    public static File createCacheDir(Context context, String name) {
        File cache = new File(context.getApplicationContext().getCacheDir(), name);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * 2% of the disk's space, between 5 and 50 MB; 5 MB when the disk can't be read.
     */
    public static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
