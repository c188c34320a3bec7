package app.localization;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.PluralUnit;
import app.config.TextKey;

/**
 * Resources whose texts are replaced by the server's copy where it has one (see Localization): a
 * string under the key of its TextKey, a plural under the key or plural key of its PluralUnit.
 */
public class LocalizedResources extends Resources {
    /** The TextKey keys of each string resource (a few resources stand under two keys), read once. */
    private static final Map<Integer, List<String>> TEXT_KEYS = new HashMap<>();

    static {
        for (TextKey key : TextKey.values()) {
            List<String> keys = TEXT_KEYS.get(key.code);
            if (keys == null) TEXT_KEYS.put(key.code, keys = new ArrayList<>());
            keys.add(key.key);
        }
    }

    private final Resources base;

    @SuppressWarnings("deprecation")
    public LocalizedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        List<String> keys = TEXT_KEYS.get(id);
        for (int i = 0; keys != null && i < keys.size(); i++) {
            String text = Localization.instance.get(keys.get(i));
            if (text != null) return text;
        }
        return base.getText(id);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        for (PluralUnit unit : PluralUnit.values()) {
            String text = unit.pluralResId == id ? Localization.instance.get(quantity == 1 ? unit.key : unit.pluralKey) : null;
            if (text != null) return text;
        }
        return base.getQuantityText(id, quantity);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return getText(id).toString();
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return String.format(getConfiguration().getLocales().get(0), getString(id), formatArgs);
    }
}
