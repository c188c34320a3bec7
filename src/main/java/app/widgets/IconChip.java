/*
 * A Material Chip with the app's default typeface that can show an icon fetched from a URL through
 * Picasso. Each chip owns one IconChipTarget, created lazily on first use, and Picasso feeds it
 * the placeholder, the loaded bitmap or a failure. Because the same target is used for every load,
 * cancelRequest can find the pending one.
 */
package app.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;

import app.core.optional.ViewUtilsKt;
import app.util2.FontManager;
import app.util2.ImageLoader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IconChip extends Chip {
    public final Lazy lazySelfTarget = LazyKt.lazy(() -> new IconChipTarget(this));

    public IconChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setTypeface(FontManager.getDefaultTypeface(context));
    }

    private IconChipTarget getSelfTarget() {
        return (IconChipTarget) lazySelfTarget.getValue();
    }

    public void setChipIcon(String iconUrl) {
        // A null or blank URL clears the icon and cancels any pending load, so a late result
        // cannot set it again.
        if (iconUrl == null || StringsKt.isBlank(iconUrl)) {
            setChipIcon((Drawable) null);

            Picasso.get().cancelRequest(getSelfTarget());
        } else {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The icon is 20 dp; the same pixel size bounds the resize, and onlyScaleDown leaves
            // smaller images at their own size.
            setChipIconSize(ViewUtilsKt.dpToPx(20f, resources));

            Picasso.get()
                    .load(iconUrl)
                    .placeholder(ImageLoader.INSTANCE.createLoadingDrawable(getContext()))
                    .resize((int) getChipIconSize(), (int) getChipIconSize())
                    .centerInside()
                    .onlyScaleDown()
                    .into(getSelfTarget());
        }
    }
}
