/*
 * Presenter for the screen that opens the embedded DJ app. A nearby-location stream selects the
 * first result, and setLocation immediately tries to launch; the launch needs an attached view, a
 * selected location and a stored user to build credentials, a venue profile and theme settings for
 * the view. Alongside this run a startup flow (tenant settings and user refresh together, then the
 * active layout), top-ups and status prompts, check-ins reported through SearchCallback,
 * credential updates and a review request once per init. Subscriptions are kept through
 * addDisposable, and view calls go through runWhenReady.
 */
package app.main;

import android.text.TextUtils;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.users.Extended;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.LocationHolder;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.AppResources;
import app.core.FcmTokenManager;
import app.core.InAppReviewManager;
import app.core.PrepayChecker;
import app.core.TenantSettingsRepository;

import app.modules.ModuleRepository;
import app.navigation.AppNavigator;
import app.core.optional.Optional;
import app.ui.theme.TemplatedUiSettings;
import eventbus.EventBus;
import events.Events;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class SecretDjPresenterImpl extends SecretDjPresenter {
    public final PepperStorageHelper sessionManager;
    public final PepperApiRepository sdkHelper;
    public final EventBus eventBus;
    public final LocationHolder locationRepository;
    public final AppResources resourceManager;
    public final TemplatedUiSettings uiSettingsProvider;
    public final CheckInManager checkInManager;
    public final AppNavigator navigationCallback;
    public final ModuleRepository layoutFetcher;
    /**
     * Null until the first nonempty location list or an explicit setLocation; launchSecretDj does
     * nothing while it is null.
     */
    public Location selectedLocation;
    public final PrepayChecker paymentModeManager;
    public final TopUpManager topUpManager;
    public final FcmTokenManager userDataManager;
    public final TenantSettingsRepository configDataManager;
    /**
     * Cleared by onInit; maybeRequestReview keeps asking for a review until the manager's one returns
     * true.
     */
    public boolean reviewRequested;
    public final InAppReviewManager inAppReviewManager;
    public SecretDjPresenterImpl(
            PepperStorageHelper sessionManager,
            PepperApiRepository sdkHelper,
            EventBus eventBus,
            LocationHolder locationRepository,
            AppResources resourceManager,
            TemplatedUiSettings uiSettingsProvider,
            CheckInManager checkInManager,
            AppNavigator navigationCallback,
            ModuleRepository layoutFetcher,
            PrepayChecker paymentModeManager,
            TopUpManager topUpManager,
            FcmTokenManager userDataManager,
            TenantSettingsRepository configDataManager,
            InAppReviewManager inAppReviewManager
    ) {
        this.sessionManager = sessionManager;
        this.sdkHelper = sdkHelper;
        this.eventBus = eventBus;
        this.locationRepository = locationRepository;
        this.resourceManager = resourceManager;
        this.uiSettingsProvider = uiSettingsProvider;
        this.checkInManager = checkInManager;
        this.navigationCallback = navigationCallback;
        this.layoutFetcher = layoutFetcher;
        this.paymentModeManager = paymentModeManager;
        this.topUpManager = topUpManager;
        this.userDataManager = userDataManager;
        this.configDataManager = configDataManager;
        this.inAppReviewManager = inAppReviewManager;
    }

    /**
     * Keeps only the items of the response, and its other fields are dropped.
     */
    public static List<Location> extractItems(PagedItemsListResponse<Location> response) throws Exception {
        return response.getItems();
    }

    /**
     * Each emitted list replaces the selection with its first entry and relaunches; a null or
     * empty list keeps the previous location.
     */
    private void onLocationsLoaded(List<Location> locations) throws Exception {
        if (locations != null && !locations.isEmpty()) {
            setLocation(locations.get(0));
        }
    }

    /**
     * Shared error sink for top-ups and the startup flow: a top-up timeout gets its own view call,
     * and every other error is shown by its message.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        if (throwable instanceof TopUpManager.TopUpTimeoutError) {
            runWhenReady(SecretDjView::showTopUpTimeout);
        } else {
            runWhenReady(view -> reportError(throwable, view));
        }
    }

    public static void reportError(Throwable throwable, SecretDjView view) {
        // getMessage can be null, so the view may receive a null message.
        view.showMessage(throwable.getMessage());
    }

    private void onLayoutFetched(Boolean layoutUpdated) throws Exception {
        // Unboxes the flag, so a null result would throw; true navigates home through the
        // navigator, and false asks the view to show an error.
        if (layoutUpdated) {
            navigationCallback.showHome();
        } else {
            runWhenReady(SecretDjView::showLayoutUpdateError);
        }
    }

    private void publishCheckInEvent(Boolean checkedIn) throws Exception {
        // buildStartupFlow always passes true here, so every successful startup posts a
        // CloseEvent.
        if (checkedIn) {
            eventBus.post(new Events.CloseEvent());
        }
    }

    private void checkUserConsent(User user) throws Exception {
        // Without data-sharing consent only the prompt is shown; the token fetch and the birthdate
        // check run only after consent.
        if (!user.hasAgreedToShareData()) {
            runWhenReady(SecretDjView::showConsentPrompt);
        } else {
            userDataManager.fetchToken(false);
            // All three must hold: a missing birthdate, a configured minimum age and age requests
            // enabled; only then is the view told to show loading.
            if (
                    !user.hasBirthdate() &&
                            configDataManager.hasRegistrationMinimumAge() &&
                            configDataManager.isAgeRequestEnabled()
            ) {
                runWhenReady(SecretDjView::showLoading);
            }
        }
    }

    public static Boolean trueSupplier() throws Exception {
        return Boolean.TRUE;
    }

    private SingleSource<PagedItemsListResponse<Location>> fetchNearbyLocations(Optional coordinate) throws Exception {
        // The optional's value is cast to an Android Location, so an Optional holding another type
        // fails here.
        return sdkHelper.getNearbyLocations(
                (android.location.Location) coordinate.getValue(),
                50,
                null
        );
    }

    public final io.reactivex.Completable buildSettingsRefresh() {
        return configDataManager.refreshTenantSettings();
    }

    public final io.reactivex.Completable buildUserCompletable() {
        // When logged out this completes at once, so the startup merge is not held up; when logged
        // in, the refreshed user goes through the consent check and is then discarded, while a
        // refresh failure propagates.
        if (sessionManager.isLoggedIn()) {
            return sdkHelper.refreshUser(null)
                    .doOnSuccess(this::checkUserConsent)
                    .ignoreElement();
        } else {
            return io.reactivex.Completable.complete();
        }
    }

    public void setLocation(Location location) {
        // The field must be set first because launchSecretDj reads it.
        this.selectedLocation = location;
        this.launchSecretDj();
    }

    public final void publishLaunchEvents() {
        // Posted in this fixed order on every onStart: pay, logout, reload, then dismiss.
        eventBus.post(new Events.PayEvent());
        eventBus.post(new Events.LogoutEvent());
        eventBus.post(new Events.ReloadEvent());
        eventBus.post(new Events.DismissEvent());
    }

    @Override
    public void onInit() {
        // Resetting reviewRequested lets maybeRequestReview ask for a review again.
        this.sessionManager.setOnboarding(true);
        this.reviewRequested = false;
    }

    @Override
    public void checkIn(String locationId, SearchCallback callback) {
        // A null id fails at once with the localized no-locations error and makes no request;
        // otherwise the location is fetched by id, passed to checkInManager.checkIn, and the
        // result or the error message reaches the callback.
        if (locationId != null) {
            this.addDisposable(
                    this.sdkHelper.getLocation(locationId, null)
                            .flatMap(this.checkInManager::checkIn)
                            .subscribe(callback::onCheckedIn, throwable -> reportCheckInError(callback, throwable))
            );
        } else {
            callback.onError(this.resourceManager.getString(R.string.error_no_locations));
        }
    }

    public static void reportCheckInError(SearchCallback callback, Throwable throwable) throws Exception {
        callback.onError(throwable.getMessage());
    }

    @Override
    public Observable<List<Location>> fetchLocations() {
        // Cold until subscribed. Each new coordinate from the location stream starts a fresh
        // nearby lookup and disposes of the one still in flight, so only the latest position's
        // results come through; each result list is saved to the session and then selects a
        // location.
        return this.locationRepository.locationStream()
                .switchMapSingle(this::fetchNearbyLocations)
                .map(SecretDjPresenterImpl::extractItems)
                .doOnNext(this.sessionManager::saveShortDebugLocations)
                .doOnNext(this::onLocationsLoaded);
    }

    @Override
    public void launchSecretDj() {
        // Returns quietly without a view, a selected location or a stored user, so nothing is
        // launched in those cases.
        if (this.getView() != null && this.selectedLocation != null) {
            String companyName = this.selectedLocation.getTitle();
            Double lon = this.selectedLocation.getLongitude();
            Double lat = this.selectedLocation.getLatitude();
            User user = this.sessionManager.getUser();
            CheckIn checkIn = this.sessionManager.getCurrentCheckIn();
            if (user != null) {
                String tenantUrl = this.configDataManager.getSecretDjUrl();
                String emailPrefix = this.resourceManager.getString(R.string.secret_dj_screen_name_prefix);
                // A user without extended data gets a null screen name and password, and
                // SecretDjCredentials receives them that way.
                String screenname = user.getExtended() != null ? user.getExtended().secretDJScreenname : null;
                String password = user.getExtended() != null ? user.getExtended().secretDJPassword : null;
                // The DJ-side venue id comes from the location's extended property secretDjId.
                String locationId = this.selectedLocation.getExtendedProperty("secretDjId");
                SecretDjCredentials credentials = new SecretDjCredentials(
                        tenantUrl,
                        emailPrefix,
                        user.getFirstName(),
                        user.getLastName(),
                        screenname,
                        password
                );
                // The third argument is true only when a current check-in exists at this location:
                // a stored check-in whose location id equals the selected id gives true, and no
                // check-in or a different id gives false.
                Profile profile = new Profile(
                        locationId,
                        companyName,
                        checkIn != null && TextUtils.equals(checkIn.getLocationId(), this.selectedLocation.getId()),
                        lon,
                        lat
                );
                // The arguments are positional, so the order of these theme values must match the
                // UiSettings constructor or colors land in the wrong slots.
                UiSettings settings = new UiSettings(
                        R.mipmap.alert_background,
                        uiSettingsProvider.getTintColor(),
                        uiSettingsProvider.getBackgroundColor(),
                        uiSettingsProvider.getBackgroundColorLight(),
                        uiSettingsProvider.getBodyTextColor(),
                        uiSettingsProvider.getMutedTextColor(),
                        uiSettingsProvider.getPrimaryActionTextColor(),
                        uiSettingsProvider.getPrimaryActionBackgroundColor(),
                        uiSettingsProvider.getDividerColor(),
                        uiSettingsProvider.getPrimaryActionRippleColor(),
                        uiSettingsProvider.getDisabledColor(),
                        uiSettingsProvider.getMixedColor(),
                        uiSettingsProvider.getStrokeColor(),
                        uiSettingsProvider.getMixedRippleColor(),
                        uiSettingsProvider.isUseRoundedCorners()
                );
                this.getView().launchSecretDjApp(credentials, profile, settings);
            }
        }
    }

    @Override
    public void onNoop() {
    }

    @Override
    public void topUpAlternativeAmount() {
        this.topUp(configDataManager.getTopUpAmountAlternative());
    }

    @Override
    public void topUpDefaultAmount() {
        this.topUp(configDataManager.getTopUpAmountDefault());
    }

    public final void topUp(int topUpAmount) {
        // Without a stored payment card no top-up is attempted, and the view shows its
        // no-locations state instead.
        if (this.sessionManager.getPaymentCard() == null) {
            this.runWhenReady(SecretDjView::showNoLocations);
            return;
        }
        // Success needs no handling; failures, including a top-up timeout, go to onLoadError.
        this.addDisposable(
                this.topUpManager.topUp(this.sessionManager.getPaymentCard().getMethodType(), topUpAmount)
                        .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, this::onLoadError)
        );
    }

    @Override
    public void runStartupFlow() {
        // The emitted value is ignored because the flow posts its own event; errors surface
        // through onLoadError.
        this.addDisposable(this.buildStartupFlow().subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), this::onLoadError));
    }

    @Override
    public void checkStatus() {
        // Only logged-in prepay users are prompted, and others see nothing; with a card the top-up
        // dialog opens, and without one the no-locations state shows.
        if (this.sessionManager.isLoggedIn() && this.paymentModeManager.isPrepay()) {
            if (this.sessionManager.getPaymentCard() == null) {
                this.runWhenReady(SecretDjView::showNoLocations);
            } else {
                this.runWhenReady(SecretDjView::showTopUpDialog);
            }
        }
    }

    @Override
    public void maybeRequestReview() {
        if (!this.reviewRequested) {
            this.reviewRequested = this.inAppReviewManager.maybeRequestReview();
        }
    }

    @Override
    public void onStart() {
        this.publishLaunchEvents();
    }

    @Override
    public Location getSelectedLocation() {
        return this.selectedLocation;
    }

    @Override
    public void updateSecretDjCredentials(
            String screenName,
            String password
    ) {
        // Only the extended fields carrying the screen name and password are set on the request.
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        Extended extended = new Extended();
        extended.secretDJScreenname = screenName;
        extended.secretDJPassword = password;
        request.setExtended(extended);
        // Both the result and any error are discarded, so the caller learns nothing of the
        // outcome.
        this.addDisposable(
                this.sdkHelper.updateUserDetails(request, null)
                        .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer())
        );
    }

    @Override
    public Single<Boolean> buildStartupFlow() {
        io.reactivex.Completable refreshSettings = this.buildSettingsRefresh();
        io.reactivex.Completable updateUser = this.buildUserCompletable();
        // Observed on the main thread because onLayoutFetched may navigate or touch the view.
        io.reactivex.Completable fetchLayout = this.layoutFetcher.fetchActiveLayout()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(this::onLayoutFetched)
                .ignoreElement();
        // Settings and user refresh are subscribed together, and the layout fetch starts only
        // after both complete. Any error ends the chain before the later steps: for example, a
        // failed user refresh skips the layout fetch and the CloseEvent and reaches the
        // subscriber's error handler.
        return io.reactivex.Completable.concatArray(io.reactivex.Completable.mergeArray(refreshSettings, updateUser), fetchLayout)
                .toSingle(SecretDjPresenterImpl::trueSupplier)
                .doOnSuccess(this::publishCheckInEvent);
    }
}
