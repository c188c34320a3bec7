package app.util2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Transformation

/**
 * Loads the image at [imageUrl] into this view through [ImageLoader.loadImage]; the defaults are
 * those of [ImageViewExtensionsKt.load].
 */
fun ImageView.load(
    imageUrl: String?,
    forceResize: Boolean = true,
    memCache: Boolean = true,
    customPlaceholder: Drawable? = null,
    customLoadingIndicator: Drawable? = null,
    callback: Callback? = null,
    resizeToWidth: Int? = null,
    fit: Boolean = false,
    vararg transformations: Transformation,
) = ImageViewExtensionsKt.load(
    this, imageUrl, forceResize, memCache, customPlaceholder, customLoadingIndicator, callback, resizeToWidth, fit,
    *transformations,
)
