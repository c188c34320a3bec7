/*
 * Presenter for a location details screen that keeps the current Location in locationSubject and
 * derives its favourite status into favouriteSubject. loadLocation fills the location subject from
 * the API repository, and observeLocation turns each emitted location into a favourite lookup.
 * Each user action reads the latest location, returns silently when none is loaded, logs an
 * analytics event and hands off to IntentLauncher or AppNavigator. Failures reach the view through
 * runOnView and showError, with a generic string when the throwable has no message. Every
 * subscription is registered with addDisposable.
 */
package app.locationdetails;

import android.text.TextUtils;

import com.dorvono.peppersdk.model.locations.Links;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.locations.LocationExternalLink;
import com.dorvono.peppersdk.model.locations.OpeningHours;
import com.dorvono.peppersdk.model.view.ModuleType;
import com.theporter.app.R;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.FavouriteLocationsManager;
import app.core.ProgressDialogFactory;

import app.util2.ErrorHandler;
import app.util2.IntentLauncher;

import app.navigation.AppNavigator;

import eventbus.EventBus;

import events.Events;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class LocationDetailsPresenter extends AbstractLocationDetailsPresenter {

    public final EventBus eventBus;
    public final PepperApiRepository pepperSdkHelper;
    public final PepperStorageHelper storageHelper;
    public final ProgressDialogFactory loadingManager;
    public final IntentLauncher externalLinksUtils;
    public final AppNavigator navigationCallback;
    public final AppResources resourceManager;
    public final FavouriteLocationsManager favouriteLocationsManager;
    /**
     * Replays the latest location to new subscribers; getValue serves as the current state for
     * every action method and is null until the first successful load.
     */
    public final BehaviorSubject<Location> locationSubject;
    /**
     * Written by observeLocation on each location and by toggleFavourite after an add or remove
     * finishes.
     */
    public final BehaviorSubject<Boolean> favouriteSubject;

    public LocationDetailsPresenter(EventBus eventBus, PepperApiRepository pepperSdkHelper, PepperStorageHelper storageHelper, ProgressDialogFactory loadingManager, IntentLauncher externalLinksUtils,
                                    AppNavigator navigationCallback, AppResources resourceManager, FavouriteLocationsManager favouriteLocationsManager) {
        this.eventBus = eventBus;
        this.pepperSdkHelper = pepperSdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.externalLinksUtils = externalLinksUtils;
        this.navigationCallback = navigationCallback;
        this.resourceManager = resourceManager;
        this.favouriteLocationsManager = favouriteLocationsManager;
        this.locationSubject = BehaviorSubject.create();
        this.favouriteSubject = BehaviorSubject.create();
    }

    @Override
    public BehaviorSubject<Location> getLocationSubject() {
        return this.locationSubject;
    }

    @Override
    public BehaviorSubject<Boolean> getFavouriteSubject() {
        return this.favouriteSubject;
    }

    @Override
    public void loadLocation(final String locationIdIncoming) {
        // Skips a reload only after the same id has loaded: calling loadLocation("a") twice
        // fetches once. While the first request is still pending, getValue is null, so a second
        // call issues another request.
        if (this.locationSubject.getValue() != null && Objects.equals(locationIdIncoming, this.locationSubject.getValue().getId())) return;
        // The request is given a progress dialog built with the fetching-location-details text;
        // results and errors arrive through the two callbacks below.
        Disposable locationFuture = this.pepperSdkHelper.getLocation(locationIdIncoming, ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.progress_fetching_location_details, false, 2, null)).subscribe(
            this::onLocationLoaded,
            this::onLocationLoadFailed
        );
        // Tracking the subscription lets the base presenter manage its lifetime together with the
        // others.
        addDisposable(locationFuture);
    }

    private void onLocationLoaded(Location location) {
        // Emitting here also feeds the observeLocation subscription, which republishes the
        // favourite status.
        this.locationSubject.onNext(location);
    }

    private void onLocationLoadFailed(Throwable throwable) {
        runOnView(
            v -> {
                String msg = throwable.getMessage();
                // Throwables such as a bare NullPointerException carry no message, so the generic
                // error string is shown instead of null.
                if (msg == null) msg = this.resourceManager.getString(R.string.error_abstract);
                v.showError(msg);
                return Unit.INSTANCE;
            }
        );
    }

    /**
     * Publishes the favourite status of each location that is loaded.
     */
    @Override
    public void observeLocation() {
        // Because the subject replays its latest value, subscribing after a location has loaded
        // runs the lookup immediately; subscribing earlier waits for the first load.
        Disposable locationFavouriteUpdateFuture = this.locationSubject.subscribe(
            (Location location) -> this.favouriteSubject.onNext(this.favouriteLocationsManager.isFavourite(location.getId()))
        );
        addDisposable(locationFavouriteUpdateFuture);
    }

    @Override
    public void dialPhone() {
        Location location = this.locationSubject.getValue();
        // Without a loaded location nothing happens, not even the analytics event.
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Location_Phone_Tapped");
        String phoneNumber = location.getPhoneNumber();
        // isEmpty treats both null and "" as missing, so the event is logged but no dialer opens.
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.navigationCallback.dialPhone(phoneNumber);
        }
    }

    @Override
    public String getOpeningHoursText() {
        Location location = this.getLocationSubject().getValue();
        // Empty string when nothing is loaded.
        if (location == null) return "";
        OpeningHours oh = location.getOpeningHours();
        // trimIndent drops the first and last blank lines and the shared twelve-space indent,
        // leaving seven lines of label plus hours; a Monday label "Mon: " with hours "9-5" gives
        // the first line "Mon: 9-5".
        return StringsKt.trimIndent("\n" +
            "            " + this.resourceManager.getString(R.string.opening_monday) + oh.getMonday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_tuesday) + oh.getTuesday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_wednesday) + oh.getWednesday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_thursday) + oh.getThursday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_friday) + oh.getFriday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_saturday) + oh.getSaturday() + "\n" +
            "            " + this.resourceManager.getString(R.string.opening_sunday) + oh.getSunday() + "\n" +
            "            ");
    }

    @Override
    public String getLocationId() {
        Location location = this.getLocationSubject().getValue();
        // Null when nothing is loaded, matching the empty state of the subject.
        return location == null ? null : location.getId();
    }

    @Override
    public void emailLocation() {
        Location location = this.getLocationSubject().getValue();
        if (location == null) return;
        this.externalLinksUtils.emailLocation(location);
    }

    @Override
    public void openDirections() {
        Location location = this.getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Location_Directions_Tapped");
        this.externalLinksUtils.showOnMap(location);
    }

    @Override
    public void toggleFavourite() {
        Location location = this.getLocationSubject().getValue();
        if (location == null) return;
        String locationId = location.getId();
        // A user who is not logged in gets no feedback; neither the favourite state nor the
        // subject changes.
        if (!this.storageHelper.isLoggedIn()) return;
        // The current state is read from the manager instead of favouriteSubject, so the toggle
        // follows the stored state even if the subject lags.
        boolean oldState = this.favouriteLocationsManager.isFavourite(locationId);
        boolean newState = !oldState;
        // The chosen add or remove task is wrapped by the error handler's dialog transformer,
        // which shows the progress dialog for the duration of the call.
        Completable toggleTask = (newState ? this.favouriteLocationsManager.addFavourite(locationId) : this.favouriteLocationsManager.removeFavourite(locationId))
            .compose(ErrorHandler.Companion.dialogCompletable(
                ProgressDialogFactory.createDialogFromResIdsDefaults(this.loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
            ));
        Disposable future = toggleTask.subscribe(
            () -> {
                // On success the new state is published and a marketing module event is posted, so
                // bus listeners can react to the change in favourites.
                this.favouriteSubject.onNext(newState);
                this.eventBus.post(new Events.ModuleTypeEvent(ModuleType.MARKETING));
            },
            error -> {
                // The subject was never changed optimistically, so this re-publishes the unchanged
                // state before showing the error with the same fallback text as a failed load.
                this.favouriteSubject.onNext(oldState);
                runOnView(v -> {
                    String msg = error.getMessage();
                    if (msg == null) msg = this.resourceManager.getString(R.string.error_abstract);
                    v.showError(msg);
                    return Unit.INSTANCE;
                });
            }
        );
        addDisposable(future);
    }

    @Override
    public void shareLocation() {
        Location location = this.getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Share");
        // Sharing needs the address for its short maps link; without an address only the analytics
        // event is logged.
        if (location.getAddress() != null) {
            this.externalLinksUtils.shareText(location.getTitle(), location.getAddress().getGoogleMapsShortUrl());
        }
    }

    @Override
    public void openFacebook() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Facebook");
        Links links = location.getLinks();
        // Each social link needs the links object, the network entry and its parameters to be
        // non-null; if any is missing, only the analytics event is logged.
        if (links != null && links.getFacebook() != null) {
            String parameter = links.getFacebook().getParameters();
            if (parameter != null) {
                this.externalLinksUtils.openFacebookPage(parameter);
            }
        }
    }

    @Override
    public void openFoursquare() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Foursquare");
        Links links = location.getLinks();
        // Same null chain as the Facebook case, with the parameters passed on as the venue.
        if (links != null && links.getFoursquare() != null) {
            String parameter = links.getFoursquare().getParameters();
            if (parameter != null) {
                this.externalLinksUtils.openFoursquareVenue(parameter);
            }
        }
    }

    @Override
    public void openTwitter() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Twitter");
        Links links = location.getLinks();
        // Same null chain, with the parameters passed on as the profile.
        if (links != null && links.getTwitter() != null) {
            String parameter = links.getTwitter().getParameters();
            if (parameter != null) {
                this.externalLinksUtils.openTwitterProfile(parameter);
            }
        }
    }

    @Override
    public void openInstagram() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Instagram");
        Links links = location.getLinks();
        // Same null chain, with the parameters passed on as the profile.
        if (links != null && links.getInstagram() != null) {
            String parameter = links.getInstagram().getParameters();
            if (parameter != null) {
                this.externalLinksUtils.openInstagramProfile(parameter);
            }
        }
    }

    @Override
    public void openUber() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Uber");
        // Geo is checked as the source of the latitude and longitude; without it only the event is
        // logged.
        if (location.getGeo() != null) {
            this.externalLinksUtils.openUber(location.getLatitude(), location.getLongitude(), location.getTitle());
        }
    }

    @Override
    public void openHailo() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_Hailo");
        if (location.getGeo() != null) {
            // The destination label is the full address when one exists, otherwise the title.
            this.externalLinksUtils.openHailo(location.getLatitude(), location.getLongitude(), location.getAddress() != null ? location.getAddress().getFullAddress() : location.getTitle());
        }
    }

    @Override
    public void openCityMapper() {
        Location location = getLocationSubject().getValue();
        if (location == null) return;
        AnalyticsTracker.instance.logEvent("Link_Button_Tapped_City_Mapper");
        if (location.getGeo() != null) {
            // Only coordinates are passed here, with no label.
            this.externalLinksUtils.openCitymapper(location.getLatitude(), location.getLongitude());
        }
    }
}
