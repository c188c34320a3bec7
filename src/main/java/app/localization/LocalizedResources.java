package app.localization;

import android.content.res.Resources;

import app.config.PluralUnit;
import app.config.TextKey;

/**
 * Resources whose texts are replaced by the server's copy where it has one (see Localization): a
 * string under the key of its TextKey, a plural under the key or plural key of its PluralUnit.
 */
public class LocalizedResources extends Resources {
    private final Resources base;

    @SuppressWarnings("deprecation")
    public LocalizedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        for (TextKey key : TextKey.values()) {
            String text = key.code == id ? Localization.instance.get(key.key) : null;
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
