/*
 * Wraps Picasso for the app. setupPicasso installs a singleton that downloads through OkHttp with
 * a disk cache and the Cache-Control interceptor, and every other method reaches it through
 * Picasso.get(), so setup has to run first. loadImage turns a URL into a request with a
 * placeholder, an optional loading spinner, an optional cache bypass and a width-based
 * ResizeTransformation, then loads it into the view. preload, prefetch and cancel manage cache
 * entries and pending requests around that.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.theporter.app.R;

import java.io.File;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import image.ResizeTransformation;

import androidx.core.content.ContextCompat;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import storage.DiskCacheUtils;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * The second request, with MemoryPolicy.NO_CACHE, is made only when preloadImageToDisk is set.
     */
    public static final void preload(String src, boolean preloadImageToDisk) {
        // Drops any memory-cached bitmap for this URL whether or not a new fetch follows.
        Picasso.get().invalidate(src);
        if (preloadImageToDisk) {
            Picasso.get().load(src).memoryPolicy(MemoryPolicy.NO_CACHE).fetch();
        }
    }

    public final void cancel(ImageView imageView) {
        Picasso.get().cancelRequest(imageView);
        // Clearing the bitmap after cancelling keeps the view from showing the image of an earlier
        // request.
        imageView.setImageBitmap(null);
    }

    public final Drawable createPlaceholderDrawable(Context context) {
        int tintColor = ContextCompat.getColor(context, R.color.uiProperties_bodyTextColor);
        int anchorColor = ContextCompat.getColor(context, R.color.uiProperties_anchorBackgroundColor);
        // A flat color mixed from the body text and anchor background colors with ratio 0.85, used
        // when the caller gives no placeholder.
        return new ColorDrawable(ColorUtils.blendColors(tintColor, anchorColor, 0.85f));
    }

    public final Drawable createLoadingDrawable(Context context) {
        androidx.swiperefreshlayout.widget.CircularProgressDrawable circularProgressDrawable = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(context);
        // Sizes are given in dp and converted to pixels for this display. At density 2.0 the
        // stroke is 8 px and the radius is 24 px.
        circularProgressDrawable.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f,
                context.getResources().getDisplayMetrics()));
        circularProgressDrawable.setCenterRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f,
                context.getResources().getDisplayMetrics()));
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context,
                R.color.uiProperties_tintColor));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    public final void setupPicasso(Context context) {
        // DiskCacheUtils picks both the cache folder and its size, which caps the OkHttp cache
        // that Picasso downloads into.
        File cacheDir = DiskCacheUtils.createCacheDir(context, "picasso-cache");
        long size = DiskCacheUtils.calculateDiskCacheSize(cacheDir);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, size))
                .addInterceptor(new CacheControlInterceptor())
                .build();

        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();
        // Picasso refuses to replace a singleton that already exists, so this must run once,
        // before the first Picasso.get().
        Picasso.setSingletonInstance(picasso);
    }

    public static final void loadImage(ImageView imageView, String imageUrl, boolean forceResize,
                                       boolean memCache, Drawable customPlaceholder, Drawable customLoadingIndicator,
                                       Callback callback, Integer resizeToWidth, boolean fit,
                                       Transformation... transformations) {
        // A null or whitespace-only URL clears the view and starts no request.
        boolean isNullOrBlankImageUrl = imageUrl == null || kotlin.text.StringsKt.isBlank(imageUrl);
        if (isNullOrBlankImageUrl) {
            imageView.setImageDrawable(null);
        } else {
            // forceResize decides only whether the built-in spinner is created.
            Drawable loadingIndicator = forceResize ? INSTANCE.createLoadingDrawable(imageView.getContext()) : null;
            Drawable layerDrawable = null;

            // If only one indicator exists, it is shown alone. If both exist, they are stacked
            // with the built-in spinner drawn over the custom one. If neither exists, there is no
            // indicator.
            if (loadingIndicator != null && customLoadingIndicator == null) {
                layerDrawable = loadingIndicator;
            } else if (loadingIndicator == null && customLoadingIndicator != null) {
                layerDrawable = customLoadingIndicator;
            } else if (loadingIndicator != null && customLoadingIndicator != null) {
                layerDrawable = new LayerDrawable(new Drawable[]{customLoadingIndicator, loadingIndicator});
            }

            RequestCreator requestCreatorList = Picasso.get().load(imageUrl);

            Drawable placeholderDrawable = customPlaceholder != null
                    ? customPlaceholder : INSTANCE.createPlaceholderDrawable(imageView.getContext());
            // With an indicator, the error image is the bare placeholder so the spinner disappears
            // on failure, while the placeholder shown during loading gets the indicator layered on
            // top.
            if (layerDrawable != null) {
                requestCreatorList = requestCreatorList.error(placeholderDrawable);
                placeholderDrawable = new LayerDrawable(new Drawable[]{placeholderDrawable, layerDrawable});
            }
            requestCreatorList = requestCreatorList.placeholder(placeholderDrawable);

            boolean transformationsIsNullOrEmpty = transformations.length == 0;
            if (!transformationsIsNullOrEmpty) {
                requestCreatorList = requestCreatorList.transform(kotlin.collections.ArraysKt.asList(transformations));
            }

            // With memCache false, both the NetworkPolicy and the MemoryPolicy NO_CACHE policies are applied.
            if (!memCache) {
                requestCreatorList = requestCreatorList.networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE);
            }

            // A width of 0 or less counts as not requested; for example, resizeToWidth 0 on a
            // 1080-pixel-wide screen resizes to 1080.
            if (resizeToWidth != null && resizeToWidth > 0) {
                requestCreatorList.transform(new ResizeTransformation(resizeToWidth));
            } else {
                Context context = imageView.getContext();
                // Without a requested width, fall back to the screen width.
                WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
                Integer screenWidth = null;
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        screenWidth = defaultDisplay.getWidth();
                    }
                }
                // If the window service or default display is unavailable, no resize
                // transformation is added.
                if (screenWidth != null) {
                    requestCreatorList.transform(new ResizeTransformation(screenWidth));
                }
            }

            // fit() makes Picasso wait for the view's measured size before loading.
            if (fit) {
                requestCreatorList = requestCreatorList.fit();
            }

            // callback may be null; it is handed straight to Picasso.
            requestCreatorList.into(imageView, callback);
        }
    }

    public final void prefetch(String imageUrl) {
        // A null URL does nothing; fetch downloads into the caches without any target view.
        if (imageUrl != null) Picasso.get().load(imageUrl).fetch();
    }
}
