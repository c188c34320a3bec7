/*
 * Supplies grid views from a module's static item list without loading anything: load() completes
 * at once, every item is counted, and each position becomes a static item view from the factory.
 * Items per width follow the display's items-on-screen value or, when that is null, its banner
 * size.
 */
package ui.modules;

import android.view.View;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleDisplay;
import com.dorvono.peppersdk.model.view.ModuleItem;

import app.api.service.PepperStorageHelper;

import java.util.List;

import ui.home.ModuleViewFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleGridAdapter implements ModuleSource {
    public final Module module;

    public final ModuleViewFactory itemFactory;

    public final PepperStorageHelper storage;
    public final int itemsPerWidth;

    public ModuleGridAdapter(
            Module module,
            ModuleViewFactory moduleItemFactory,
            PepperStorageHelper storageHelper
    ) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.module = module;
        this.itemFactory = moduleItemFactory;
        this.storage = storageHelper;
        ModuleDisplay display = module.getDisplay();
        Number itemsOnScreen = display.getItemsOnScreen();
        // Null means the display sets no explicit count, so the banner size decides.
        if (itemsOnScreen == null) {
            itemsOnScreen = display.getBannerSize().getItemsPerWidth();
        }
        itemsPerWidth = itemsOnScreen.intValue();
    }

    @Override
    public int getCount() {
        List<ModuleItem> items = module.getItems();
        // Uncapped, unlike the limited adapter: every item is counted, and a null list gives 0.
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
            // An index outside the list or a null list ends in IllegalArgumentException, so
            // callers must stay below getCount().
            ModuleItem item = CollectionsKt.getOrNull(items, position);
            if (item != null) {
                View view = itemFactory.createStaticItemView(module, item, collection);
                collection.addView(view);
                return view;
            }
        }
        throw new IllegalArgumentException();
    }
}
