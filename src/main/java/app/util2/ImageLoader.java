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
        Picasso.h().k(src);
        if (preloadImageToDisk) {
            Picasso.h().m(src).o(MemoryPolicy.NO_CACHE).g();
        }
    }

    public final void cancel(ImageView imageView) {
        Picasso.h().b(imageView);
        // Cleared after cancelling so the view stops showing the previous image.
        imageView.setImageBitmap(null);
    }

    public final Drawable createPlaceholderDrawable(Context context) {
        int tintColor = ContextCompat.c(context, R.color.uiProperties_bodyTextColor);
        int anchorColor = ContextCompat.c(context, R.color.uiProperties_anchorBackgroundColor);
        return new ColorDrawable(ColorUtils.blendColors(tintColor, anchorColor, 0.85f));
    }

    public final Drawable createLoadingDrawable(Context context) {
        e4.b_2 circularProgressDrawable = new e4.b_2(context);
        // Sizes are in dp converted to pixels. At density 2.0, 4 dp becomes 8 px and 12 dp becomes
        // 24 px.
        circularProgressDrawable.l(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f,
                context.getResources().getDisplayMetrics()));
        circularProgressDrawable.f(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f,
                context.getResources().getDisplayMetrics()));
        circularProgressDrawable.g(ContextCompat.c(context,
                R.color.uiProperties_tintColor));
        // Started before returning so it animates as soon as it is shown.
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    public final void setupPicasso(Context context) {
        File cacheDir = DiskCacheUtils.createCacheDir(context, "picasso-cache");
        long size = DiskCacheUtils.calculateDiskCacheSize(cacheDir);
        OkHttpClient client = new OkHttpClient.a_2()
                .d(new Cache(cacheDir, size))
                .a(new CacheControlInterceptor())
                .c();

        Picasso picasso = new Picasso.b_2(context)
                .b(new OkHttp3Downloader(client))
                .a();
        Picasso.p(picasso);
    }

    public static final void loadImage(ImageView imageView, String imageUrl, boolean forceResize,
                                       boolean memCache, Drawable customPlaceholder, Drawable customLoadingIndicator,
                                       Callback callback, Integer resizeToWidth, boolean fit,
                                       Transformation... transformations) {
        // A null or blank URL clears the view and makes no request, so callback is never called.
        boolean isNullOrBlankImageUrl = imageUrl == null || kotlin.text.StringsKt.isBlank(imageUrl);
        if (isNullOrBlankImageUrl) {
            imageView.setImageDrawable(null);
        } else {
            // The built-in spinner depends on forceResize, not on a separate flag.
            Drawable loadingIndicator = forceResize ? INSTANCE.createLoadingDrawable(imageView.getContext()) : null;
            Drawable layerDrawable = null;

            // If neither indicator exists, none is set. If both exist, the spinner is layered on
            // top of the custom one.
            if (loadingIndicator != null && customLoadingIndicator == null) {
                layerDrawable = loadingIndicator;
            } else if (loadingIndicator == null && customLoadingIndicator != null) {
                layerDrawable = customLoadingIndicator;
            } else if (loadingIndicator != null && customLoadingIndicator != null) {
                layerDrawable = new LayerDrawable(new Drawable[]{customLoadingIndicator, loadingIndicator});
            }

            RequestCreator requestCreatorList = Picasso.h().m(imageUrl);
            if (layerDrawable != null) {
                requestCreatorList = requestCreatorList.s(layerDrawable);
            }

            // A placeholder is always set, using the blended colour when none is passed.
            Drawable placeholderDrawable = customPlaceholder != null
                    ? customPlaceholder : INSTANCE.createPlaceholderDrawable(imageView.getContext());
            requestCreatorList = requestCreatorList.f(placeholderDrawable);

            boolean transformationsIsNullOrEmpty = transformations.length == 0;
            if (!transformationsIsNullOrEmpty) {
                requestCreatorList = requestCreatorList.u(kotlin.collections.ArraysKt.p0(transformations));
            }

            // With memCache false, both the NetworkPolicy and the MemoryPolicy NO_CACHE policies are applied.
            if (!memCache) {
                requestCreatorList = requestCreatorList.n(NetworkPolicy.NO_CACHE)
                        .o(MemoryPolicy.NO_CACHE);
            }

            // A width of zero or less counts as absent. A resize is skipped only when neither a
            // width nor a display is available.
            if (resizeToWidth != null && resizeToWidth > 0) {
                requestCreatorList.v(new ResizeTransformation(resizeToWidth));
            } else {
                Context context = imageView.getContext();
                // Without a requested width, fall back to the screen width.
                WindowManager windowManager = ContextCompat.i(context, WindowManager.class);
                Integer screenWidth = null;
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        screenWidth = defaultDisplay.getWidth();
                    }
                }
                if (screenWidth != null) {
                    requestCreatorList.v(new ResizeTransformation(screenWidth));
                }
            }

            if (fit) {
                requestCreatorList = requestCreatorList.p();
            }

            requestCreatorList.l(imageView, callback);
        }
    }

    /**
     * Only null is skipped here, so a blank URL still issues a request, unlike loadImage.
     */
    public final void prefetch(String imageUrl) {
        if (imageUrl != null) Picasso.h().m(imageUrl).g();
    }
}
