/*
 * Contract the module adapters implement: count, items per width, callback-signalled loading and
 * per-position views.
 */
package ui.modules;

import android.view.ViewGroup;

public interface ModuleSource {
    int getCount();
    int getItemsPerWidth();
    void load(LoadCallback callback);
    Object instantiateItem(ViewGroup collection, int i);

    interface LoadCallback {
        void onComplete();
    }
}
