/*
 * Coordinates checking a user in to and out of locations through the Pepper SDK repository, with
 * each step wrapped in an RxJava Single or Completable. Entry points such as checkInItem first
 * require a logged-in user and, where configured, a profile photo. They then find nearby locations
 * from the session's best device location, let the user pick one through navigator dialogs,
 * refetch that location, confirm it accepts check-ins and finally call the SDK. If a check-in is
 * already stored for the same location, it is returned instead of calling the SDK. Failures end as
 * CheckInError with a retryable flag, and most failure branches record an analytics event and show
 * a dialog first.
 */
package com.elnono.tenants.tenantname.managers;

import android.annotation.SuppressLint;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import com.elnono.tenants.tenantname.managers.DistanceComparator;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.view.ItemType;
import com.theporter.app.R;

import app.config.Placeholder;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import app.dialogs.BarcodeDialog;
import app.dialogs.InfoDialog;

import eventbus.EventBus;

import app.hilt.LocationsDialogFragment;

import app.api.service.LocationHolder;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

import app.navigation.AppNavigator;

import app.util2.BarcodeProvider;
import app.util2.ErrorHandler;
import app.util2.LocationHelper;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class CheckInManager {

    public final PepperApiRepository sdkHelper;

    /**
     * Supplies the device's best known position, which is used both to decide whether a location
     * lookup is possible and to measure range.
     */
    public final LocationHolder currentSession;

    public final ProgressDialogFactory loadingManager;

    public final AppNavigator navigationCallback;

    public final EventBus eventBus;

    /**
     * Holds the signed-in user and the stored current check-in, which checkInLocation reads to
     * skip duplicate check-ins.
     */
    public final PepperStorageHelper storageHelper;

    public final AppResources resourceManager;

    /**
     * Tenant flags read on every pass, chiefly whether the location range is limited, whether a
     * profile photo is required and whether offline check-in is allowed.
     */
    public final TenantSettingsRepository configDataManager;

    public final BarcodeProvider offlineCheckInHelper;

    /**
     * Wrapped in dagger.Lazy, so the manager is only resolved when a photo button is tapped.
     */
    public final dagger.Lazy<AvatarManager> avatarManager;

    /**
     * Also lazy, and only resolved when a retry button asks for location permission.
     */
    public final dagger.Lazy<LocationUpdatesManager> locationUpdatesManager;
    /** Companion object. */
    public static final Companion companion = new Companion();


    /** Main constructor. */
    public CheckInManager(
        PepperApiRepository sdkHelper,
        LocationHolder currentSession,
        ProgressDialogFactory loadingManager,
        AppNavigator navigationCallback,
        EventBus eventBus,
        PepperStorageHelper storageHelper,
        AppResources resourceManager,
        TenantSettingsRepository configDataManager,
        BarcodeProvider offlineCheckInHelper,
        dagger.Lazy<AvatarManager> avatarManager,
        dagger.Lazy<LocationUpdatesManager> locationUpdatesManager
    ) {
        this.sdkHelper = sdkHelper;
        this.currentSession = currentSession;
        this.loadingManager = loadingManager;
        this.navigationCallback = navigationCallback;
        this.eventBus = eventBus;
        this.storageHelper = storageHelper;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
        this.offlineCheckInHelper = offlineCheckInHelper;
        this.avatarManager = avatarManager;
        this.locationUpdatesManager = locationUpdatesManager;
    }

    /** Checks-out the specified check-in. */
    public Completable checkOut(CheckIn currentCheckIn) {
        // Analytics records the check-out only on completion, so a failed or cancelled undo is not
        // tracked as a check-out.
        return this.sdkHelper.undoCheckIn(
            currentCheckIn,
            ProgressDialogFactory.createProgressDialogDefaults(this.loadingManager, R.string.progress_checking_out, false, 2, null)
        )
        .doOnComplete(() -> {
            // Log result to analytics.
            AnalyticsTracker.instance.trackUserCheckedOut();
        });
    }

    /** Checks-in a user to the specified location. */
    public Single<CheckIn> checkIn(Location location) {
        // Delegates with autoCheckIn and checkInPlace both false, so the user-readiness and range
        // rules in checkInLocation always apply here.
        return this.checkInLocation(
            location,
            false,
            false,
            ProgressDialogFactory.createDialogFromResIdsDefaults(this.loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
        );
    }

    /** Checks-in a user to the specified location. */
    public Single<CheckIn> checkInLocation(
        Location location,
        boolean autoCheckIn,
        boolean checkInPlace,
        InfoDialog dialog
    ) {

        // With checkInPlace set, the readiness check is skipped because of short-circuiting, so
        // neither the login prompt nor the photo prompt appears.
        if (checkInPlace || this.ensureUserReady(autoCheckIn)) {

            // See if a check-in exists for this location.
            CheckIn existingCheckIn = this.storageHelper.getCurrentCheckIn();
            // A stored check-in whose location id matches is returned as is, with no SDK call,
            // analytics event or dialog.
            if (existingCheckIn != null && Objects.equals(existingCheckIn.getLocationId(), location.getId())) {
                return Single.just(existingCheckIn);
            } else if (checkInPlace || !this.configDataManager.isLimitLocationRange() || this.isWithinRange(location)) {
                return checkInToLocation(location.getId(), dialog);
            } else {
                this.showUserTooFar(location);
                // The dialog is shown before the error is returned, so callers only need to handle
                // the error and must not show a second message.
                return Single.error(new CheckInManager.CheckInError("Too far", true));
            }

        } else {
            return Single.error(new CheckInManager.CheckInError("User error", true));
        }
    }

    /** Checks-in to the location with the specified id and logs the outcome. */
    public Single<CheckIn> checkInToLocation(String locationId, InfoDialog dialog) {
        // The success and error hooks only record analytics; the emitted CheckIn or error passes
        // through unchanged.
        return this.sdkHelper.checkIn(locationId, dialog)
            .doOnSuccess(checkIn -> logCheckIn(locationId, checkIn))
            .doOnError(error -> logCheckInError(error));
    }

    /** Checks whether the specified location meets requirements. */
    @SuppressLint("StringFormatInvalid")
    public void checkLocationEnabled(Location location) {
        // The disabled test runs first, so a disabled location never reaches the offline branch.
        if (!location.isCheckInEnabled()) {
            this.showCheckInDisabled(location);
            String errorMessage = this.resourceManager.getString(
                R.string.error_location_disabled,
                Placeholder.Companion.location(location.getTitle())
            );

            throw new CheckInError(errorMessage, true);
        } else if (location.isOfflineCheckInEnabled() &&
            this.configDataManager.isOfflineCheckinEnabled()) {

            this.showOfflineCheckIn();

            throw new CheckInError("Offline check in", true);
        }
    }

    /** Shows the check-in disabled dialog. */
    @SuppressLint("StringFormatInvalid")
    public void showCheckInDisabled(Location location) {
        AnalyticsTracker.instance.trackCheckinError("LOCATION_NOT_AVAILABLE");

        String value = this.resourceManager.getString(
            R.string.dialog_checkin_disabled_text,
            Placeholder.Companion.location(location.getTitle())
        );

        CustomDialog customDialog = CustomDialog.newInstance(
            DialogType.DIALOG_UNABLE_TO_CHECKIN,
            value
        );

        this.navigationCallback.showCustomDialog(customDialog);

    }

    /** Shows the user too far dialog. */
    public void showUserTooFar(Location location) {
        AnalyticsTracker.instance.trackCheckinError("USER_TOO_FAR");

        String value = this.resourceManager.getString(
            R.string.dialog_unable_to_checkin_text,
            Placeholder.Companion.location(location.getTitle())
        );

        CustomDialog customDialog = CustomDialog.newInstance(
            DialogType.DIALOG_UNABLE_TO_CHECKIN,
            value
        );

        this.navigationCallback.showCustomDialog(customDialog);
    }

    /** Shows the add photo dialog. */
    public void showAddPhotoDialog() {

        // Track selecting this dialog.
        AnalyticsTracker.instance.trackCheckinError("USER_NO_AVATAR");

        // Prompt user to add a photo.
        CustomDialog customDialog = CustomDialog.newInstance(
            DialogType.DIALOG_ADD_PHOTO
        );

        // Button one starts the camera route and button two the gallery route. Each records its
        // own analytics event before asking the avatar manager for permission.
        customDialog.setButtonOneListener((view) -> openAvatarSetup());

        customDialog.setButtonTwoListener((view) -> openAvatarPicker());

        // Button three only records that the photo was skipped; nothing else happens.
        customDialog.setButtonThreeListener((view) -> logAvatarSkipped());

        // Tracked in addition to the USER_NO_AVATAR error above, so each showing of this dialog
        // records two events.
        AnalyticsTracker.instance.trackProfilePromptAddPhotoShown();

        this.navigationCallback.showCustomDialog(customDialog);
    }

    /** Logs that the user chose to add a photo later. */
    public static void logAvatarSkipped() {
        AnalyticsTracker.instance.trackProfileAddPhotoLaterPressed();
    }

    /** Ensures the user is ready to check in. */
    public boolean ensureUserReady(boolean autoCheckIn) {
        boolean result = true;

        // Ensure user is logged in.
        User user = storageHelper.getUser();
        if (user == null) {
            this.showLoginRequired();
            result = false;
        } else if (!user.getHasProfilePhoto() &&
            this.configDataManager.isProfilePhotoRequired() &&
            !autoCheckIn) {

            this.showAddPhotoDialog();
            result = false;
        }

        return result;
    }

    /** Selects an available location for the user. */
    public Single<Location> selectLocation(ItemType type) {
        // The Single stays pending until the locations screen calls back. A pick emits the
        // location and pops the screen; the cancel callback emits a retryable CheckInError.
        return Single.create(
            (emitter) -> {
                // Prompt a dialog to choose location.
                AppNavigator.showLocationsScreen$default(
                    this.navigationCallback, new ItemType[] { type }, null, false, true,
                    new Function1<Location, Unit>() {
                        @Override
                        public Unit invoke(Location location) {
                            // The disposal check keeps a late callback from emitting to a
                            // subscriber that has already gone away. In that case the screen is
                            // also not popped.
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(location);
                                CheckInManager.this.navigationCallback.popBackStack();
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (!emitter.isDisposed()) {
                                emitter.onError(
                                    new CheckInError(
                                    CheckInManager.this.resourceManager.getString(R.string.error_select_location),
                                    true
                                ));
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    2,
                    null
                );
            }
        );
    }

    /** Shows the sign-in required dialog. */
    public void showLoginRequired() {
        AnalyticsTracker.instance.trackCheckinError("NO_USER_LOGIN");
        this.navigationCallback.showSignInRequiredDialog();
    }

    /** Checks-in the specified item. */
    public Single<CheckIn> checkInItem(ItemType itemType, boolean autoCheckIn, boolean checkInPlace) {
        Single<CheckIn> result;

        // Without a device position, a nearby search is impossible, so the flow moves to the
        // no-location dialog. An in-place check-in does not need a position and skips this.
        if (this.currentSession.getBestLocation() == null && !checkInPlace) {
            result = this.selectUserLocation(itemType, autoCheckIn);
        } else if (this.ensureUserReady(autoCheckIn)) {

            Single<LocationResult2> locationResult;

            // Try to find a nearby item automatically.
            if (!checkInPlace) {

                // Searches near the best position for the requested item type. The progress dialog
                // is passed as null for automatic check-ins, so nothing is shown while searching.
                locationResult = this.sdkHelper.getLocations(
                    null, // no search
                    null, // no category id
                    false, // not all
                    new ItemType[] { itemType },
                    this.currentSession.getBestLocation(),
                    3,
                    // Don't show any lifecycle if automatically checking in
                    (autoCheckIn) ? null : ProgressDialogFactory.createProgressDialogDefaults(
                        this.loadingManager,
                        R.string.progress_searching_for_locations,
                        false,
                        2,
                        null
                    )
                ).map(response -> CheckInManager.companion.filterNearby(
                    response.getItems(),
                    this.configDataManager.isLimitLocationRange(),
                    3
                ))
                .doOnSuccess((locations -> {
                    // With the range limited, an empty list becomes a CheckInError with retryable
                    // false, thrown inside doOnSuccess. This ends the stream before any picker is
                    // shown.
                    if (this.configDataManager.isLimitLocationRange()) {
                        this.validateLocationsNotEmpty(locations);
                    }
                }))
                .flatMap((locations) -> {
                    // An automatic check-in with nothing nearby resolves to Unavailable without
                    // showing a picker. Manual flows always show the picker, even with an empty
                    // list when the range is not limited.
                    if (autoCheckIn && locations.isEmpty()) {
                        return Single.just(CheckInManager.LocationResult2.Unavailable.instance);
                    } else {
                        return this.selectLocations(itemType, locations, autoCheckIn);
                    }
                });

            } else {
                // Select any location.
                locationResult = Single.just(CheckInManager.LocationResult2.Choose.instance);
            }

            // Converts the picker outcome into a Location. Selected uses the picked entry, Choose
            // opens the full locations screen, and Unavailable fails with the select-location
            // message.
            result = locationResult.flatMap(
                (selection) -> {

                    Single<Location> locationSingle;
                    if (selection instanceof LocationResult2.Selected) {
                        locationSingle = Single.just(((LocationResult2.Selected)selection).getLocation());
                    } else if (selection instanceof LocationResult2.Choose) {
                        locationSingle = this.selectLocation(itemType);
                    } else if (selection instanceof LocationResult2.Unavailable) {
                        String errorMessage = this.resourceManager.getString(R.string.error_select_location);
                        locationSingle = Single.error(new CheckInManager.CheckInError(errorMessage, true));
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }

                    return locationSingle;
                })
                .flatMap((location) -> {

                    String locationId = location.getId();
                    // Refetches the chosen location by id, so the enabled and offline flags
                    // checked next come from the SDK rather than from the search result.
                    return this.sdkHelper.getLocation(locationId, null);
                })
                .doOnSuccess(this::checkLocationEnabled)
                .flatMap((location) -> this.checkInLocation(
                    location,
                    autoCheckIn,
                    false,
                    ProgressDialogFactory.createDialogFromResIdsDefaults(this.loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
                ));
        } else {
            // Reached only when ensureUserReady has already shown its own prompt, so the error
            // here carries just a generic message.
            String errorMessage = this.resourceManager.getString(R.string.error_abstract);
            result = Single.error(new CheckInManager.CheckInError(errorMessage, true));
        }

        return result;
    }

    /** Returns whether we are within range of the location. */
    public boolean isWithinRange(Location location) {
        if (location == null) {
            return false;
        }

        android.location.Location best = this.currentSession.getBestLocation();
        android.location.Location androidLocation = LocationHelper.INSTANCE.toAndroidLocation(location);

        // Returns false when there is no device position. Otherwise the distance must be at most
        // 80 m: 80.0 passes, 80.5 does not.
        return best != null && best.distanceTo(androidLocation) <= 80.0F;
    }

    /** Shows an offline check-in dialog. */
    public void showOfflineCheckIn() {
        // The barcode data and type both come from the offline helper; this method only builds and
        // shows the dialog.
        String barcodeData = this.offlineCheckInHelper.getBarcodeData();

        BarcodeDialog barcodeDialog = BarcodeDialog.Companion.newInstance(
        this.resourceManager.getString(R.string.dialog_offline_checkin_title),
        this.resourceManager.getString(R.string.dialog_offline_checkin_text),
        this.offlineCheckInHelper.getBarcodeType(),
        barcodeData
        );

        this.navigationCallback.showCustomDialog(barcodeDialog);
    }

    /** Handles selection of locations. */
    public Single<LocationResult2> selectLocations(
        ItemType itemType,
        List<? extends Location> locations,
        boolean autoCheckIn
    ) {

        // Emits exactly one LocationResult2 from whichever picker callback fires first. Because a
        // Single emitter ignores later signals, a dismiss after a pick does not override the pick.
        return Single.<LocationResult2>create((emitter) -> {
            LocationsDialogFragment locationsFragment = this.navigationCallback.showLocationPicker(
                itemType,
                locations,
                !this.configDataManager.isLimitLocationRange(),
                new Function1<Location, Unit>() {
                    @Override
                    public Unit invoke(Location location) {

                        // Search for location within selection.
                        if (!emitter.isDisposed()) {
                            // Looks up the picked id in the list that was passed in, so Selected
                            // carries that list's own instance. If the id is absent,
                            // requireNonNull throws.
                            Location target = null;
                            for (Location singleLocation : locations) {
                                if (Objects.equals(singleLocation.getId(), location.getId())) {
                                    target = singleLocation;
                                    break;
                                }
                            }
                            emitter.onSuccess(new LocationResult2.Selected(Objects.requireNonNull(target)));
                        }

                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (!emitter.isDisposed()) {
                            // The picker's other callback asks for a wider choice, which
                            // checkInItem turns into the full locations screen.
                            emitter.onSuccess(LocationResult2.Choose.instance);

                            if (autoCheckIn) {
                                AnalyticsTracker.instance.trackPromptedCheckinOtherLocationTapped();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
            );

            // If the dialog is cancelled, fire unavailable immediately.
            locationsFragment.setDismissCallback(() -> {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(LocationResult2.Unavailable.instance);

                    if (autoCheckIn) {
                        AnalyticsTracker.instance.trackPromptedCheckinCancelTapped();
                    }
                }
            });

            // Dismiss fragment on disposal.
            emitter.setCancellable(
            () -> locationsFragment.dismiss()
            );

        })
        .doOnSubscribe(
            disposable -> {
                // The prompt-shown event is recorded on each subscription, not when the fragment
                // appears, and only for automatic check-ins.
                if (autoCheckIn) {
                    AnalyticsTracker.instance.trackPromptedCheckinShown();
                }
            }
        );
    }

    /** Shows a dialog that the user cannot check-in, and asks them to reselect. */
    public Single<CheckIn> selectUserLocation(ItemType itemType, boolean autoCheckIn) {
        // Codes emitted by the no-location dialog; the later flatMap only needs them to be
        // distinct.
        final int RETRY_RESULT = 0;
        final int EXTERNAL_SELECT_LOCATION_RESULT = 2;
        final int NO_LOCATION_DIALOG_RESULT = 1;
        final int DISMISS_RESULT = 3;

        AnalyticsTracker.instance.trackCheckinError("NO_USER_LOCATION");
        Single<Integer> userSelectionResult = Single.create((emitter) -> {

            // Set while a permission request is running. The dismiss callback checks it, so the
            // dialog closing during that request does not end the Single with DISMISS_RESULT
            // before the permission outcome arrives.
            AtomicBoolean awaitingResult = new AtomicBoolean(false);
            CustomDialog customDialog;
            // Automatic check-ins get a dialog with a title and message about missing permission;
            // manual ones use the plain find-location dialog.
            if (!autoCheckIn) {
                customDialog = CustomDialog.newInstance(
                    DialogType.DIALOG_ERROR_FIND_LOCATION
                );
            } else {
                customDialog = CustomDialog.newInstanceWithTitle(
                    DialogType.DIALOG_ERROR_FIND_LOCATION,
                    this.resourceManager.getString(R.string.dialog_auto_check_in_no_perm_title),
                    this.resourceManager.getString(R.string.dialog_auto_check_in_no_perm_message)
                );
            }

            // Retry 'find' button.
            customDialog.setButtonOneListener((buttonOneClickedView) -> {

                // Asks for location permission. Granted permission emits RETRY_RESULT; refusal or
                // any error emits NO_LOCATION_DIALOG_RESULT, so the Single always settles.
                CheckInManager.this.locationUpdatesManager.get().ensureLocationPermission()
                    .doOnSubscribe((disposable) -> awaitingResult.set(true))
                    .doFinally(() -> awaitingResult.set(false))
                    .subscribe(
                        (hasPermission) -> {
                            if (hasPermission) {
                                emitter.onSuccess(RETRY_RESULT);
                            } else {
                                emitter.onSuccess(NO_LOCATION_DIALOG_RESULT);
                            }
                        },
                        (exc) -> emitter.onSuccess(NO_LOCATION_DIALOG_RESULT)
                    );
            });

            // When range is not limited, the buttons are rearranged: button one is relabelled and
            // its listener set again to choose another location, and the retry action moves to
            // button two.
            if (!this.configDataManager.isLimitLocationRange()) {

                // Select external location button.
                customDialog.setButtonOneTextValue(
                CheckInManager.this.resourceManager.getString(R.string.button_select_another_location)
                );
                customDialog.setButtonOneListener((buttonOneClickedView) -> emitter.onSuccess(EXTERNAL_SELECT_LOCATION_RESULT));

                // Retry 'find' button.
                customDialog.setButtonTwoTextValue(
                    CheckInManager.this.resourceManager.getString(R.string.locations_no_lat_long_btn_title)
                );
                customDialog.setButtonTwoListener((buttonTwoClickedView) -> {
                    // Same permission flow as the retry button in the limited-range layout, with
                    // the same guard flag.
                    CheckInManager.this.locationUpdatesManager.get().ensureLocationPermission()
                        .doOnSubscribe((disposable) -> awaitingResult.set(true))
                        .doFinally(() -> awaitingResult.set(false))
                        .subscribe(
                            (hasPermission) -> {
                                if (hasPermission) {
                                    emitter.onSuccess(RETRY_RESULT);
                                } else {
                                    emitter.onSuccess(NO_LOCATION_DIALOG_RESULT);
                                }
                            },
                            (exc) -> emitter.onSuccess(NO_LOCATION_DIALOG_RESULT)
                        );
                });
            }

            customDialog.setOnDismissCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                // A dismissal emits DISMISS_RESULT only when no permission request is pending; an
                // emitter that is already disposed is left alone.
                if (!emitter.isDisposed()) {
                    if (!awaitingResult.get()) {
                        emitter.onSuccess(DISMISS_RESULT);
                    }
                }
                return Unit.INSTANCE;
                }
            });
            // Show cannot find alert.
            navigationCallback.showCustomDialog(customDialog);

            // Dismiss alert on disposal.
            emitter.setCancellable(
                () -> customDialog.dismissAllowingStateLoss()
            );
        });

        // Map the dialog choice back into a check-in...
        return userSelectionResult.flatMap((result) -> {

            Single<CheckIn> chooseResult;
            if (result == RETRY_RESULT) {

                // Processing.
                chooseResult = Single.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ErrorHandler.Companion.dialogSingle(
                    ProgressDialogFactory.createDialogFromResIdsDefaults(CheckInManager.this.loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
                ))
                .flatMap((time) -> this.checkInItem(itemType, false, false));
            } else if (result == EXTERNAL_SELECT_LOCATION_RESULT) {
                // Restarts with checkInPlace set, which bypasses the missing position and leads to
                // the Choose branch, that is, the full locations screen.
                chooseResult = this.checkInItem(itemType, false, true);
            } else {
                // NO_LOCATION_DIALOG_RESULT and DISMISS_RESULT both end here with a retryable
                // error.
                String errorMessage = this.resourceManager.getString(R.string.locations_no_lat_long);
                chooseResult = Single.error(new CheckInError(errorMessage, true));
            }

            return chooseResult;
        });
    }

    /** Validates the list of locations. */
    public void validateLocationsNotEmpty(List<? extends Location> locations) {
        if (locations.isEmpty()) {
            String errorMessage = this.resourceManager.getString(R.string.error_no_locations_nearby);
            // Unlike the other check-in errors, this one is marked not retryable.
            throw new CheckInError(errorMessage, false);
        }
    }

    /** Logs that a user successfully checked in. */
    public static void logCheckIn(String locationId, CheckIn checkIn) {
        AnalyticsTracker.instance.trackCheckinSuccess(locationId);
    }

    /** Logs that a check in failed. */
    public static void logCheckInError(Throwable error) {
        // Sends the error's message as the event reason, so a CheckInError's text, such as "Too
        // far", is what gets recorded.
        AnalyticsTracker.instance.trackCheckinError(error.getMessage());
    }

    /** Logs that a user opened the open camera dialog. */
    public void openAvatarSetup() {
        AnalyticsTracker.instance.trackProfileAddPhotoTakePhotoPressed();
        this.avatarManager.get().requestCameraPermission();
    }

    /** Logs that a user opened the picker dialog. */
    public void openAvatarPicker() {
        AnalyticsTracker.instance.trackProfileAddPhotoChoosePhotoPressed();
        this.avatarManager.get().requestGalleryPermission();
    }

    /**
     * Unchecked so it can be thrown inside Rx lambdas. Callers read retryable to decide whether
     * the action can be offered again.
     */
    public static final class CheckInError extends RuntimeException {
        public final boolean retryable;

        public boolean getRetryable() {
            return retryable;
        }

        /** Constructor for Kotlin's default arguments. */
        public CheckInError(String str, boolean retryable, int mask, DefaultConstructorMarker constructor) {
            // Bit 2 of the mask forces retryable to false whatever was passed. For example, mask 2
            // gives false, and mask 0 keeps the supplied value.
            this(str, (mask & 2) != 0 ? false : retryable);
        }

        public CheckInError(String message, boolean retryable) {
            super(message);
            this.retryable = retryable;
        }
    }


    /**
     * Closed set of picker outcomes, told apart with instanceof in checkInItem. Selected carries a
     * location; Choose and Unavailable are shared singletons without state.
     */
    public interface LocationResult2 {
        // Location has been selected.
        final class Selected implements LocationResult2 {
            public final Location location;

            /** The location. */
            public Location getLocation() {
                return location;
            }

            /** Main constructor. */
            public Selected(Location location) {
                this.location = location;
            }
        }

        // The user should choose a location.
        final class Choose implements LocationResult2 {
            public static final Choose instance= new Choose();
        }

        // The user can't check-in.
        final class Unavailable implements LocationResult2 {
            public static final Unavailable instance = new Unavailable();
        }
    }


    public static final class Companion {
        public Companion() {}

        /**
         * Keeps locations within 80 m when limitRange is true, sorts them nearest first and takes
         * at most the limit. Example: distances 20, 50, 90, 30 and 200 m with the range limited
         * give 20, 50 and 30, returned as 20, 30 and 50. Without the limit, all five are sorted
         * and the same first three are returned.
         */
        public final List<Location> filterNearby(List<? extends Location> locations, boolean limitRange, int limit) {
            List nearbyLocations = new ArrayList();
            for (Location location : locations) {
                boolean nearby = !limitRange || this.isNearby(location);
                if (nearby) {
                    nearbyLocations.add(location);
                }
            }
            return CollectionsKt.take(CollectionsKt.sortedWith(nearbyLocations, new DistanceComparator<Location>()), limit);
        }

        /** Returns if we're nearby the specified neighbour. */
        public final boolean isNearby(Location neighbour) {
            // Distance here comes from LocationHelper directly, while isWithinRange measures from
            // the session's best position; both use the 80 m threshold.
            return LocationHelper.INSTANCE.getDistanceMeters(neighbour) <= 80.0;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
