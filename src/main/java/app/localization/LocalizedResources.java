package app.localization;

import android.content.res.Resources;

/**
 * Resources whose texts are replaced by the server's copy where it has one (see Localization).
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
        String text = Localization.instance.get(base.getResourceEntryName(id));
        return text != null ? text : base.getText(id);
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
