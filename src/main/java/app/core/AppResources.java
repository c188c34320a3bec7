package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Provider for app resources with extended functionality.
 * Wraps Android Resources with additional helper methods.
 */
public class AppResources extends Resources {

    public final Context context;

    public AppResources(Context context) {
        super(context.getResources().getAssets(),
                context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration());
        this.context = context;
    }

    /**
     * Gets a mutable drawable from the resources.
     *
     * @param resId The drawable resource ID
     * @return Mutable drawable instance
     */
    public Drawable getMutableDrawable(int resId) {
        Drawable drawable = getDrawable(resId);
        // mutate() lets tint or alpha changes on the returned drawable stay off other drawables
        // from the same resource. A missing drawable passes through as null.
        return drawable != null ? drawable.mutate() : null;
    }

    /**
     * Gets a color as a hex string.
     *
     * @param resId The color resource ID
     * @return Color in #RRGGBB format
     */
    public String getColorHex(int resId) {
        int color = getColor(resId);
        // The mask drops the alpha byte and %06X keeps leading zeros, e.g. 0x80FF8800 gives
        // "#FF8800" and 0xFF0000FF gives "#0000FF".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Gets a boolean by name.
     *
     * @param name The resource name
     * @param defaultValue Default if not found
     * @return Boolean value
     */
    public boolean getBooleanByName(String name, boolean defaultValue) {
        // getIdentifier returns 0 when the app package has no bool of that name, so the default is
        // returned instead of throwing.
        int id = context.getResources().getIdentifier(name, "bool", context.getPackageName());
        return id != 0 ? getBoolean(id) : defaultValue;
    }

    /**
     * Gets a mipmap drawable by name.
     *
     * @param name The mipmap name
     * @return Drawable or null if not found
     */
    public Drawable getMipmapByName(String name) {
        // A missing mipmap yields null rather than a NotFoundException.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? getDrawable(id) : null;
    }

    /**
     * Gets a string by name.
     *
     * @param name The string resource name
     * @return String value or null if not found
     */
    public String getStringByName(String name) {
        // A missing string yields null rather than a NotFoundException.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? getString(id) : null;
    }

    @Override
    public String getString(int id) {
        // Both getString overloads go through the context rather than the inherited lookup, and
        // getStringByName relies on this path.
        return context.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    /**
     * Gets a dimensional size.
     *
     * @param resId The dimension resource ID
     * @return Size in pixels
     */
    public float getDimensionSize(int resId) {
        // This is the raw float value, not rounded to whole pixels as getDimensionPixelSize would
        // be.
        return context.getResources().getDimension(resId);
    }

    /**
     * Gets a boolean resource by name, defaulting to false.
     *
     * @param name The resource name
     * @return Boolean value
     */
    public boolean getFlagByName(String name) {
        return getBooleanByName(name, false);
    }

    /**
     * Gets a boolean resource.
     *
     * @param id The boolean resource ID
     * @return Boolean value
     */
    @Override
    public boolean getBoolean(int id) {
        return context.getResources().getBoolean(id);
    }

    /**
     * Gets a color from resources.
     *
     * @param id The color resource ID
     * @return Color as integer
     */
    @Override
    public int getColor(int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    /**
     * Gets a drawable from resources.
     *
     * @param id The drawable resource ID
     * @return Drawable instance
     */
    @Override
    public Drawable getDrawable(int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * Gets an integer resource.
     *
     * @param id The integer resource ID
     * @return Integer value
     */
    @Override
    public int getInteger(int id) {
        return context.getResources().getInteger(id);
    }

    /**
     * Gets a quantity string.
     *
     * @param id Resource ID
     * @param quantity Quantity value
     * @param args Format arguments
     * @return Formatted string
     * @throws NotFoundException If resource not found
     */
    @Override
    public String getQuantityString(int id, int quantity, Object... args) throws NotFoundException {
        return context.getResources().getQuantityString(id, quantity, args);
    }

    /**
     * Gets a quantity text.
     *
     * @param id Resource ID
     * @param quantity Quantity value
     * @return Text character sequence
     * @throws NotFoundException If resource not found
     */
    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return context.getResources().getQuantityText(id, quantity);
    }

    /**
     * Gets a string array.
     *
     * @param id The string array resource ID
     * @return String array
     */
    @Override
    public String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    /**
     * Gets a text character sequence.
     *
     * @param id The text resource ID
     * @return Text character sequence
     */
    @Override
    public CharSequence getText(int id) {
        return context.getResources().getText(id);
    }

    /**
     * Checks if a mipmap resource exists.
     *
     * @param name The resource name
     * @return true if exists
     */
    public boolean hasMipmap(String name) {
        // Uses the same lookup as getMipmapByName but does not load the drawable.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName()) != 0;
    }
}
