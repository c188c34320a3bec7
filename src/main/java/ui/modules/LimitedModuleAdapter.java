/*
 * Supplies views straight from a module's static item list, with no network loading: load()
 * completes immediately, the count is the item count capped at 10, and each position is rendered
 * as a static item view by the view factory. Items per width come from the module display, falling
 * back to its banner size.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LimitedModuleAdapter implements ModuleSource {
    public static final Companion Companion = new Companion(null);
    public final Module module;
    public final ModuleViewFactory itemFactory;
    public final PepperStorageHelper storage;
    public final int itemsPerWidth;

    public LimitedModuleAdapter(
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
        // A display without an explicit items-on-screen value falls back to its banner size; for
        // example, a null value with a banner giving 2 yields 2 items per width.
        if (itemsOnScreen == null) {
            itemsOnScreen = display.getBannerSize().getItemsPerWidth();
        }
        itemsPerWidth = itemsOnScreen.intValue();
    }

    @Override
    public int getCount() {
        List<ModuleItem> items = module.getItems();
        // A null item list counts as 0; a list of 14 items shows only the first 10.
        return Math.min(items != null ? items.size() : 0, 10);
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
            // getOrNull turns an out-of-range position into null, so both a missing list and a bad
            // position reach the IllegalArgumentException below.
            ModuleItem item = CollectionsKt.getOrNull(items, position);
            if (item != null) {
                View view = itemFactory.createStaticItemView(module, item, collection);
                collection.addView(view);
                return view;
            }
        }
        throw new IllegalArgumentException();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
