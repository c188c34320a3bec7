/*
 * Supplies two typefaces, a custom one and a default one. Each is fetched through a shared
 * MemoryCache under its own key ("custom_font" or "default_font"), with the matching create method
 * supplying the value, and the set methods apply them to a TextView. The custom typeface falls
 * back to a bold form of the default one, and the default one falls back to the system sans-serif.
 */
package app.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.theporter.app.R;

import app.api2.MemoryCache;

public final class FontManager {
    public static final FontManager INSTANCE = new FontManager();
    public static final MemoryCache<Typeface> cache;

    public static final Typeface createCustomTypeface(Context context) {
        Typeface typeface;
        try {
            // getIdentifier returns 0 when no font named "customfont" exists. Any failure in the
            // lookup or the load lands in the catch below.
            typeface = androidx.core.content.res.ResourcesCompat.getFont(context, context
                    .getResources().getIdentifier("customfont", "font", context.getPackageName()));
        } catch (Exception e) {
            typeface = Typeface.create(FontManager.getDefaultTypeface(context), Typeface.BOLD);
        }
        return typeface;
    }

    public static final Typeface createDefaultTypeface(Context context) {
        Typeface defaultTypeface = Typeface.SANS_SERIF;
        try {
            defaultTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.default_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultTypeface;
    }

    public static final void setCustomTypeface(Context context, TextView textView) {
        textView.setTypeface(getCustomTypeface(context));
    }

    public static final void setDefaultTypeface(Context context, TextView textView) {
        textView.setTypeface(getDefaultTypeface(context));
    }

    public static final Typeface getCustomTypeface(Context context) {
        Typeface result = cache.getOrCompute("custom_font", () -> {
            return createCustomTypeface(context);
        });
        return result;
    }

    public static final Typeface getDefaultTypeface(Context context) {
        Typeface result = cache.getOrCompute("default_font", () -> {
            return createDefaultTypeface(context);
        });
        return result;
    }

    static {
        // The cache is created in the static initializer, so it exists before any static method
        // can use it.
        MemoryCache<Typeface> memoryCache = MemoryCache.createFor(Typeface.class);
        cache = memoryCache;
    }
}
