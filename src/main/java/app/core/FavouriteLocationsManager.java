package app.core;

import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import io.reactivex.b_2;

import java.util.ArrayList;
import java.util.List;

import kk.r_2;

import yj.g_2;
import yj.h_2;

import zj.c0_2;

public final class FavouriteLocationsManager {
    public final PepperStorageHelper storage;
    public final AppResources resources;
    public final PepperApiRepository sdk;
    public final g_2 maxFavourites$delegate;

    public FavouriteLocationsManager(TenantSettingsRepository configDataManager,
                                     PepperStorageHelper storageHelper,
                                     AppResources resourceManager,
                                     PepperApiRepository sdkHelper) {
        super();
        r_2.h(configDataManager,"configDataManager");
        r_2.h(storageHelper,"storageHelper");
        r_2.h(resourceManager,"resourceManager");
        r_2.h(sdkHelper,"sdkHelper");
        this.storage = storageHelper;
        this.resources = resourceManager;
        this.sdk = sdkHelper;
        this.maxFavourites$delegate = h_2.a(new jk.a_2<Integer>() {
            @Override
            public Integer invoke() {
                return configDataManager.getMaxFavouritesCount();
            }
        });
    }

    public final int getMaxFavourites() {
        return ((Number)this.maxFavourites$delegate.getValue()).intValue();
    }

    /**
     * Signed-out users, and users with no stored user or no favourites list, have no favourites,
     * so the result is false.
     */
    public final boolean isFavourite(String locationId) {
        r_2.h(locationId,"locationId");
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

    /**
     * Completes without a request when the id is already a favourite. Fails when signed out or
     * when the list is full. The message uses the single form when the limit is 1.
     */
    public final b_2 addFavourite(String locationId) {
        r_2.h(locationId,"locationId");
        User user;
            if(this.storage.isLoggedIn()){
            user = this.storage.getUser();
        }else{
            user = null;
        }
        if (user == null) {
            // Signed out and signed in with no stored user both fail with the same generic error.
            b_2 result = b_2.p((Throwable) (new IllegalStateException(this.resources.getString(R.string.error_abstract))));
            r_2.g(result,"error(\n                I\u2026_abstract))\n            )");
            return result;
        } else {
            List favouriteLocations = user.getFavouriteLocations();
            // A missing favourites list counts as empty.
            List currentLocations = favouriteLocations !=null? c0_2.R0(c0_2.b0(favouriteLocations)):new ArrayList();

            b_2 result;
            if (currentLocations.contains(locationId)) {
                result = b_2.e();
                r_2.g(result,"{\n                Comple\u2026.complete()\n            }");
            } else if (currentLocations.size() >= this.getMaxFavourites()) {
                Throwable errorToEmit = this.getMaxFavourites() == 1 ?
                        new PepperError(this.resources.getString(R.string.error_max_favourite_locations_reached_single)) :
                        new PepperError(this.resources.getString(R.string.error_max_favourite_locations_reached));
                result = b_2.p(errorToEmit);
                r_2.g(result,"{\n                Comple\u2026          )\n            }");
            } else {
                UpdateUserDetailsRequest  request=   new UpdateUserDetailsRequest();
                // The request sends the whole favourites list, built from the current list and
                // this id, not only the change.
                request.setFavouriteLocations(c0_2.z0(currentLocations,locationId));
                result = this.sdk.updateUserDetails(request,(String)null).n(
                        updatedUser -> InstanceProvider.INSTANCE.trackFavouriteLocationSwitch(locationId,true)
                ).v();
                r_2.g(result,"{\n                val up\u2026reElement()\n            }");
            }

            return result;
        }
    }

    /**
     * Removing an id that isn't a favourite completes without calling the server. Signed-out users
     * get the generic error.
     */
    public final b_2 removeFavourite(String locationId) {
        r_2.h(locationId,"locationId");
        User user;
        if(this.storage.isLoggedIn()){
            user = this.storage.getUser();
        }else{
            user = null;
        }
        if (user == null) {
            b_2 result = b_2.p((Throwable)(new IllegalStateException(this.resources.getString(R.string.error_abstract))));
            r_2.g(result,"error(\n                I\u2026_abstract))\n            )");
            return result;
        } else {
            List favouriteLocations = user.getFavouriteLocations();
            List currentLocations = favouriteLocations !=null? c0_2.R0(c0_2.b0(favouriteLocations)):new ArrayList();

            b_2 result;
            if (!currentLocations.contains(locationId)) {
                result = b_2.e();
                r_2.g(result,"{\n                Comple\u2026.complete()\n            }");
            } else {
                UpdateUserDetailsRequest  request=   new UpdateUserDetailsRequest();
                request.setFavouriteLocations(c0_2.v0(currentLocations,locationId));
                result = this.sdk.updateUserDetails(request,(String)null).n(
                        updatedUser -> InstanceProvider.INSTANCE.trackFavouriteLocationSwitch(locationId,true)
                ).v();
                r_2.g(result,"{\n                val up\u2026reElement()\n            }");
            }

            return result;
        }
    }
}
