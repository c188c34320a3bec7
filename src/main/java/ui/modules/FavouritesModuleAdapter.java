/*
 * Supplies views for a module listing the signed-in user's favourite locations. load() fetches the
 * location list from the API repository and replaces the held list, notifying the callback once
 * the request ends either way. getCount and instantiateItem read that list together with the login
 * state and add one trailing slot for adding a favourite. Signed-out users get a single
 * add-favourite item and no request.
 */
package ui.modules;

import android.view.View;
import android.view.ViewGroup;

import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.view.BannerSize;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;

import java.util.ArrayList;
import java.util.List;

import ui.home.ModuleViewFactory;

import kotlin.jvm.internal.Intrinsics;

public final class FavouritesModuleAdapter implements ModuleSource {
    public final List<Location> locations;
    public final PepperApiRepository sdk;
    public final TenantSettingsRepository configManager;

    public final ModuleViewFactory itemFactory;

    public final PepperStorageHelper storage;

    public FavouritesModuleAdapter(
            ModuleViewFactory moduleItemFactory,
            PepperStorageHelper storageHelper,
            PepperApiRepository pepperSdk,
            TenantSettingsRepository configDataManager
    ) {
        Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(pepperSdk, "pepperSdk");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.itemFactory = moduleItemFactory;
        this.storage = storageHelper;
        this.sdk = pepperSdk;
        this.configManager = configDataManager;
        this.locations = new ArrayList<>();
    }

    public static final void notifyLoaded(ModuleSource.LoadCallback callback) {
        callback.onComplete();
    }

    public static final void onLocationsLoaded(FavouritesModuleAdapter this$0, List<? extends Location> it) {
        this$0.locations.clear();
        List<Location> list = this$0.locations;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        list.addAll(it);
    }

    public static final void onLocationsError(FavouritesModuleAdapter this$0, Throwable it) {
        this$0.locations.clear();
    }

    @Override
    public int getCount() {
        // One slot per location plus a trailing add slot, capped by the tenant maximum: 3
        // locations with a maximum of 5 give 4, with a maximum of 2 give 2; signed-out users get
        // the smaller of 1 and the maximum.
        int locCount = storage.isLoggedIn() ? 1 + locations.size() : 1;
        return Math.min(locCount, configManager.getMaxFavouritesCount());
    }

    @Override
    public int getItemsPerWidth() {
        final int MAX_LIMIT = 1;
        // A tenant maximum of exactly 1 shows one item per width; any other maximum uses the
        // favourite-listing banner width.
        if (configManager.getMaxFavouritesCount() == MAX_LIMIT) {
            return MAX_LIMIT;
        } else {
            return BannerSize.FAVOURITE_LISTING.getItemsPerWidth();
        }
    }

    @Override
    public void load(LoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!storage.isLoggedIn()) {
            callback.onComplete();
        } else {
            // doFinally calls the callback after success or error, so it fires once per request;
            // the list is refilled on success and emptied on error.
            Intrinsics.checkNotNullExpressionValue(
                    sdk.getLocationList().doFinally(() -> notifyLoaded(callback))
                            .subscribe(it -> onLocationsLoaded(this, it), it -> onLocationsError(this, it)),
                    "pepperSdk.favouriteSumma\u2026lear()\n                })");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        View view;
        if (storage.isLoggedIn()) {
            // Positions past the last location fall through to the add item; its flag is false
            // only at position 0, which lands here only when there are no locations.
            if (position < locations.size()) {
                view = itemFactory.createFavouriteLocationItem(locations.get(position), collection);
            } else {
                view = itemFactory.createFavouriteAddItem(collection, position != 0);
            }
        } else {
            view = itemFactory.createAddFavouriteItem(collection);
        }

        collection.addView(view);
        return view;
    }
}
