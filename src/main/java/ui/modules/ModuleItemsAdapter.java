/*
 * Supplies call-to-action views for a module's static items: load() completes immediately, the
 * count is the item list size (0 when null), and each position becomes a CTA view from the
 * factory. Two items are shown per width whatever the module display says.
 */
package ui.modules;

import android.view.View;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleItem;

import java.util.List;

import ui.home.ModuleViewFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleItemsAdapter implements ModuleSource {
    public final Module module;
    public final ModuleViewFactory itemFactory;
    public final int itemsPerWidth;

    public ModuleItemsAdapter(Module module, ModuleViewFactory moduleItemFactory) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        this.module = module;
        this.itemFactory = moduleItemFactory;
        // Fixed at 2 regardless of the module's display settings.
        this.itemsPerWidth = 2;
    }

    @Override
    public int getCount() {
        List<ModuleItem> items = module.getItems();
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemsPerWidth() {
        return itemsPerWidth;
    }

    @Override
    public void load(LoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.onComplete();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        List<ModuleItem> items = module.getItems();
        if (items != null) {
            // A null list or out-of-range position throws IllegalArgumentException rather than
            // producing a view.
            ModuleItem item = CollectionsKt.getOrNull(items, position);
            if (item != null) {
                View view = itemFactory.createCtaItem(module, item, collection);
                collection.addView(view);
                return view;
            }
        }
        throw new IllegalArgumentException();
    }
}
