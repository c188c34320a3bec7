/*
 * Reads and edits the signed-in user's favourite location ids. isFavourite checks the user held by
 * the storage helper. addFavourite and removeFavourite copy that user's list, decide from it
 * whether a request is needed, and send the whole new list through the SDK helper's
 * updateUserDetails, exposing the outcome as a Completable. A logged-out state or a missing user
 * makes either edit fail with the generic error text. The favourite limit comes from tenant
 * settings.
 */
package app.core;

import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.dialogs.InfoDialog;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class FavouriteLocationsManager {
    public final PepperStorageHelper storage;
    public final AppResources resources;
    public final PepperApiRepository sdk;
    /**
     * Lazy holder for the favourite limit. Tenant settings are queried on the first
     * getMaxFavourites call and the value is reused afterwards, so a later settings change is not
     * seen by this instance.
     */
    public final Lazy maxFavourites$delegate;

    public FavouriteLocationsManager(TenantSettingsRepository configDataManager,
                                     PepperStorageHelper storageHelper,
                                     AppResources resourceManager,
                                     PepperApiRepository sdkHelper) {
        super();
        Intrinsics.checkNotNullParameter(configDataManager,"configDataManager");
        Intrinsics.checkNotNullParameter(storageHelper,"storageHelper");
        Intrinsics.checkNotNullParameter(resourceManager,"resourceManager");
        Intrinsics.checkNotNullParameter(sdkHelper,"sdkHelper");
        this.storage = storageHelper;
        this.resources = resourceManager;
        this.sdk = sdkHelper;
        this.maxFavourites$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<Integer>() {
            @Override
            public Integer invoke() {
                return configDataManager.getMaxFavouritesCount();
            }
        });
    }

    public final int getMaxFavourites() {
        return ((Number)this.maxFavourites$delegate.getValue()).intValue();
    }

    public final boolean isFavourite(String locationId) {
        Intrinsics.checkNotNullParameter(locationId,"locationId");
        // A logged-out state answers false without reading the stored user.
        if(!this.storage.isLoggedIn()){
            return false;
        }
        User user = this.storage.getUser();
        if (user != null) {
            List favouriteLocations = user.getFavouriteLocations();
            if (favouriteLocations != null) {
                return favouriteLocations.contains(locationId);
            }
        }
        return false;
    }

    public final Completable addFavourite(String locationId) {
        Intrinsics.checkNotNullParameter(locationId,"locationId");
        User user;
            if(this.storage.isLoggedIn()){
            user = this.storage.getUser();
        }else{
            user = null;
        }
        if (user == null) {
            Completable result = Completable.error((Throwable) (new IllegalStateException(this.resources.getString(R.string.error_abstract))));
            Intrinsics.checkNotNullExpressionValue(result,"error(\n                I\u2026_abstract))\n            )");
            return result;
        } else {
            List favouriteLocations = user.getFavouriteLocations();
            // Works on a mutable copy with null entries dropped, so a null list behaves like an
            // empty one and nulls are absent from any list sent back.
            List currentLocations = favouriteLocations !=null? CollectionsKt.toMutableList(CollectionsKt.filterNotNull(favouriteLocations)):new ArrayList();

            Completable result;
            // Adding an id that is already present completes at once, with no request and no
            // analytics event.
            if (currentLocations.contains(locationId)) {
                result = Completable.complete();
                Intrinsics.checkNotNullExpressionValue(result,"{\n                Comple\u2026.complete()\n            }");
            } else if (currentLocations.size() >= this.getMaxFavourites()) {
                // Reached when the stored count is already at the limit. For example, with a limit
                // of 3 and three ids stored, a fourth is refused. A limit of exactly 1 gets the
                // singular message and any other limit gets the plural one.
                Throwable errorToEmit = this.getMaxFavourites() == 1 ?
                        new PepperError(this.resources.getString(R.string.error_max_favourite_locations_reached_single)) :
                        new PepperError(this.resources.getString(R.string.error_max_favourite_locations_reached));
                result = Completable.error(errorToEmit);
                Intrinsics.checkNotNullExpressionValue(result,"{\n                Comple\u2026          )\n            }");
            } else {
                UpdateUserDetailsRequest  request=   new UpdateUserDetailsRequest();
                // The request carries the full new list, the existing ids in order with the new id
                // appended, not just the added id.
                request.setFavouriteLocations(CollectionsKt.plus(currentLocations,locationId));
                // The analytics event fires only when the update emits a user; ignoreElement then
                // drops that user, so callers see only completion or the error.
                result = this.sdk.updateUserDetails(request,(InfoDialog)null).doOnSuccess(
                        updatedUser -> AnalyticsTracker.INSTANCE.trackFavouriteLocationSwitchTapped(locationId,true)
                ).ignoreElement();
                Intrinsics.checkNotNullExpressionValue(result,"{\n                val up\u2026reElement()\n            }");
            }

            return result;
        }
    }

    public final Completable removeFavourite(String locationId) {
        Intrinsics.checkNotNullParameter(locationId,"locationId");
        User user;
        if(this.storage.isLoggedIn()){
            user = this.storage.getUser();
        }else{
            user = null;
        }
        if (user == null) {
            Completable result = Completable.error((Throwable)(new IllegalStateException(this.resources.getString(R.string.error_abstract))));
            Intrinsics.checkNotNullExpressionValue(result,"error(\n                I\u2026_abstract))\n            )");
            return result;
        } else {
            List favouriteLocations = user.getFavouriteLocations();
            List currentLocations = favouriteLocations !=null? CollectionsKt.toMutableList(CollectionsKt.filterNotNull(favouriteLocations)):new ArrayList();

            Completable result;
            // Removing an id that is not stored completes at once with no request, and removal has
            // no limit check.
            if (!currentLocations.contains(locationId)) {
                result = Completable.complete();
                Intrinsics.checkNotNullExpressionValue(result,"{\n                Comple\u2026.complete()\n            }");
            } else {
                UpdateUserDetailsRequest  request=   new UpdateUserDetailsRequest();
                // minus drops only the first occurrence of the id and keeps the rest of the list
                // in order.
                request.setFavouriteLocations(CollectionsKt.minus(currentLocations,locationId));
                result = this.sdk.updateUserDetails(request,(InfoDialog)null).doOnSuccess(
                        updatedUser -> AnalyticsTracker.INSTANCE.trackFavouriteLocationSwitchTapped(locationId,false)
                ).ignoreElement();
                Intrinsics.checkNotNullExpressionValue(result,"{\n                val up\u2026reElement()\n            }");
            }

            return result;
        }
    }
}
