/*
 * Turns module items, secondary actions, awards and links into View click listeners, and runs the
 * flows they start: location picking, check-in and check-out, tabs, preorder, order-to-table,
 * JalriDor, room and table booking, external loyalty enrolment and plain navigation. The bind
 * methods set a listener on a view, the create methods build one, and each listener calls a static
 * on*Click helper. That helper reads login and session state from the storage helper and feature
 * flags from the settings repository, then calls the navigator or starts an RxJava chain. Location
 * flows share runLocationPicker, which either takes the first matching location or opens the
 * picker screen, and check-in flows share startCheckIn and checkOut. The $default statics read a
 * bitmask in which each set bit replaces the matching argument with its default, and the access$
 * statics expose fields to lambdas.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.elnono.secretdj.ui.activity.SecretDjActivity;
import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.view.ItemAction;
import com.dorvono.peppersdk.model.view.ItemType;
import com.dorvono.peppersdk.model.view.ModuleItem;
import com.dorvono.peppersdk.model.view.ModuleItemFocusProperties;
import com.dorvono.peppersdk.model.view.ModuleItemProperties;
import com.dorvono.peppersdk.model.view.ModuleItemSelectableLocationsProperties;
import com.dorvono.peppersdk.model.view.ModuleSecondaryAction;
import com.dorvono.peppersdk.model.view.ModuleType;

import app.core.AnalyticsTracker;
import app.core.PlaceholderReplacer;
import app.core.PrepayChecker;
import app.core.ProgressDialogFactory;
import app.core.AppResources;
import app.core.TenantSettingsRepository;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.dialogs.BarcodeDialog;
import app.dialogs.OrderingJourneyPickerDialog;

import app.core.optional.ChainedClickListener;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import app.locations.filters.SelectedLocationFilter;

import app.config.Placeholder;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.basket.FocusAction;

import app.navigation.AppNavigator;

import app.checkout.model2.CheckoutAction;

import app.util2.BarcodeProvider;
import app.util2.Logger;

@SuppressLint("CheckResult")
public final class CTAListenerFactory {
    public static final Companion Companion = new Companion(null);
    public final PepperApiRepository pepperSdkHelper;
    public final AppNavigator navigationCallback;
    public final ProgressDialogFactory loadingManager;
    /**
     * Session state read on most taps: login, current check-in, current tab, current preorder and
     * order-to-table order, payment card and user.
     */
    public final PepperStorageHelper storageHelper;
    /**
     * Resolved with get() each time a URL is built; the booking helpers call get() twice, once to
     * replace placeholders and once to build the parameter map.
     */
    public final dagger.Lazy<PlaceholderReplacer> urlWrapManager;
    public final CheckInManager checkInManager;
    public final AppResources resourceManager;
    /**
     * Feature flags checked before a flow starts: preorder, order-to-table, JalriDor, the location
     * picker and its order-to-table and JalriDor variants, and stamp card details.
     */
    public final TenantSettingsRepository configDataManager;
    /**
     * Supplies the barcode type and data shown in the offline check-in dialog.
     */
    public final BarcodeProvider offlineCheckInHelper;
    public final PrepayChecker paymentModeManager;

    /**
     * Only stores the collaborators; no listener is bound and no request starts until a bind,
     * create or run method is called.
     */
    public CTAListenerFactory(PepperApiRepository pepperSdkHelper, AppNavigator navigationCallback,
            ProgressDialogFactory loadingManager, PepperStorageHelper storageHelper,
            dagger.Lazy<PlaceholderReplacer> urlWrapManager, CheckInManager checkInManager, AppResources resourceManager,
            TenantSettingsRepository configDataManager, BarcodeProvider offlineCheckInHelper,
            PrepayChecker paymentModeManager) {
        this.pepperSdkHelper = pepperSdkHelper;
        this.navigationCallback = navigationCallback;
        this.loadingManager = loadingManager;
        this.storageHelper = storageHelper;
        this.urlWrapManager = urlWrapManager;
        this.checkInManager = checkInManager;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
        this.offlineCheckInHelper = offlineCheckInHelper;
        this.paymentModeManager = paymentModeManager;
    }

    /**
     * Runs once the preorder picker yields a location: it pops the back stack to the root
     * fragment, then starts the preorder dialog for the picked id with the focus action, which may
     * be null.
     */
    public static final void onPreorderLocationPicked(CTAListenerFactory factory, FocusAction focusAction,
            Location location) {
        factory.navigationCallback.popToRootFragment();
        AppNavigator navigator = factory.navigationCallback;
        String id = location.getId();
        navigator.startPreOrderDialog(id, focusAction);
    }

    /**
     * Maps the journey chosen in the ordering picker: OTT becomes ORDER_TO_TABLE and PREORDER
     * stays PREORDER. Any other picker value throws NoWhenBranchMatchedException, so a new picker
     * value needs a case here before the picker can return it.
     */
    public static final OrderScenario toOrderScenario(OrderingJourneyPickerDialog.PickerResult journey) {
        OrderScenario scenario;
        switch (journey) {
            case OTT:
                scenario = OrderScenario.ORDER_TO_TABLE;
                break;
            case PREORDER:
                scenario = OrderScenario.PREORDER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return scenario;
    }

    /**
     * Referral from a module item type: signed-in users see the referral screen and others get the
     * sign-in dialog. The action-based onReferralActionClick skips this login check.
     */
    public static final void onReferralClick(CTAListenerFactory factory, View view) {
        if (factory.storageHelper.isLoggedIn()) {
            factory.navigationCallback.showReferral();
        } else {
            factory.navigationCallback.showSignInRequiredDialog();
        }
    }

    /**
     * Bridges the locations screen callbacks to an emitter. Every picked location pushes its id as
     * onNext and closing the screen completes the stream, so one picker session can yield several
     * ids before it ends.
     */
    public static final void showLocationPickerForEmitter(CTAListenerFactory factory, ItemType[] itemTypes,
            List filters, boolean forcePicker, ObservableEmitter<String> emitter) {
        Function1<Location, Unit> onLocationPicked = location -> {
            emitter.onNext(location.getId());
            return Unit.INSTANCE;
        };
        Function0<Unit> onPickerClosed = () -> {
            emitter.onComplete();
            return Unit.INSTANCE;
        };
        AppNavigator.showLocationsScreen$default(factory.navigationCallback, Arrays.copyOf(itemTypes, itemTypes.length),
                filters, forcePicker, false, onLocationPicked, onPickerClosed, 8, null);
    }

    /**
     * Used when the picker is off. A non-empty response fetches the full details of its first
     * location with no progress dialog. A null or empty item list fails the Single with the
     * localized no-locations error, which the flow's error handler then shows.
     */
    public static final SingleSource firstLocationOrError(CTAListenerFactory factory, PagedItemsListResponse res) {
        Collection items = res.getItems();
        // Evaluates to 0 only for a non-null, non-empty list: with three items items[0] is
        // fetched, and with zero items the error branch is taken.
        return (items != null && !items.isEmpty() ? 0 : 1) == 0
                ? factory.pepperSdkHelper.getLocation(((Location) res.getItems().get(0)).getId(), null)
                : Single.error(new RuntimeException(
                        factory.resourceManager.getString(com.theporter.app.R.string.error_no_locations)));
    }

    /**
     * The event tracked depends on whether the user already has a tab at the moment of the tap.
     */
    public static final void trackTabsClick(CTAListenerFactory factory) {
        if (factory.storageHelper.hasCurrentTab()) {
            AnalyticsTracker.INSTANCE.trackCtaMyTabClick();
        } else {
            AnalyticsTracker.INSTANCE.trackCtaOpenTabClick();
        }
    }

    /**
     * Opens the Secret DJ activity. With nowPlaying set the intent carries the now-playing action,
     * otherwise it carries no action. A ClassNotFoundException is only logged, so the tap then
     * does nothing.
     */
    public static final void onSecretDjClick(boolean nowPlaying, View view) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a field of the activity verifies that the Secret DJ module is present
            int moduleMarker = SecretDjActivity.MODULE_MARKER;
            // The intent is built from the tapped view's context, so it starts from the activity
            // that hosts the view.
            Intent intent = new Intent(view.getContext(), SecretDjActivity.class);
            if (nowPlaying) {
                intent.setAction("SECRET_DJ_ACTION_NOW_PLAYING");
            }
            view.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger.log("CTAListenerFactory", "createSecretDjBrowseOnClickListener", e);
        }
    }

    /**
     * The pair holds the checked-in location and whether to ask about it. When asking, the Maybe
     * waits for the confirmation dialog; otherwise it succeeds at once with the location wrapped
     * in an Optional, so resolveLocationOrPick uses it without opening a picker.
     */
    public static final MaybeSource<Optional> askToUseCheckInLocation(CTAListenerFactory factory, kotlin.Pair pair) {
        Location location = (Location) pair.component1();
        return ((Boolean) pair.component2()).booleanValue()
                ? Maybe.create(emitter -> showCheckInLocationDialog(factory, location, emitter))
                : Maybe.just(ViewUtilsKt.toOptionalValue(location));
    }

    /**
     * Builds a three-button dialog whose body names the check-in location and its address. Button
     * one succeeds with an empty Optional, which leads to the picker. Button two succeeds with the
     * location. Button three completes empty, which ends the whole flow with no location.
     */
    public static final void showCheckInLocationDialog(CTAListenerFactory factory, Location checkInLocation,
            MaybeEmitter emitter) {
        CustomDialog.Companion dialogCompanion = CustomDialog.Companion;
        DialogType type = DialogType.DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION;
        AppResources resources = factory.resourceManager;
        Object[] args = new Object[2];
        Placeholder.Companion placeholders = Placeholder.Companion;
        String title = checkInLocation.getTitle();
        args[0] = placeholders.location(title);
        String fullAddress = checkInLocation.getFullAddress();
        // A null address becomes an empty string so the address placeholder is still filled.
        args[1] = placeholders.address(fullAddress == null ? "" : fullAddress);
        CustomDialog dialog = dialogCompanion.newInstance(type,
                resources.getString(com.theporter.app.R.string.dialog_ott_from_check_in_confirmation_body, args));
        dialog.setButtonOneListener(view -> onDeclineCheckInLocation(emitter, view));
        dialog.setButtonTwoListener(view -> onAcceptCheckInLocation(emitter, checkInLocation, view));
        dialog.setButtonThreeListener(view -> onCancelCheckInLocation(emitter, view));
        // Back presses and outside taps cannot close the dialog, so the Maybe settles only through
        // one of the three buttons or through disposal.
        dialog.setCancelable(false);
        factory.navigationCallback.showCustomDialog(dialog);
        // If the subscriber disposes before a button is pressed, the dialog is dismissed, so it
        // does not stay on screen with no emitter left to answer.
        emitter.setCancellable(() -> dismissDialog(dialog));
    }

    /**
     * Shows a check-in failure under the check-in error title. A CheckInError marked retryable
     * shows nothing here. A non-retryable one, or any other Throwable, shows its message.
     */
    public static final void onCheckInError(CTAListenerFactory factory, Throwable error) {
        if (error instanceof CheckInManager.CheckInError) {
            if (!((CheckInManager.CheckInError) error).getRetryable()) {
                factory.navigationCallback.showAlert(
                        factory.resourceManager.getString(com.theporter.app.R.string.error_checkin_title),
                        error.getMessage());
            }
        } else {
            factory.navigationCallback.showAlert(
                    factory.resourceManager.getString(com.theporter.app.R.string.error_checkin_title),
                    error.getMessage());
        }
    }

    /**
     * Every checkout failure is shown under the checkout error title. checkOut wires this through
     * doOnError, so its callers only need to swallow the error.
     */
    public static final void onCheckOutError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showAlert(
                factory.resourceManager.getString(com.theporter.app.R.string.error_checkout_title), error.getMessage());
    }

    /**
     * Mask 6 sets the filter and forcePicker bits, so runLocationPicker runs with no item types,
     * no filters and forcePicker false. Each emitted location opens its detail screen, and a
     * failure shows its message.
     */
    public static final void onPickLocationClick(CTAListenerFactory factory, View view) {
        runLocationPicker$default(factory, new ItemType[0], null, false, 6, null)
                .subscribe(location -> onLocationPicked(factory, location), e -> onPickLocationError(factory, e));
    }

    /**
     * Pops to the root fragment, then opens the detail screen of the picked location.
     */
    public static final void onLocationPicked(CTAListenerFactory factory, Location location) {
        factory.navigationCallback.popToRootFragment();
        AppNavigator navigator = factory.navigationCallback;
        String id = location.getId();
        navigator.showLocationDetail(id);
    }

    /**
     * A present Optional yields its location as a one-item stream. An empty one, which comes from
     * the decline button, opens the picker limited to TABLE_ORDER and CHECKIN locations with the
     * caller's filters and forcePicker.
     */
    public static final ObservableSource resolveLocationOrPick(CTAListenerFactory factory, List filters,
            boolean forcePicker, Optional locationFromCheckInOptional) {
        Location location = (Location) locationFromCheckInOptional.getValue();
        Observable locations;
        if (location != null) {
            locations = Observable.just(location);
        } else {
            locations = factory.runLocationPicker(new ItemType[]{ItemType.TABLE_ORDER, ItemType.CHECKIN}, filters,
                    forcePicker);
        }
        return locations;
    }

    /**
     * Does nothing when the item has no properties or no ordering scenarios. Otherwise it gathers
     * the focus properties, the combined location tags and the use-check-in flag, each null or
     * false when the matching properties are absent, and hands them to showOrderingScenarioPicker.
     */
    public static final void onStartOrderClick(ModuleItem item, CTAListenerFactory factory, View view) {
        ModuleItemProperties properties = item.getProperties();
        if (properties != null) {
            List<OrderScenario> orderingScenarios = properties.getOrderingScenarios();
            if (orderingScenarios != null) {
                ModuleItemProperties focusSource = item.getProperties();
                List<String> tags = null;
                ModuleItemFocusProperties focusProperties = focusSource != null ? focusSource.getFocusProperties() : null;
                ModuleItemProperties tagsSource = item.getProperties();
                if (tagsSource != null) {
                    ModuleItemSelectableLocationsProperties selectableLocationsProperties = tagsSource.getSelectableLocationsProperties();
                    if (selectableLocationsProperties != null) {
                        tags = selectableLocationsProperties.getCombinedTags();
                    }
                }
                ModuleItemProperties checkInSource = item.getProperties();
                factory.showOrderingScenarioPicker(orderingScenarios, focusProperties, tags,
                        checkInSource != null ? checkInSource.isUseCheckInLocation() : false);
            }
        }
    }

    /**
     * Stamp card awards open the physical stamp screen only when stamp card details are enabled in
     * settings. Every other award, and stamp cards with that setting off, open the generic award
     * detail.
     */
    public static final void onAwardClick(Award award, CTAListenerFactory factory, View view) {
        if (award.getAwardType() == Award.AwardType.STAMP_CARD
                && factory.configDataManager.isStampCardDetailsEnabled()) {
            factory.navigationCallback.showPhysicalStampAward(award);
        } else {
            factory.navigationCallback.showAwardDetail(award);
        }
    }

    /**
     * Signed-out users get the sign-in dialog. Signed-in users get a barcode dialog built from the
     * localized title and text plus the barcode type and data from the offline check-in helper.
     */
    public static final void onOfflineCheckInClick(CTAListenerFactory factory, View view) {
        if (!factory.storageHelper.isLoggedIn()) {
            factory.navigationCallback.showSignInRequiredDialog();
        } else {
            AppNavigator navigator = factory.navigationCallback;
            BarcodeDialog.Companion companion = BarcodeDialog.Companion;
            String title = factory.resourceManager.getString(com.theporter.app.R.string.dialog_offline_checkin_title);
            String text = factory.resourceManager.getString(com.theporter.app.R.string.dialog_offline_checkin_text);
            navigator.showCustomDialog(companion.newInstance(title, text,
                    factory.offlineCheckInHelper.getBarcodeType(), factory.offlineCheckInHelper.getBarcodeData()));
        }
    }

    /**
     * Requires sign-in, then picks among BOOK_ROOM locations (mask 6: no filters, forcePicker
     * false) and opens the booking URL for the chosen one. A picker or fetch failure shows its
     * message.
     */
    public static final void onBookRoomClick(CTAListenerFactory factory, String url, View view) {
        if (factory.storageHelper.isLoggedIn()) {
            runLocationPicker$default(factory, new ItemType[]{ItemType.BOOK_ROOM}, null, false, 6, null)
                    .subscribe(location -> onBookRoomLocationPicked(factory, url, location),
                            e -> onBookRoomError(factory, e));
        } else {
            factory.navigationCallback.showSignInRequiredDialog();
        }
    }

    /**
     * Builds the booking link by replacing the BOOKROOMID placeholder in the item URL with the
     * location's book room id, then opens it in the browser after popping to the root fragment.
     */
    public static final void onBookRoomLocationPicked(CTAListenerFactory factory, String url, Location location) {
        factory.navigationCallback.popToRootFragment();
        AppNavigator navigator = factory.navigationCallback;
        PlaceholderReplacer replacer = factory.urlWrapManager.get();
        PlaceholderReplacer paramsBuilder = factory.urlWrapManager.get();
        Pair[] pairs = new Pair[1];
        PlaceholderReplacer.PlaceholderKey key = PlaceholderReplacer.PlaceholderKey.BOOKROOMID;
        String bookRoomId = location.getBookRoomId();
        // A location without a book room id substitutes an empty string rather than null.
        Pair pair = Pair.create(key, bookRoomId == null ? "" : bookRoomId);
        pairs[0] = pair;
        String wrappedUrl = replacer.replacePlaceholders(url, paramsBuilder.buildParams(pairs));
        // Throws NullPointerException if placeholder replacement returns null, so the browser is
        // never opened with a null URL.
        Intrinsics.checkNotNull(wrappedUrl);
        AppNavigator.openBrowserUrl$default(navigator, wrappedUrl, null, 2, null);
    }

    /**
     * Preferences need a signed-in user; others get the sign-in dialog.
     */
    public static final void onUserPreferencesClick(CTAListenerFactory factory, View view) {
        if (factory.storageHelper.isLoggedIn()) {
            factory.navigationCallback.showPreferences();
        } else {
            factory.navigationCallback.showSignInRequiredDialog();
        }
    }

    /**
     * Same flow as onBookRoomClick, limited to BOOK_TABLE locations and using the book table id.
     */
    public static final void onBookTableClick(CTAListenerFactory factory, String url, View view) {
        if (factory.storageHelper.isLoggedIn()) {
            runLocationPicker$default(factory, new ItemType[]{ItemType.BOOK_TABLE}, null, false, 6, null)
                    .subscribe(location -> onBookTableLocationPicked(factory, url, location),
                            e -> onBookTableError(factory, e));
        } else {
            factory.navigationCallback.showSignInRequiredDialog();
        }
    }

    /**
     * Mirrors onBookRoomLocationPicked with the BOOKTABLEID placeholder. A missing book table id
     * becomes an empty string, and a null wrapped URL throws before the browser opens.
     */
    public static final void onBookTableLocationPicked(CTAListenerFactory factory, String url, Location location) {
        factory.navigationCallback.popToRootFragment();
        AppNavigator navigator = factory.navigationCallback;
        PlaceholderReplacer replacer = factory.urlWrapManager.get();
        PlaceholderReplacer paramsBuilder = factory.urlWrapManager.get();
        Pair[] pairs = new Pair[1];
        PlaceholderReplacer.PlaceholderKey key = PlaceholderReplacer.PlaceholderKey.BOOKTABLEID;
        String bookTableId = location.getBookTableId();
        Pair pair = Pair.create(key, bookTableId == null ? "" : bookTableId);
        pairs[0] = pair;
        String wrappedUrl = replacer.replacePlaceholders(url, paramsBuilder.buildParams(pairs));
        Intrinsics.checkNotNull(wrappedUrl);
        AppNavigator.openBrowserUrl$default(navigator, wrappedUrl, null, 2, null);
    }

    /**
     * An AddCredentialException, which toAddCredentialError makes from any failed phone step, ends
     * the flow without a message. Every other failure shows its message.
     */
    public static final void onExternalLoyaltyError(CTAListenerFactory factory, Throwable error) {
        if (!(error instanceof AddCredentialException)) {
            factory.navigationCallback.showMessage(error.getMessage());
        }
    }

    /**
     * Last step of openTab when the user is already checked in at the tapped location, or no
     * location was tapped. If the location has tabs enabled, the offers for the check-in location
     * open. Otherwise a no-tabs dialog names the location, and its confirm button starts a TABS
     * check-in at the pre-selected location, which may be null.
     */
    public static final void onCheckInLocationLoaded(CTAListenerFactory factory, CheckIn currentCheckIn,
            Location preSelectedLocation, Location location) {
        if (location.isTabsEnabled()) {
            AppNavigator navigator = factory.navigationCallback;
            String locationId = currentCheckIn.getLocationId();
            navigator.showOffersForLocation(locationId);
        } else {
            CustomDialog.Companion dialogCompanion = CustomDialog.Companion;
            DialogType type = DialogType.DIALOG_ERROR_LOCATION_NO_TABS;
            AppResources resources = factory.resourceManager;
            Object[] args = new Object[1];
            Placeholder.Companion placeholders = Placeholder.Companion;
            String title = location.getTitle();
            args[0] = placeholders.location(title);
            CustomDialog dialog = dialogCompanion.newInstance(type,
                    resources.getString(com.theporter.app.R.string.dialog_error_location_no_tabs_body, args));
            // Confirming runs a TABS check-in. With no pre-selected location the type-based path
            // runs, and it raises its own error alerts.
            dialog.setButtonOneListener(view -> onNoTabsDialogConfirm(factory, preSelectedLocation, view));
            factory.navigationCallback.showCustomDialog(dialog);
        }
    }

    /**
     * Errors of the location-based check-in are shown here. The type-based path of startCheckIn
     * already shows them.
     */
    public static final void onNoTabsDialogConfirm(CTAListenerFactory factory, Location location, View view) {
        factory.startCheckIn(ItemType.TABS, location)
                .subscribe(checkIn -> onNoTabsCheckInDone(factory, checkIn), e -> {
                    if (location != null) {
                        onCheckInError(factory, e);
                    }
                });
    }

    /**
     * Tracks check-out for a checked-in user and check-in otherwise, matching what toggleCheckIn
     * does when no location is pre-selected.
     */
    public static final void trackCheckInClick(CTAListenerFactory factory) {
        if (factory.storageHelper.isUserCheckedIn()) {
            AnalyticsTracker.INSTANCE.trackCtaCheckOutClick();
        } else {
            AnalyticsTracker.INSTANCE.trackCtaCheckInClick();
        }
    }

    /**
     * Chooses a listener by the item's action and sets it wrapped with marketing-widget tracking.
     * A null item leaves the view untouched, including any listener already set on it.
     */
    public final void bindActionClick(View view, ModuleItem item) {
        if (item == null) {
            return;
        }
        ItemAction action = item.getAction();
        // A null action gives -1 and an action missing from WhenMappings gives 0. Both reach the
        // default branch and leave the listener null.
        int actionIndex = action == null
                ? -1
                : WhenMappings.$SwitchMap$com$dorvono$peppersdk$model$view$ItemAction[action.ordinal()];
        String url = null;
        View.OnClickListener listener = null;
        switch (actionIndex) {
            case 1:
                listener = createNativeItemListener(item);
                break;
            // Browser actions are wrapped twice: the inner chain tracks the browser click and the
            // outer one set at the end tracks the action. Missing properties or a blank URL give a
            // null inner listener.
            case 2:
                {
                    ChainedClickListener.Companion companion = ChainedClickListener.Companion;
                    ModuleItemProperties properties = item.getProperties();
                    listener = companion.create(createBrowserListener(properties != null ? properties.getUrl() : url),
                            () -> trackBrowserClick());
                    break;
                }
            case 3:
                listener = createLocationItemListener(item);
                break;
            case 4:
                listener = createVouchersListener();
                break;
            case 5:
                listener = createReferralActionListener();
                break;
            case 6:
                listener = createOfflineCheckInListener();
                break;
            case 7:
                listener = createUserDetailsListener();
                break;
            case 8:
                listener = createLocationsListener();
                break;
            case 9:
                // Mask 1 replaces the location with null, so the preorder, tab and check-in
                // listeners built in this switch act without a pre-selected location.
                listener = createPreorderListener$default(this, null, 1, null);
                break;
            case 10:
                listener = createTableOrderListener(item);
                break;
            case 11:
                listener = createTabListener$default(this, null, 1, null);
                break;
            case 12:
                listener = createCheckInListener$default(this, null, 1, null);
                break;
            case 13:
                listener = createJalriDorListener();
                break;
            case 14:
                listener = createUserPreferencesListener();
                break;
            case 15:
                listener = createStartOrderListener(item);
                break;
            default:
                break;
        }
        // The chained wrapper is set even when the listener stayed null.
        view.setOnClickListener(ChainedClickListener.Companion.create(listener, () -> trackActionClick(item)));
    }

    /**
     * Works out which ordering journeys are both enabled in settings and offered by the item, then
     * asks for one or picks it. It parses the item's location tags into filters and runs the
     * order-to-table or preorder flow with those filters and a focus action that is built only
     * when needed.
     */
    public final void showOrderingScenarioPicker(List<? extends OrderScenario> scenarios,
            ModuleItemFocusProperties focusProperties, List<String> tags, boolean useCheckInLocation) {
        int preorderAvailable;
        if (configDataManager.isPreorderEnabled() && scenarios.contains(OrderScenario.PREORDER)) {
            preorderAvailable = 1;
        } else {
            preorderAvailable = 0;
        }
        int orderToTableAvailable;
        if (configDataManager.isOrderToTableEnabled() && scenarios.contains(OrderScenario.ORDER_TO_TABLE)) {
            orderToTableAvailable = 1;
        } else {
            orderToTableAvailable = 0;
        }
        Maybe scenarioPickerResult;
        // Both journeys available: the user chooses in the journey picker. One available: it is
        // chosen without asking. For example, scenarios [PREORDER, ORDER_TO_TABLE] with
        // order-to-table disabled in settings give Maybe.just(PREORDER).
        if (preorderAvailable != 0 && orderToTableAvailable != 0) {
            scenarioPickerResult = navigationCallback.pickOrderingJourney().map(journey -> toOrderScenario(journey));
        } else if (preorderAvailable != 0) {
            scenarioPickerResult = Maybe.just(OrderScenario.PREORDER);
        } else if (orderToTableAvailable != 0) {
            scenarioPickerResult = Maybe.just(OrderScenario.ORDER_TO_TABLE);
        } else {
            // Neither journey available: the Maybe completes empty, so the callback never runs and
            // the tap does nothing.
            scenarioPickerResult = Maybe.empty();
        }
        // Null tags leave the filters null; an empty tag list gives an empty, non-null filter
        // list.
        List parsedFilters = null;
        if (tags != null) {
            parsedFilters = new ArrayList<>();
            Iterator<String> iterator = tags.iterator();
            while (iterator.hasNext()) {
                // Tags have the form "<first>/<second>"; both parts must be non-blank
                List parts = StringsKt.split((String) iterator.next(), new String[]{"/"}, false, 0);
                String first = (String) CollectionsKt.getOrNull(parts, 0);
                String second = (String) CollectionsKt.getOrNull(parts, 1);
                SelectedLocationFilter filter;
                // Example: "cuisine/italian" gives the filter ("cuisine", "italian"), "a/b/c" uses
                // only "a" and "b", and "cuisine" or " /x" is dropped because a part is missing or
                // blank.
                if ((first != null && !StringsKt.isBlank(first) ? 0 : 1) == 0
                        && (second != null && !StringsKt.isBlank(second) ? 0 : 1) == 0) {
                    filter = new SelectedLocationFilter(first, second);
                } else {
                    filter = null;
                }
                if (filter != null) {
                    parsedFilters.add(filter);
                }
            }
        }
        // The focus action is built only if a scenario is actually picked, and at most once.
        Lazy focusAction = LazyKt.lazy(new FocusFilterProvider(focusProperties));
        List filters = parsedFilters;
        // Order-to-table also receives the item's use-check-in flag. Preorder runs without a
        // pre-selected location (mask 1).
        Function1<OrderScenario, Unit> onScenarioPicked = scenario -> {
            if (scenario == OrderScenario.ORDER_TO_TABLE) {
                access$runOrderToTable(this, filters, access$getFocusAction(focusAction), useCheckInLocation);
            } else if (scenario == OrderScenario.PREORDER) {
                runPreorder$default(this, null, filters, access$getFocusAction(focusAction), 1, null);
            }
            return Unit.INSTANCE;
        };
        // Errors from the journey picker are only logged by the shared handler; no message is
        // shown.
        ViewUtilsKt.subscribeMaybeOnSuccessOrError(scenarioPickerResult, onScenarioPicked, PickScenarioErrorHandler.INSTANCE);
    }

    /**
     * Binds by item type rather than by action: MESSAGE items use their action through
     * bindActionClick, and BROWSER items use the item URL. Tabs, check-in, book room, book table
     * and action-based items get click tracking; the other types set a bare listener.
     */
    public final void bindModuleItem(View view, ModuleItem item, com.dorvono.peppersdk.model.view.Module module) {
        if (item.getType() == null) {
            return;
        }
        ItemType type = item.getType();
        // CUSTOM maps to 1, which has no case here, so CUSTOM items, like unmapped types, get no
        // listener from this method.
        switch (type == null ? -1 : WhenMappings.$SwitchMap$com$dorvono$peppersdk$model$view$ItemType[type.ordinal()]) {
            case 2:
                bindActionClick(view, item);
                break;
            case 3:
                bindPreorderClick(view);
                break;
            case 4:
                bindCheckInClick(view);
                break;
            case 5:
                bindTabsClick(view);
                break;
            case 6:
                bindBookRoomClick(view, item);
                break;
            case 7:
                bindBookTableClick(view, item);
                break;
            case 8:
                bindReferralClick(view);
                break;
            case 9:
                bindVouchersClick(view);
                break;
            case 10:
                bindOfflineCheckInClick(view);
                break;
            case 11:
                bindTableOrderClick(view, item);
                break;
            case 12:
                bindJalriDorClick(view);
                break;
            case 13:
                {
                    ModuleItemProperties properties = item.getProperties();
                    bindBrowserClick(view, properties != null ? properties.getUrl() : null);
                    break;
                }
            case 14:
                bindUserPreferencesClick(view);
                break;
            case 15:
                bindUserDetailsClick(view);
                break;
            case 16:
                bindStartOrderClick(view, item);
                break;
            default:
                break;
        }
    }

    /**
     * Emits the location or locations to act on. With the picker disabled in settings and not
     * forced, the locations of the given types are listed behind a progress dialog, the first one
     * is fetched in full and emitted, and the filters are not used. Otherwise the picker screen
     * opens, and every picked id is fetched and emitted until the screen closes.
     */
    public final Observable<Location> runLocationPicker(ItemType[] types, List<SelectedLocationFilter> filters,
            boolean forcePicker) {
        Observable locations;
        if (!configDataManager.isLocationPickerEnabled() && !forcePicker) {
            locations = pepperSdkHelper.getLocations(types, null,
                    ProgressDialogFactory.createProgressDialogDefaults(loadingManager,
                            com.theporter.app.R.string.progress_searching_for_locations, false, 2, null))
                    .flatMap(response -> firstLocationOrError(this, response)).toObservable();
        } else {
            // flatMapSingle fetches each picked id without a progress dialog; a failed fetch ends
            // the stream with that error.
            locations = Observable.<String>create(
                    emitter -> showLocationPickerForEmitter(this, types, filters, forcePicker, emitter))
                    .flatMapSingle(locationId -> fetchLocation(this, locationId));
        }
        return locations;
    }

    /**
     * The tab listener has no pre-selected location. The tap is tracked as my-tab or open-tab,
     * depending on the current tab state.
     */
    public final void bindTabsClick(View view) {
        view.setOnClickListener(
                ChainedClickListener.Companion.create(createTabListener$default(this, null, 1, null),
                        () -> trackTabsClick(this)));
    }

    /**
     * For a checked-in user, the check-in location is fetched behind a progress dialog. If the
     * user is out of its range, the confirmation dialog asks whether to use it: declining opens
     * the picker and cancelling emits nothing. Without a check-in, this falls back to a
     * TABLE_ORDER picker.
     */
    public final Observable<Location> runCheckInLocationPicker(List<SelectedLocationFilter> filters,
            boolean forcePicker) {
        CheckIn currentCheckIn = storageHelper.getCurrentCheckIn();
        Observable locations;
        if (currentCheckIn != null) {
            // The progress dialog covers only this check-in location fetch; later fetches from the
            // picker run without one.
            locations = pepperSdkHelper.getLocation(currentCheckIn.getLocationId(),
                    ProgressDialogFactory.showDialogFromResIdsDefaults(loadingManager,
                            com.theporter.app.R.string.progress_fetching_location_details, 0, false, null, 14, null))
                    .map(location -> pairWithCheckInPrompt(this, location))
                    .flatMapMaybe(pair -> askToUseCheckInLocation(this, pair))
                    .flatMapObservable(optional -> resolveLocationOrPick(this, filters, forcePicker, optional));
        } else {
            // Not checked in: only TABLE_ORDER locations are offered, whereas the decline path
            // also offers CHECKIN locations.
            locations = runLocationPicker(new ItemType[]{ItemType.TABLE_ORDER}, filters, forcePicker);
        }
        return locations;
    }

    /**
     * With a location, the location check-in is returned as is, without the error alert, so
     * callers that pass a location show errors themselves. Without a location, or if the manager
     * returns null, the item check-in for the type is used and its errors alert through
     * onCheckInError.
     */
    public final Single<CheckIn> startCheckIn(ItemType type, Location location) {
        Single checkIn;
        if (location != null) {
            checkIn = checkInManager.checkInLocation(location, false, false, null);
            if (checkIn != null) {
                return checkIn;
            }
        }
        checkIn = checkInManager.checkInItem(type, false, false)
                .doOnError(e -> onCheckInError(this, e));
        return checkIn;
    }

    /**
     * Refuses to check out while the user has an open tab. The alert explains why and the returned
     * Completable fails, so a chained andThen, as in toggleCheckIn and openTab, never runs its
     * follow-up check-in.
     */
    public final Completable checkOut(CheckIn checkIn) {
        if (storageHelper.hasCurrentTab()) {
            navigationCallback.showAlert(resourceManager.getString(com.theporter.app.R.string.dialog_checkout_w_tab_title),
                    resourceManager.getString(com.theporter.app.R.string.dialog_checkout_w_tab_body));
            Completable openTabError = Completable.error(new RuntimeException("User has open tab"));
            return openTabError;
        }
        // Checkout failures alert through onCheckOutError before they reach the subscriber.
        Completable checkOutTask = checkInManager.checkOut(checkIn).doOnError(e -> onCheckOutError(this, e));
        return checkOutTask;
    }

    /**
     * Returns null for a null or blank URL, so no tap action is set. Otherwise the tap opens the
     * URL after placeholder replacement.
     */
    public final View.OnClickListener createBrowserListener(String url) {
        View.OnClickListener listener;
        if (url == null || StringsKt.isBlank(url)) {
            listener = null;
        } else {
            listener = view -> onBrowserClick(this, url, view);
        }
        return listener;
    }

    /**
     * Null when the item has no properties or the URL is blank. The URL is fixed when the listener
     * is created and reused on every tap.
     */
    public final View.OnClickListener createBookRoomListener(ModuleItem item) {
        ModuleItemProperties properties = item.getProperties();
        View.OnClickListener listener = null;
        String url;
        if (properties != null) {
            url = properties.getUrl();
        } else {
            url = null;
        }
        if (url != null && !StringsKt.isBlank(url)) {
            String bookRoomUrl = url;
            listener = view -> onBookRoomClick(this, bookRoomUrl, view);
        }
        return listener;
    }

    /**
     * Same rules as createBookRoomListener, for table booking.
     */
    public final View.OnClickListener createBookTableListener(ModuleItem item) {
        ModuleItemProperties properties = item.getProperties();
        View.OnClickListener listener = null;
        String url;
        if (properties != null) {
            url = properties.getUrl();
        } else {
            url = null;
        }
        if (url != null && !StringsKt.isBlank(url)) {
            String bookTableUrl = url;
            listener = view -> onBookTableClick(this, bookTableUrl, view);
        }
        return listener;
    }

    /**
     * Enrols a signed-in user in external loyalty only when they have no external loyalty id yet.
     * A user without a phone credential must first add a secondary phone, and any failure of that
     * step becomes AddCredentialException, which stops the chain without a message. Enrolment then
     * runs behind a progress dialog, and its failures show their message.
     */
    @SuppressLint("WrongConstant")
    public final void handleAwardExternalLoyaltyClick() {
        User user;
        if (storageHelper.isLoggedIn()) {
            user = storageHelper.getUser();
        } else {
            user = null;
        }
        if (user != null) {
            String externalLoyaltyId = user.getExternalLoyaltyId();
            if (externalLoyaltyId == null || StringsKt.isBlank(externalLoyaltyId)) {
                Completable credentialTask;
                if (!user.hasPhoneCredential()) {
                    // The navigator handles adding the secondary phone; its failure is mapped to
                    // the silent exception rather than shown.
                    credentialTask = navigationCallback.addSecondaryPhone()
                            .onErrorResumeNext(e -> toAddCredentialError(e));
                } else {
                    credentialTask = Completable.complete();
                }
                // andThen starts enrolment only after the credential step completes.
                credentialTask.andThen(pepperSdkHelper.enrolLoyalty(
                        ProgressDialogFactory.showDialogFromResIdsDefaults(loadingManager,
                                com.theporter.app.R.string.progress_create_external_loyalty_acc, 0, false, null, 14,
                                null)))
                        .subscribe(Functions.EMPTY_ACTION, e -> onExternalLoyaltyError(this, e));
            }
        }
    }

    /**
     * Checks in or out depending on the current check-in and an optional pre-selected location.
     * Example: checked in at A, tapping B checks out of A and then checks in at B, and tapping A
     * checks out. With no pre-selected location, it checks in if the user is not checked in,
     * otherwise it checks out.
     */
    @SuppressLint("CheckResult")
    public final void toggleCheckIn(Location preSelectedLocation) {
        if (!storageHelper.isLoggedIn()) {
            navigationCallback.showSignInRequiredDialog();
            return;
        }
        CheckIn currentCheckIn = storageHelper.getCurrentCheckIn();
        if (preSelectedLocation != null) {
            if (currentCheckIn != null) {
                if (Intrinsics.areEqual(currentCheckIn.getLocationId(), preSelectedLocation.getId())) {
                    ViewUtilsKt.subscribeCompletableEmpty(checkOut(currentCheckIn));
                } else {
                    // If checkout fails, for example because of an open tab, the check-in at the
                    // new location does not run.
                    Single switchCheckIn = checkOut(currentCheckIn)
                            .andThen(startCheckIn(ItemType.CHECKIN, preSelectedLocation));
                    ViewUtilsKt.subscribeSingleEmpty(switchCheckIn);
                }
            } else {
                ViewUtilsKt.subscribeSingleEmpty(startCheckIn(ItemType.CHECKIN, preSelectedLocation));
            }
        } else if (currentCheckIn == null) {
            ViewUtilsKt.subscribeSingleEmpty(startCheckIn(ItemType.CHECKIN, null));
        } else {
            ViewUtilsKt.subscribeCompletableEmpty(checkOut(currentCheckIn));
        }
    }

    /**
     * Opens or starts a tab; sign-in and a saved payment card are required first. An existing tab
     * opens its bill unless a different location was tapped, which shows an error. With no tab,
     * the user is checked in for tabs, re-checked in at the tapped location, or shown tab offers
     * for the current check-in location.
     */
    @SuppressLint("CheckResult")
    public final void openTab(Location location) {
        if (!storageHelper.isLoggedIn()) {
            navigationCallback.showSignInRequiredDialog();
            return;
        }
        if (!storageHelper.hasPaymentCard()) {
            navigationCallback.showAddCardDialog();
            return;
        }
        OrderV4 currentTab = storageHelper.getCurrentTab();
        if (currentTab != null) {
            // A tab at another location blocks opening a new one; a null location or the same
            // location opens the current bill.
            if (location != null && !Intrinsics.areEqual(currentTab.getLocationId(), location.getId())) {
                navigationCallback.showMessage(resourceManager.getString(com.theporter.app.R.string.error_user_has_tab));
            } else {
                AppNavigator navigator = navigationCallback;
                String id = currentTab.getId();
                navigator.showBillMain(id);
            }
        } else {
            CheckIn currentCheckIn = storageHelper.getCurrentCheckIn();
            if (currentCheckIn == null) {
                // Not checked in: check in for tabs, then show the offers for the resulting
                // location. Errors of the location-based check-in are shown here.
                startCheckIn(ItemType.TABS, location)
                        .subscribe(checkIn -> onTabCheckInDone(this, checkIn), e -> {
                            if (location != null) {
                                onCheckInError(this, e);
                            }
                        });
            } else if (location != null && !Intrinsics.areEqual(currentCheckIn.getLocationId(), location.getId())) {
                // Checked in elsewhere: checkout runs first, and its failures, already alerted by
                // checkOut, are ignored here.
                checkOut(currentCheckIn).andThen(startCheckIn(ItemType.TABS, location))
                        .subscribe(checkIn -> onTabRecheckInDone(this, checkIn), Functions.emptyConsumer());
            } else {
                // Checked in at the tapped location, or no location given: the location is used
                // directly or fetched by the check-in's id behind a progress dialog, then its tabs
                // setting decides the next step.
                Single locationTask;
                if (location != null) {
                    locationTask = Single.just(location);
                } else {
                    locationTask = pepperSdkHelper.getLocation(currentCheckIn.getLocationId(),
                            ProgressDialogFactory.createProgressDialogDefaults(loadingManager,
                                    com.theporter.app.R.string.progress_fetching_location_details, false, 2, null));
                }
                locationTask.subscribe(
                        (Consumer<Location>) loadedLocation -> onCheckInLocationLoaded(this, currentCheckIn, location,
                                loadedLocation),
                        (Consumer<Throwable>) e -> onTabLocationError(this, e));
            }
        }
    }

    /**
     * A blank or missing location id opens the locations list; otherwise the tap opens that
     * location's detail.
     */
    public final View.OnClickListener createLocationItemListener(ModuleItem item) {
        ModuleItemProperties properties = item.getProperties();
        String locationId;
        if (properties != null) {
            locationId = properties.getLocationId();
        } else {
            locationId = null;
        }
        return locationId == null || StringsKt.isBlank(locationId)
                ? createLocationsListener()
                : createLocationIdListener(locationId);
    }

    /**
     * The listener may be null when the item has no booking URL; the chained wrapper with
     * book-room tracking is still set.
     */
    public final void bindBookRoomClick(View view, ModuleItem item) {
        view.setOnClickListener(ChainedClickListener.Companion.create(createBookRoomListener(item),
                () -> trackBookRoomClick()));
    }

    /**
     * LOCATIONS and FAVOURITES both open the locations picker. SECRET_DJ opens what Secret DJ
     * plays now and BARCODE opens offline check-in. A null or unmapped action gives a null
     * listener, which is still wrapped with tracking.
     */
    public final View.OnClickListener createSecondaryActionListener(ModuleType type, ModuleSecondaryAction action) {
        int actionIndex;
        if (action == null) {
            actionIndex = -1;
        } else {
            actionIndex = WhenMappings.$SwitchMap$com$dorvono$peppersdk$model$view$ModuleSecondaryAction[action.ordinal()];
        }
        // Indexes 1 and 2 share the locations listener; a -1 or 0 index fails every test and gives
        // null.
        View.OnClickListener listener = actionIndex != 1 && actionIndex != 2
                ? actionIndex != 3 ? actionIndex != 4 ? null : createOfflineCheckInListener()
                        : createSecretDjSecondaryOnClickListener()
                : createLocationsListener();
        return ChainedClickListener.Companion.create(listener, () -> trackSecondaryActionClick(type));
    }

    /**
     * Order-to-table flow: does nothing when the feature is off, asks a signed-out user to sign
     * in, and shows the active order when one exists. Otherwise it gets a location, through the
     * check-in route when requested and the user is checked in. It then opens the order-to-table
     * screen for that location and, on a location result, starts the order.
     */
    public final void runOrderToTable(List<SelectedLocationFilter> filters, FocusAction focusAction,
            boolean useCheckInLocation) {
        if (!configDataManager.isOrderToTableEnabled()) {
            return;
        }
        if (!storageHelper.isLoggedIn()) {
            navigationCallback.showSignInRequiredDialog();
            return;
        }
        // If hasCurrentOtt is true but the stored order is null, the tap has no effect.
        if (storageHelper.hasCurrentOtt()) {
            OrderV4 currentOtt = storageHelper.getCurrentOtt();
            if (currentOtt != null) {
                navigationCallback.showActiveOrder(currentOtt);
            }
        } else {
            // The check-in route is used only if the item asked for it and the user is checked in;
            // both routes follow the order-to-table picker setting.
            boolean useCheckIn = useCheckInLocation && storageHelper.isUserCheckedIn();
            Observable<Location> locationPickerTask = !useCheckIn
                    ? runLocationPicker(new ItemType[]{ItemType.TABLE_ORDER}, filters,
                            configDataManager.isOrderToTableLocationPickerEnabled())
                    : runCheckInLocationPicker(filters, configDataManager.isOrderToTableLocationPickerEnabled());
            // Each emitted location opens the order-to-table screen; an empty result from that
            // screen emits nothing.
            Observable dialogTask = locationPickerTask.flatMapMaybe(location -> openOrderToTableDialog(this, location));
            Function1<CheckoutAction, Unit> onResult = result -> {
                // Other checkout action types are ignored.
                if (result instanceof CheckoutAction.LocationAction) {
                    AppNavigator navigator = access$getNavigationCallback$p(this);
                    CheckoutAction.LocationAction orderToTable = (CheckoutAction.LocationAction) result;
                    String id = orderToTable.getLocation().getId();
                    navigator.startPreOrderWithCallback(id, orderToTable.getSessionId(), orderToTable.getNote(),
                            focusAction);
                    access$getNavigationCallback$p(this).popToRootFragment();
                    // After an order starts through the check-in route, the user is checked in at
                    // the chosen location with both flags set, and the result is ignored.
                    if (useCheckIn) {
                        ViewUtilsKt.subscribeSingleEmpty(access$getCheckInManager$p(this)
                                .checkInLocation(orderToTable.getLocation(), true, true, null));
                    }
                }
                return Unit.INSTANCE;
            };
            // A failure without a message falls back to the generic error string.
            Function1<Throwable, Unit> onError = it -> {
                AppNavigator navigator = access$getNavigationCallback$p(this);
                String message = it.getMessage();
                if (message == null) {
                    message = access$getResourceManager$p(this).getString(com.theporter.app.R.string.error_abstract);
                }
                navigator.showMessage(message);
                return Unit.INSTANCE;
            };
            ViewUtilsKt.subscribeObservableOnNextOrError(dialogTask, onResult, onError);
        }
    }

    public final void bindBookTableClick(View view, ModuleItem item) {
        view.setOnClickListener(ChainedClickListener.Companion.create(createBookTableListener(item),
                () -> trackBookTableClick()));
    }

    /**
     * Pay-at-table flow: a disabled feature or a signed-out user stops it early and an open tab
     * shows its bill. Otherwise a PAY_AT_TABLE location is picked under the JalriDor picker
     * setting and the pay-at-table screen opens for it.
     */
    public final void runJalriDor() {
        if (!configDataManager.isJalriDorEnabled()) {
            return;
        }
        if (!storageHelper.isLoggedIn()) {
            navigationCallback.showSignInRequiredDialog();
            return;
        }
        // An open tab takes precedence: its bill opens and no location is picked.
        OrderV4 currentTab = storageHelper.getCurrentTab();
        if (currentTab != null) {
            AppNavigator navigator = navigationCallback;
            String id = currentTab.getId();
            navigator.showBillMain(id);
        } else {
            Observable dialogTask = runLocationPicker(new ItemType[]{ItemType.PAY_AT_TABLE}, null,
                    configDataManager.isJalriDorLocationPickerEnabled())
                    .flatMapMaybe(location -> openJalriDorDialog(this, location));
            Function1<CheckoutAction, Unit> onResult = result -> {
                // Only a JalriDor result navigates. Any other result type is ignored.
                if (result instanceof CheckoutAction.OrderAction) {
                    access$getNavigationCallback$p(this).popToRootFragment();
                    access$getNavigationCallback$p(this)
                            .showBillMain(((CheckoutAction.OrderAction) result).getOrderId());
                }
                return Unit.INSTANCE;
            };
            // Same fallback to the generic error text as in runOrderToTable.
            Function1<Throwable, Unit> onError = it -> {
                AppNavigator navigator = access$getNavigationCallback$p(this);
                String message = it.getMessage();
                if (message == null) {
                    message = access$getResourceManager$p(this).getString(com.theporter.app.R.string.error_abstract);
                }
                navigator.showMessage(message);
                return Unit.INSTANCE;
            };
            ViewUtilsKt.subscribeObservableOnNextOrError(dialogTask, onResult, onError);
        }
    }

    /**
     * Check-in taps without a pre-selected location, tracked as check-in or check-out according to
     * the current state.
     */
    public final void bindCheckInClick(View view) {
        view.setOnClickListener(ChainedClickListener.Companion.create(createCheckInListener$default(this, null, 1, null),
                () -> trackCheckInClick(this)));
    }

    /**
     * Preorder flow, gated by the preorder setting and sign-in. Example with an active preorder at
     * A: no location or location A shows that order, while location B starts a new preorder dialog
     * for B. With no active order, a location starts its dialog and a null location opens a
     * PREORDER picker with the given filters.
     */
    public final void runPreorder(Location location, List<SelectedLocationFilter> filters, FocusAction focusAction) {
        if (!configDataManager.isPreorderEnabled()) {
            return;
        }
        if (!storageHelper.isLoggedIn()) {
            navigationCallback.showSignInRequiredDialog();
            return;
        }
        String id;
        if (location != null) {
            id = location.getId();
        } else {
            id = null;
        }
        OrderV4 currentPreOrder = storageHelper.getCurrentPreOrder();
        if (currentPreOrder != null && id == null) {
            navigationCallback.showActiveOrder(currentPreOrder);
        } else if (currentPreOrder != null && Intrinsics.areEqual(currentPreOrder.getLocationId(), id)) {
            navigationCallback.showActiveOrder(currentPreOrder);
        } else if (id != null) {
            navigationCallback.startPreOrderDialog(id, focusAction);
        } else {
            // forcePicker is false here, so when the picker is disabled the first PREORDER
            // location is used.
            runLocationPicker(new ItemType[]{ItemType.PREORDER}, filters, false)
                    .subscribe(pickedLocation -> onPreorderLocationPicked(this, focusAction, pickedLocation),
                            e -> onPreorderPickError(this, e));
        }
    }

    /**
     * Mask 3 leaves the filters and focus action null; only the item's use-check-in flag is
     * passed.
     */
    public static final void onTableOrderClick(CTAListenerFactory factory, ModuleItem item, View view) {
        ModuleItemProperties properties = item.getProperties();
        runOrderToTable$default(factory, null, null, properties != null ? properties.isUseCheckInLocation() : false, 3,
                null);
    }

    public static final void trackBrowserClick() {
        AnalyticsTracker.INSTANCE.trackCtaBrowserClick();
    }

    public static final void onPreorderPickError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showMessage(error.getMessage());
    }

    /**
     * Tracks the item's action, which may be null.
     */
    public static final void trackActionClick(ModuleItem item) {
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        ItemAction action = item.getAction();
        tracker.trackMarketingWidgetClick(action);
    }

    public static final void onJalriDorClick(CTAListenerFactory factory, View view) {
        factory.runJalriDor();
    }

    /**
     * Bit 1 of the mask replaces the location with null.
     */
    public static View.OnClickListener createPreorderListener$default(CTAListenerFactory factory, Location location,
            int mask, Object marker) {
        return factory.createPreorderListener((mask & 1) != 0 ? null : location);
    }

    /**
     * Reading the Lazy runs FocusFilterProvider on first access only.
     */
    public static final FocusAction getFocusAction(Lazy<FocusAction> focusAction) {
        return focusAction.getValue();
    }

    /**
     * Mask 6 nulls the filters and focus action, so runPreorder gets only the optional location.
     */
    public static final void onPreorderClick(CTAListenerFactory factory, Location location, View view) {
        runPreorder$default(factory, location, null, null, 6, null);
    }

    /**
     * Bit 2 nulls the filters and bit 4 sets forcePicker to false; the types are taken as given.
     * Example: mask 6 with [BOOK_ROOM] gives runLocationPicker([BOOK_ROOM], null, false).
     */
    public static Observable<Location> runLocationPicker$default(CTAListenerFactory factory, ItemType[] types,
            List filters, boolean forcePicker, int mask, Object marker) {
        return factory.runLocationPicker(types, (mask & 2) != 0 ? null : filters, (mask & 4) != 0 ? false : forcePicker);
    }

    /**
     * Fetches one location by id without a progress dialog.
     */
    public static final SingleSource fetchLocation(CTAListenerFactory factory, String locationId) {
        return factory.pepperSdkHelper.getLocation(locationId, null);
    }

    public static final void onReferralActionClick(CTAListenerFactory factory, View view) {
        factory.navigationCallback.showReferral();
    }

    /**
     * The Boolean is true when the user is out of range of the location, which makes
     * askToUseCheckInLocation show the confirmation dialog.
     */
    public static final kotlin.Pair pairWithCheckInPrompt(CTAListenerFactory factory, Location location) {
        return TuplesKt.to(location, !factory.checkInManager.isWithinRange(location));
    }

    public static final void onSignInClick(CTAListenerFactory factory, View view) {
        factory.navigationCallback.showSignInRequiredDialog();
    }

    /**
     * An empty Optional sends resolveLocationOrPick to the picker.
     */
    public static final void onDeclineCheckInLocation(MaybeEmitter emitter, View view) {
        emitter.onSuccess(Optional.Companion.empty());
    }

    /**
     * The confirmed check-in location goes on to the order-to-table screen.
     */
    public static final void onAcceptCheckInLocation(MaybeEmitter emitter, Location checkInLocation, View view) {
        emitter.onSuccess(ViewUtilsKt.toOptionalValue(checkInLocation));
    }

    /**
     * Completing without a value ends runCheckInLocationPicker with no location.
     */
    public static final void onCancelCheckInLocation(MaybeEmitter emitter, View view) {
        emitter.onComplete();
    }

    /**
     * Allowing state loss lets disposal dismiss the dialog even after the host's state has been
     * saved.
     */
    public static final void dismissDialog(CustomDialog dialog) {
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Unlike onAwardClick, this always opens the generic award detail, even for stamp cards.
     */
    public static final void onAwardDetailsClick(CTAListenerFactory factory, Award award, View view) {
        factory.navigationCallback.showAwardDetail(award);
    }

    public static final void onPickLocationError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showMessage(error.getMessage());
    }

    public static final void onExternalLoyaltyClick(CTAListenerFactory factory, View view) {
        factory.handleAwardExternalLoyaltyClick();
    }

    public static View.OnClickListener createTabListener$default(CTAListenerFactory factory, Location location,
            int mask, Object marker) {
        // Bit 1 replaces the location with null; bindTabsClick and bindActionClick call it that
        // way.
        return factory.createTabListener((mask & 1) != 0 ? null : location);
    }

    public static final void onTabClick(CTAListenerFactory factory, Location location, View view) {
        factory.openTab(location);
    }

    /**
     * Replaces placeholders with no extra parameters and opens the result; a null result throws
     * before navigation.
     */
    public static final void onBrowserClick(CTAListenerFactory factory, String url, View view) {
        AppNavigator navigator = factory.navigationCallback;
        Object replacer = factory.urlWrapManager.get();
        String wrappedUrl = ((PlaceholderReplacer) replacer).replacePlaceholders(url, null);
        Intrinsics.checkNotNull(wrappedUrl);
        AppNavigator.openBrowserUrl$default(navigator, wrappedUrl, null, 2, null);
    }

    public static final void onUserDetailsClick(CTAListenerFactory factory, View view) {
        factory.navigationCallback.showUserDetails();
    }

    public static final void onBookRoomError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showMessage(error.getMessage());
    }

    public static final void onVouchersClick(CTAListenerFactory factory, View view) {
        factory.navigationCallback.showVouchers();
    }

    public static final void onBookTableError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showMessage(error.getMessage());
    }

    /**
     * Drops the original phone error so onExternalLoyaltyError can recognise this case by its type
     * and show nothing.
     */
    public static final CompletableSource toAddCredentialError(Throwable it) {
        return Completable.error(new AddCredentialException());
    }

    public static View.OnClickListener createCheckInListener$default(CTAListenerFactory factory, Location location,
            int mask, Object marker) {
        return factory.createCheckInListener((mask & 1) != 0 ? null : location);
    }

    public static final void onCheckInClick(CTAListenerFactory factory, Location location, View view) {
        factory.toggleCheckIn(location);
    }

    /**
     * Passes the title and URL unchanged; unlike browser items, no placeholder replacement
     * happens.
     */
    public static final void onLinkClick(CTAListenerFactory factory, String title, String url, View view) {
        factory.navigationCallback.openBrowser(title, url);
    }

    /**
     * Field accessors used by the lambdas in runOrderToTable and runJalriDor.
     */
    public static final CheckInManager access$getCheckInManager$p(CTAListenerFactory factory) {
        return factory.checkInManager;
    }

    /**
     * Opens the offers for the location that the check-in reports, not for the tapped location.
     */
    public static final void onTabCheckInDone(CTAListenerFactory factory, CheckIn checkIn) {
        AppNavigator navigator = factory.navigationCallback;
        String locationId = checkIn.getLocationId();
        navigator.showOffersForLocation(locationId);
    }

    public static final AppNavigator access$getNavigationCallback$p(CTAListenerFactory factory) {
        return factory.navigationCallback;
    }

    public static final AppResources access$getResourceManager$p(CTAListenerFactory factory) {
        return factory.resourceManager;
    }

    public static final void access$runOrderToTable(CTAListenerFactory factory, List filters, FocusAction focusAction,
            boolean useCheckInLocation) {
        factory.runOrderToTable(filters, focusAction, useCheckInLocation);
    }

    public static final void onLocationClick(CTAListenerFactory factory, String locationId, View view) {
        factory.openLocation(locationId);
    }

    /**
     * Same navigation as onTabCheckInDone, run after the no-tabs dialog's check-in.
     */
    public static final void onNoTabsCheckInDone(CTAListenerFactory factory, CheckIn checkIn) {
        AppNavigator navigator = factory.navigationCallback;
        String locationId = checkIn.getLocationId();
        navigator.showOffersForLocation(locationId);
    }

    public static final FocusAction access$getFocusAction(Lazy focusAction) {
        return getFocusAction(focusAction);
    }

    public static final void onTabLocationError(CTAListenerFactory factory, Throwable error) {
        factory.navigationCallback.showMessage(error.getMessage());
    }

    /**
     * Opens the locations screen with an empty type array and no filters.
     */
    public static final void onLocationsClick(CTAListenerFactory factory, View view) {
        AppNavigator.showLocationsScreen$default(factory.navigationCallback, new ItemType[0], null, false, false, null,
                null, 62, null);
    }

    public static final void onTabRecheckInDone(CTAListenerFactory factory, CheckIn checkIn) {
        AppNavigator navigator = factory.navigationCallback;
        String locationId = checkIn.getLocationId();
        navigator.showOffersForLocation(locationId);
    }

    public static final void trackBookRoomClick() {
        AnalyticsTracker.INSTANCE.trackCtaBookRoomClick();
    }

    /**
     * The module type is tracked as text; a null type becomes "null".
     */
    public static final void trackSecondaryActionClick(ModuleType type) {
        AnalyticsTracker.INSTANCE.trackModuleSecondaryActionClick(String.valueOf(type));
    }

    /**
     * Bits 1, 2 and 4 null the filters, null the focus action and clear the use-check-in flag.
     */
    public static void runOrderToTable$default(CTAListenerFactory factory, List filters, FocusAction focusAction,
            boolean useCheckInLocation, int mask, Object marker) {
        factory.runOrderToTable((mask & 1) != 0 ? null : filters, (mask & 2) != 0 ? null : focusAction,
                (mask & 4) != 0 ? false : useCheckInLocation);
    }

    /**
     * The screen's Maybe carries the checkout action that runOrderToTable inspects.
     */
    public static final MaybeSource openOrderToTableDialog(CTAListenerFactory factory, Location it) {
        return factory.navigationCallback.showOttScreen(it);
    }

    public static final void trackBookTableClick() {
        AnalyticsTracker.INSTANCE.trackCtaBookTableClick();
    }

    public static final void onNativeItemClick(CTAListenerFactory factory, ModuleItem item, View view) {
        factory.navigationCallback.showModuleDetail(item.getProperties());
    }

    /**
     * The screen's Maybe carries the checkout action; runJalriDor acts only on order results.
     */
    public static final MaybeSource openJalriDorDialog(CTAListenerFactory factory, Location it) {
        return factory.navigationCallback.showPatScreen(it);
    }

    public static final void onSignInRequiredClick(CTAListenerFactory factory, View view) {
        factory.navigationCallback.showSignInRequiredDialog();
    }

    /**
     * Bits 1, 2 and 4 null the location, the filters and the focus action, respectively.
     */
    public static void runPreorder$default(CTAListenerFactory factory, Location location, List filters,
            FocusAction focusAction, int mask, Object marker) {
        factory.runPreorder((mask & 1) != 0 ? null : location, (mask & 2) != 0 ? null : filters,
                (mask & 4) != 0 ? null : focusAction);
    }

    public final View.OnClickListener createJalriDorListener() {
        return view -> onJalriDorClick(this, view);
    }

    /**
     * The location, possibly null, is captured when the listener is created and passed to
     * runPreorder on every tap.
     */
    public final View.OnClickListener createPreorderListener(Location location) {
        return view -> onPreorderClick(this, location, view);
    }

    /**
     * Unlike the tabs and check-in binders, table order and the binders below set the listener
     * with no tracking wrapper.
     */
    public final void bindTableOrderClick(View view, ModuleItem item) {
        view.setOnClickListener(createTableOrderListener(item));
    }

    public final void bindJalriDorClick(View view) {
        view.setOnClickListener(createJalriDorListener());
    }

    public final void bindPreorderClick(View view) {
        view.setOnClickListener(createPreorderListener$default(this, null, 1, null));
    }

    public final View.OnClickListener createReferralListener() {
        return view -> onReferralClick(this, view);
    }

    public final void bindReferralClick(View view) {
        view.setOnClickListener(createReferralListener());
    }

    public final void bindStartOrderClick(View view, ModuleItem item) {
        view.setOnClickListener(createStartOrderListener(item));
    }

    public final View.OnClickListener createReferralActionListener() {
        return view -> onReferralActionClick(this, view);
    }

    /**
     * Both Secret DJ variants use this: browse passes false and the secondary action passes true
     * for now-playing.
     */
    public final View.OnClickListener createSecretDjOnClickListener(boolean nowPlaying) {
        return view -> onSecretDjClick(nowPlaying, view);
    }

    public final void bindUserDetailsClick(View view) {
        view.setOnClickListener(createUserDetailsListener());
    }

    public final void bindUserPreferencesClick(View view) {
        view.setOnClickListener(createUserPreferencesListener());
    }

    public final View.OnClickListener createSecretDjBrowseOnClickListener() {
        return createSecretDjOnClickListener(false);
    }

    public final void bindVouchersClick(View view) {
        view.setOnClickListener(createVouchersListener());
    }

    public final View.OnClickListener createSignInListener() {
        return view -> onSignInClick(this, view);
    }

    public final View.OnClickListener createSecretDjSecondaryOnClickListener() {
        return createSecretDjOnClickListener(true);
    }

    public final View.OnClickListener createPickLocationListener() {
        return view -> onPickLocationClick(this, view);
    }

    public final View.OnClickListener createAwardDetailsListener(Award award) {
        return view -> onAwardDetailsClick(this, award, view);
    }

    public final View.OnClickListener createExternalLoyaltyListener() {
        return view -> onExternalLoyaltyClick(this, view);
    }

    public final View.OnClickListener createStartOrderListener(ModuleItem item) {
        return view -> onStartOrderClick(item, this, view);
    }

    public final View.OnClickListener createAwardListener(Award award) {
        return view -> onAwardClick(award, this, view);
    }

    /**
     * The tab listener hands its captured location, possibly null, to openTab.
     */
    public final View.OnClickListener createTabListener(Location location) {
        return view -> onTabClick(this, location, view);
    }

    public final View.OnClickListener createOfflineCheckInListener() {
        return view -> onOfflineCheckInClick(this, view);
    }

    public final View.OnClickListener createUserDetailsListener() {
        return view -> onUserDetailsClick(this, view);
    }

    public final View.OnClickListener createUserPreferencesListener() {
        return view -> onUserPreferencesClick(this, view);
    }

    public final View.OnClickListener createVouchersListener() {
        return view -> onVouchersClick(this, view);
    }

    /**
     * Each tap calls toggleCheckIn with the captured location.
     */
    public final View.OnClickListener createCheckInListener(Location location) {
        return view -> onCheckInClick(this, location, view);
    }

    public final View.OnClickListener createLinkListener(String title, String url) {
        return view -> onLinkClick(this, title, url, view);
    }

    /**
     * Opens the location detail directly, without popping the back stack as onLocationPicked does.
     */
    public final void openLocation(String locationId) {
        navigationCallback.showLocationDetail(locationId);
    }

    /**
     * Reads the id once, when the listener is created, and the listener keeps that string.
     */
    public final View.OnClickListener createLocationListener(Location location) {
        String id = location.getId();
        return createLocationIdListener(id);
    }

    public final View.OnClickListener createLocationIdListener(String locationId) {
        return view -> onLocationClick(this, locationId, view);
    }

    public final View.OnClickListener createLocationsListener() {
        return view -> onLocationsClick(this, view);
    }

    public final void bindOfflineCheckInClick(View view) {
        view.setOnClickListener(createOfflineCheckInListener());
    }

    /**
     * Opens the module detail with the item's properties, which may be null.
     */
    public final View.OnClickListener createNativeItemListener(ModuleItem item) {
        return view -> onNativeItemClick(this, item, view);
    }

    /**
     * A null or blank URL sets a null listener, which clears any listener the view had.
     */
    public final void bindBrowserClick(View view, String url) {
        view.setOnClickListener(createBrowserListener(url));
    }

    public final View.OnClickListener createSignInRequiredListener() {
        return view -> onSignInRequiredClick(this, view);
    }

    public final View.OnClickListener createTableOrderListener(ModuleItem item) {
        return view -> onTableOrderClick(this, item, view);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Maps enum ordinals to the branch indexes used by the switches above
    public static final class WhenMappings {
        /**
         * Arrays indexed by enum ordinal. Unmapped ordinals keep the default 0, which every switch
         * here treats as its default case.
         */
        public static final int[] $SwitchMap$com$dorvono$peppersdk$model$view$ItemType;
        public static final int[] $SwitchMap$com$dorvono$peppersdk$model$view$ItemAction;
        public static final int[] $SwitchMap$com$dorvono$peppersdk$model$view$ModuleSecondaryAction;
        public static final int[] $SwitchMap$dialogs$OrderingJourneyPickerDialog$Journey;

        static {
            int[] itemTypes = new int[ItemType.values().length];
            itemTypes[ItemType.CUSTOM.ordinal()] = 1;
            itemTypes[ItemType.MESSAGE.ordinal()] = 2;
            itemTypes[ItemType.PREORDER.ordinal()] = 3;
            itemTypes[ItemType.CHECKIN.ordinal()] = 4;
            itemTypes[ItemType.TABS.ordinal()] = 5;
            itemTypes[ItemType.BOOK_ROOM.ordinal()] = 6;
            itemTypes[ItemType.BOOK_TABLE.ordinal()] = 7;
            itemTypes[ItemType.REFERRAL.ordinal()] = 8;
            itemTypes[ItemType.VOUCHER.ordinal()] = 9;
            itemTypes[ItemType.BARCODE.ordinal()] = 10;
            itemTypes[ItemType.TABLE_ORDER.ordinal()] = 11;
            itemTypes[ItemType.PAY_AT_TABLE.ordinal()] = 12;
            itemTypes[ItemType.BROWSER.ordinal()] = 13;
            itemTypes[ItemType.USER_PREFERENCES.ordinal()] = 14;
            itemTypes[ItemType.USER_DETAILS.ordinal()] = 15;
            itemTypes[ItemType.START_ORDER.ordinal()] = 16;
            $SwitchMap$com$dorvono$peppersdk$model$view$ItemType = itemTypes;
            int[] itemActions = new int[ItemAction.values().length];
            itemActions[ItemAction.NATIVE.ordinal()] = 1;
            itemActions[ItemAction.BROWSER.ordinal()] = 2;
            itemActions[ItemAction.LOCATION.ordinal()] = 3;
            itemActions[ItemAction.VOUCHER.ordinal()] = 4;
            itemActions[ItemAction.REFERRALS.ordinal()] = 5;
            itemActions[ItemAction.BARCODE.ordinal()] = 6;
            itemActions[ItemAction.USER_DETAILS.ordinal()] = 7;
            itemActions[ItemAction.FAVOURITES.ordinal()] = 8;
            itemActions[ItemAction.PREORDER.ordinal()] = 9;
            itemActions[ItemAction.TABLE_ORDER.ordinal()] = 10;
            itemActions[ItemAction.TABS.ordinal()] = 11;
            itemActions[ItemAction.CHECKIN.ordinal()] = 12;
            itemActions[ItemAction.PAY_AT_TABLE.ordinal()] = 13;
            itemActions[ItemAction.USER_PREFERENCES.ordinal()] = 14;
            itemActions[ItemAction.START_ORDER.ordinal()] = 15;
            $SwitchMap$com$dorvono$peppersdk$model$view$ItemAction = itemActions;
            int[] secondaryActions = new int[ModuleSecondaryAction.values().length];
            secondaryActions[ModuleSecondaryAction.LOCATIONS.ordinal()] = 1;
            secondaryActions[ModuleSecondaryAction.FAVOURITES.ordinal()] = 2;
            secondaryActions[ModuleSecondaryAction.SECRET_DJ.ordinal()] = 3;
            secondaryActions[ModuleSecondaryAction.BARCODE.ordinal()] = 4;
            $SwitchMap$com$dorvono$peppersdk$model$view$ModuleSecondaryAction = secondaryActions;
            int[] journeys = new int[OrderingJourneyPickerDialog.PickerResult.values().length];
            journeys[OrderingJourneyPickerDialog.PickerResult.OTT.ordinal()] = 1;
            journeys[OrderingJourneyPickerDialog.PickerResult.PREORDER.ordinal()] = 2;
            $SwitchMap$dialogs$OrderingJourneyPickerDialog$Journey = journeys;
        }
    }

    /**
     * Marks a phone credential step that did not complete, so the external loyalty flow stops
     * without showing a message.
     */
    public static final class AddCredentialException extends RuntimeException {
    }
}
