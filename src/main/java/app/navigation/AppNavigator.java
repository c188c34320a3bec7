/*
 * Turns screen requests from the app into one of three kinds of navigation: fragment transactions
 * run through the shared FragmentNavigator, dialogs shown on the activity's support fragment
 * manager, or Intents started from the activity. Fragment screens go onto the back stack in one of
 * three ways. replaceFragment pushes on top of what is there. replaceKeepRoot first cuts the stack
 * back to its first entry. replaceAndClear first empties it. Dialogs that produce an answer are
 * shown first, and then their Rx Maybe or Completable is handed back for the caller to subscribe
 * to. The static $default methods fill in defaulted parameters from bits of their mask before
 * calling the real method.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.transition.Slide;

import activeorder.ActiveOrderFragment;

import account.AccountFragment;

import app.account.UserDetailsFragment;
import app.actions.ActionsListFragment;
import app.auth.google_sso_conf.GoogleSignUpConfirmationFragment;
import app.base3.BaseActivity;
import app.base3.BaseCardDialogFragment;
import app.base3.BasePresenterFragment;
import app.basket.FocusAction;
import app.bill.checkout.BillCheckoutFragment;
import app.core.DocumentRepository;
import app.dialogs.OrderingJourneyPickerDialog;
import app.dialogs.UpdateDialogFragment;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.fragments.DebugFragment;
import app.gdpr.GdprFragment;
import app.hilt.LocationsDialogFragment;
import app.locationdetails.LocationDetailsFragment;
import app.locations.LocationsFragment;
import app.locations.filters.SelectedLocationFilter;
import app.login.LoginFragment;
import app.main.MainFragment;
import app.main.dob_enrollment.DOBEnrollmentDialog;
import app.markdown.MarkdownFragment;
import app.menu.product.Product;
import app.module.fragment.NativeModuleFragment;
import app.onboarding.OnboardingFragment;
import app.opentab.OpenOrDranoLioFragment;
import app.orderdetail.OrderDetailFragment;
import app.passwordreset.ResetPasswordFragment;
import app.jalridor.JalriDorMode;
import app.jalridor.StartOrderInputDialog;
import app.payments.methoddetails.PaymentMethodDetailsFragment;
import app.preferences.ui.PreferencesFragment;
import app.productdialog.SimpleProductOc2Dialog;
import app.receipt.ActionDetailsFragment;
import app.reward.RewardDetailsDialogFragment;
import app.forgotpassword.ForgotPasswordFragment;
import app.ui.base.FenroTecByItemFragment;
import app.ui.stamping.PhysicalStampAwardDialog;
import app.util2.KeyboardUtils;
import app.vouchers.VouchersFragment;
import addaccount.AddSecondaryCredentialFragment;
import bill.view.ViewBillFragment;
import login.verified.VerifiedLoginFragment;
import about.AboutFragment;
import referral.ui.ReferFragment;
import app.checkout.model2.CheckoutAction;

import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.view.ItemType;
import com.dorvono.peppersdk.model.view.ModuleItemProperties;
import com.theporter.app.R;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no navigation state of its own. Everything goes through the two fields set in the
 * constructor, which are shared with FragmentNavigator's own copy of the activity.
 */
public final class AppNavigator {
    /**
     * Serves as the Context for every Intent built here, supplies the support fragment manager for
     * dialogs, and receives the calls handed straight on (onFragmentAttached, showDialog,
     * showMessage, showAlert).
     */
    public final BaseActivity<?, ?, ?> activity;
    /**
     * Owns the back stack. close also reads its top fragment to find the tag a result is delivered
     * under.
     */
    public final FragmentNavigator navigationManager;

    /**
     * Both arguments are checked, so a navigator can never be built around a null activity or
     * FragmentNavigator.
     */
    public AppNavigator(BaseActivity<?, ?, ?> activity, FragmentNavigator navigationManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(navigationManager, "navigationManager");
        this.activity = activity;
        this.navigationManager = navigationManager;
    }

    public static /* synthetic */ void showHomeWithListener$default(
            AppNavigator appNavigator,
            Callback callback,
            int mask,
            Object marker) {
        // Bit 1 of mask marks callback as left to its default. showHome passes 1, so
        // MainFragment always gets a null listener on that path.
        if ((mask & 1) != 0) {
            callback = null;
        }
        appNavigator.showHomeWithListener(callback);
    }

    /**
     * The listener is attached before the transaction is queued, so MainFragment already has it
     * when the replace runs.
     */
    public final void showHomeWithListener(Callback callback) {
        MainFragment newInstance = MainFragment.newInstance();
        newInstance.setFragmentListener(callback);
        // Home becomes the only back-stack entry. A later popOrFinish with just this entry
        // finishes the activity instead of popping to an empty container.
        this.navigationManager.replaceAndClear(newInstance);
    }

    public final void showHome() {
        showHomeWithListener$default(this, null, 1, null);
    }

    /**
     * Only url is checked. str goes to openHtml unchanged and may be null.
     */
    public final void openBrowser(String str, String url) {
        BrowserActivity.BrowserLauncher browserLauncher = BrowserActivity.companion;
        BaseActivity<?, ?, ?> activity = this.activity;
        Intrinsics.checkNotNull(url);
        browserLauncher.openHtml(activity, str, url);
    }

    /**
     * Goes through startActivityFor, so the boot activity starts with that method's task flags.
     */
    public final void startBootActivity(Bundle bundle) {
        startActivityFor(BootActivity.class, bundle);
    }

    public final void showLocationDetail(String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        LocationDetailsFragment newInstance = LocationDetailsFragment.Factory.newInstance(locationId);
        // Pushed on top of the current stack, so going back returns to whatever screen was showing
        // before.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final LocationsDialogFragment showLocationPicker(
            ItemType itemType,
            List<? extends Location> locationList,
            boolean showPickOtherButton,
            Function1<? super Location, Unit> onLocationSelected,
            Function0<Unit> onCancelled) {
        // Only locationList is null-checked. itemType, onLocationSelected and onCancelled may be
        // null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(locationList, "locationList");
        // The factory takes the list first and the item type second, the reverse of this method's
        // parameter order.
        LocationsDialogFragment newInstance = LocationsDialogFragment.Factory.newInstance(
                locationList,
                itemType,
                showPickOtherButton);
        // Both callbacks are set before the dialog is shown, so a selection or cancel made right
        // away still finds them.
        newInstance.setOnLocationSelected(onLocationSelected);
        newInstance.setOnCancelled(onCancelled);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        KeyboardUtils.showDialog(newInstance, supportFragmentManager);
        // The dialog is returned so the caller can hold on to it after it has been shown.
        return newInstance;
    }

    public static /* synthetic */ void showLocationsScreen$default(
            AppNavigator appNavigator,
            ItemType[] itemTypeArr,
            List list,
            boolean limitLocationsRange,
            boolean dontAskForPermissions,
            Function1 onLocationSelected,
            Function0 onDetach,
            int mask,
            Object marker) {
        // Each bit of mask selects the default for one parameter: 2 list, 4 limitLocationsRange,
        // 8 dontAskForPermissions, 16 onLocationSelected, 32 onDetach. For example, mask = 6 passes
        // a null list and limitLocationsRange = false, keeping dontAskForPermissions,
        // onLocationSelected and onDetach as given. itemTypeArr has no default.
        appNavigator.showLocationsScreen(
                itemTypeArr,
                (mask & 2) != 0 ? null : list,
                (mask & 4) != 0 ? false : limitLocationsRange,
                (mask & 8) != 0 ? false : dontAskForPermissions,
                (mask & 16) != 0 ? null : onLocationSelected,
                (mask & 32) != 0 ? null : onDetach);
    }

    public final void showLocationsScreen(
            ItemType[] itemType,
            List<SelectedLocationFilter> list,
            boolean limitLocationsRange,
            boolean dontAskForPermissions,
            Function1<? super Location, Unit> onLocationSelected,
            Function0<Unit> onDetach) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // Arrays.copyOf gives the fragment its own array, so later writes to the caller's itemType
        // array do not reach it.
        LocationsFragment newInstance = LocationsFragment.Companion.newInstance(list, limitLocationsRange, dontAskForPermissions, Arrays.copyOf(
                itemType, itemType.length));
        newInstance.setOnLocationSelectedListener(onLocationSelected);
        newInstance.setOnDetachCallback(onDetach);
        // Cutting back to the root entry first means going back from the locations screen lands on
        // the root, however deep the stack was.
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final void showLoginScreen() {
        LoginFragment newInstance = LoginFragment.Companion.newInstance();
        // The enter and exit transitions are set before the transaction is queued, so they take
        // effect when it runs.
        newInstance.setEnterTransition(new Slide(80));
        newInstance.setExitTransition(new Slide(8388611));
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showSignInRequiredDialog() {
        CustomDialog newInstance$default = CustomDialog.Companion.newInstance(
                DialogType.DIALOG_SIGN_IN_REQUIRED,
                "");
        // Mask 2 leaves the bundle at its default of null, so WelcomeActivity starts with no
        // extras and with startActivityFor's task flags.
        newInstance$default.setButtonOneListener(v -> startActivityFor$default(this, WelcomeActivity.class, null, 2, null));
        // The lambda captures the dialog itself, so this button closes only that dialog and starts
        // nothing.
        newInstance$default.setButtonTwoListener(v -> newInstance$default.dismiss());
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        KeyboardUtils.showDialog(newInstance$default, supportFragmentManager);
    }

    public final void showModuleDetail(ModuleItemProperties moduleItemProperties) {
        // moduleItemProperties is not checked and reaches the factory as given, null included.
        NativeModuleFragment newInstance = NativeModuleFragment.companion.newInstance(moduleItemProperties);
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final void showJoinScreen() {
        OnboardingFragment newInstance = OnboardingFragment.factory.newInstance();
        // add rather than replace: the current fragment stays in the container under the
        // onboarding screen, and going back removes only the onboarding entry.
        this.navigationManager.addFragment(newInstance);
    }

    public final void showOffersForLocation(String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // Like showLocationDetail, this pushes on top of the current stack. Only the fragment
        // class differs.
        OpenOrDranoLioFragment newInstance = OpenOrDranoLioFragment.Companion.newInstance(locationId);
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showActiveOrder(OrderV4 orderV4) {
        Intrinsics.checkNotNullParameter(orderV4, "order");
        ActiveOrderFragment newInstance = ActiveOrderFragment.factory.newInstance(orderV4);
        // The order is checked under the name "order" and passed whole to the fragment.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showOrderAction(String orderId, Action action) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(action, "action");
        // Both the order id and the action are required and go to the detail screen together.
        OrderDetailFragment newInstance = OrderDetailFragment.companion.newInstance(orderId, action);
        this.navigationManager.replaceFragment(newInstance);
    }

    public final io.reactivex.Maybe<OrderingJourneyPickerDialog.PickerResult> pickOrderingJourney() {
        OrderingJourneyPickerDialog newInstance = OrderingJourneyPickerDialog.Companion.newInstance();
        // The bottom sheet is shown before its stream is read. What the Maybe emits, and when, is
        // decided by the dialog.
        this.navigationManager.showDialogFragment(newInstance);
        return newInstance.getResultStream();
    }

    public final void showAddCardDialog() {
        CustomDialog newInstance$default = CustomDialog.Companion.newInstance(
                DialogType.DIALOG_ADD_CARD,
                "");
        // Mask 1 defaults closeFragmentAfterAdd to false, so the card screen opened from this
        // dialog is pushed without that option.
        newInstance$default.setButtonOneListener(v -> showPaymentMethodDetails$default(this, false, 1, null));
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        KeyboardUtils.showDialog(newInstance$default, supportFragmentManager);
    }

    public static /* synthetic */ void showPaymentMethodDetails$default(
            AppNavigator appNavigator,
            boolean closeFragmentAfterAdd,
            int mask,
            Object marker) {
        // Bit 1 marks closeFragmentAfterAdd as defaulted to false.
        if ((mask & 1) != 0) {
            closeFragmentAfterAdd = false;
        }
        appNavigator.showPaymentMethodDetails(closeFragmentAfterAdd);
    }

    public final void showPaymentMethodDetails(boolean closeFragmentAfterAdd) {
        // The flag is only handed to the fragment. Nothing here acts on it.
        PaymentMethodDetailsFragment newInstance = PaymentMethodDetailsFragment.Companion.newInstance(closeFragmentAfterAdd);
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showPreferences() {
        PreferencesFragment newInstance = PreferencesFragment.Companion.newInstance();
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showPrivacyPolicy() {
        MarkdownFragment.Companion markdownFragmentFactory = MarkdownFragment.Companion;
        // Mask 2 leaves the factory's second parameter at its default, so only the document type
        // is chosen here. The terms and FAQ screens differ from this one only in that type.
        MarkdownFragment newInstance$default = MarkdownFragment.Companion.newInstance$default(
                markdownFragmentFactory,
                DocumentRepository.DocumentType.ASSET_PRIVACY,
                null,
                2,
                null);
        this.navigationManager.replaceFragment(newInstance$default);
    }

    public final void showReferral() {
        ReferFragment newInstance = ReferFragment.Companion.newInstance();
        // Same cut-back-to-root push as the locations screen.
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final void showResetPassword(String credential) {
        ResetPasswordFragment.ResetPasswordCompanion resetPasswordCompanion = ResetPasswordFragment.companion;
        // A null credential throws here, before any fragment is created.
        Intrinsics.checkNotNull(credential);
        ResetPasswordFragment newInstance = resetPasswordCompanion.newInstance(credential);
        // The enter and exit Slides use different edges, so the screen comes in from one side and
        // leaves from the other.
        newInstance.setEnterTransition(new Slide(8388613));
        newInstance.setExitTransition(new Slide(8388611));
        this.navigationManager.replaceFragment(newInstance);
    }

    public static /* synthetic */ void startActivityFor$default(
            AppNavigator appNavigator,
            Class cls,
            Bundle bundle,
            int mask,
            Object marker) {
        // Mask bit 2 is the bundle, the second parameter, and defaults it to null. cls has no
        // default.
        if ((mask & 2) != 0) {
            bundle = null;
        }
        appNavigator.startActivityFor(cls, bundle);
    }

    public final void startActivityFor(Class<?> cls, Bundle bundle) {
        // An explicit Intent aimed at cls, built from the current activity.
        Intent intent = new Intent(this.activity, cls);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        // Extras are copied in only when a bundle is given. With null, the activity starts with
        // none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.activity.startActivity(intent);
    }

    public final void showVerifiedLogin(String credential) {
        // Unlike showResetPassword, a null credential here fails the parameter check rather than a
        // later checkNotNull. The transitions are the same.
        Intrinsics.checkNotNullParameter(credential, "credential");
        VerifiedLoginFragment newInstance = VerifiedLoginFragment.factory.newInstance(credential);
        newInstance.setEnterTransition(new Slide(8388613));
        newInstance.setExitTransition(new Slide(8388611));
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showDobEnrollment() {
        DOBEnrollmentDialog dOBEnrollmentDialog = DOBEnrollmentDialog.Companion.create();
        // FragmentNavigator.showDialog tags the dialog with its screen name and does not add a
        // back-stack entry for it.
        this.navigationManager.showDialog(dOBEnrollmentDialog);
    }

    public final void showAbout() {
        AboutFragment newInstance = AboutFragment.Companion.newInstance();
        // Like showAccount, this keeps only the root entry under the new screen.
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final void showAccount() {
        AccountFragment newInstance = AccountFragment.Companion.newInstance();
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final io.reactivex.Maybe<? extends CheckoutAction> showOttScreen(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // The OTT and PAT screens differ only in the JalriDorMode passed. Both open through
        // showFullDialog and return the same result stream.
        StartOrderInputDialog newInstance = StartOrderInputDialog.Companion.newInstance(
                location,
                JalriDorMode.OTT);
        this.navigationManager.showFullDialog(newInstance);
        return newInstance.observeStartOrderResult();
    }

    public final io.reactivex.Maybe<? extends CheckoutAction> showPatScreen(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Same as showOttScreen with JalriDorMode.PAT.
        StartOrderInputDialog newInstance = StartOrderInputDialog.Companion.newInstance(
                location,
                JalriDorMode.PAT);
        this.navigationManager.showFullDialog(newInstance);
        return newInstance.observeStartOrderResult();
    }

    public final io.reactivex.Completable addSecondaryEmail() {
        // The fragment is shown before its subject is returned, so the caller subscribes to an
        // already visible screen and learns of completion through the Completable.
        AddSecondaryCredentialFragment newInstance = AddSecondaryCredentialFragment.Companion.createEmailInstance();
        this.navigationManager.showFullDialog(newInstance);
        return newInstance.getResultSubject();
    }

    public final void showTermsPage() {
        MarkdownFragment.Companion markdownFragmentFactory = MarkdownFragment.Companion;
        // Same as showPrivacyPolicy, with the terms document.
        MarkdownFragment newInstance$default = MarkdownFragment.Companion.newInstance$default(
                markdownFragmentFactory,
                DocumentRepository.DocumentType.ASSET_TERMS,
                null,
                2,
                null);
        this.navigationManager.replaceFragment(newInstance$default);
    }

    public final io.reactivex.Completable addSecondaryPhone() {
        // Same flow as addSecondaryEmail, built with createPhoneInstance.
        AddSecondaryCredentialFragment newAltInstance = AddSecondaryCredentialFragment.Companion.createPhoneInstance();
        this.navigationManager.showFullDialog(newAltInstance);
        return newAltInstance.getResultSubject();
    }

    public static /* synthetic */ void openUrlInBrowser$default(
            AppNavigator appNavigator,
            String str,
            Bundle bundle,
            int mask,
            Object marker) {
        // Mask bit 2 defaults the headers bundle to null, which openUrlInBrowser then puts into
        // the Intent as a null extra.
        if ((mask & 2) != 0) {
            bundle = null;
        }
        appNavigator.openUrlInBrowser(str, bundle);
    }

    public final void openUrlInBrowser(String url, Bundle bundle) {
        // An implicit VIEW Intent that goes to whichever app handles the URL, unlike
        // openBrowserUrl, which uses the in-app BrowserActivity.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // The bundle is stored under the browser headers key, null included. A handling app may
        // use it or ignore it.
        intent.putExtra("com.android.browser.headers", bundle);
        this.activity.startActivity(intent);
    }

    public final void showAwardDetail(Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        // Shown directly on the activity's support fragment manager, not through
        // FragmentNavigator. showPhysicalStampAward works the same way with a different dialog.
        RewardDetailsDialogFragment newInstance = RewardDetailsDialogFragment.Companion.newInstance(award);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        KeyboardUtils.showDialog(newInstance, supportFragmentManager);
    }

    public final void showPhysicalStampAward(Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        PhysicalStampAwardDialog newInstance = PhysicalStampAwardDialog.Companion.newInstance(award);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        KeyboardUtils.showDialog(newInstance, supportFragmentManager);
    }

    public final void showBillCheckout() {
        BillCheckoutFragment newInstance = BillCheckoutFragment.Companion.newInstance();
        // The enter and exit Slides use the same edge, so the screen comes in and leaves from one
        // side. The split-by-item screen does the same.
        newInstance.setEnterTransition(new Slide(80));
        newInstance.setExitTransition(new Slide(80));
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showUserDetails() {
        // Pushed on top of the current stack with default transitions.
        UserDetailsFragment newInstance = UserDetailsFragment.Companion.newInstance();
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showSplitByItem() {
        // Pushed on top of the current stack, with matching enter and exit Slides.
        FenroTecByItemFragment newInstance = FenroTecByItemFragment.Companion.newInstance();
        newInstance.setEnterTransition(new Slide(80));
        newInstance.setExitTransition(new Slide(80));
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showBill() {
        ViewBillFragment newInstance = ViewBillFragment.Companion.newInstance();
        newInstance.setEnterTransition(new Slide(80));
        // replaceAndClear makes the bill the only entry, so in MainActivity a later close with no
        // result brings home back instead of finishing.
        newInstance.setExitTransition(new androidx.transition.Fade());
        this.navigationManager.replaceAndClear(newInstance);
    }

    public final void showVouchers() {
        // This factory is a static method on the fragment, not a companion, but the push is the
        // same cut-back-to-root one.
        VouchersFragment newInstance = VouchersFragment.newInstance();
        this.navigationManager.replaceKeepRoot(newInstance);
    }

    public final void showDebugScreen() {
        DebugFragment newInstance = DebugFragment.Companion.newInstance();
        // Pushed on top of the current stack like any other detail screen.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showFaqPage() {
        MarkdownFragment.Companion markdownFragmentFactory = MarkdownFragment.Companion;
        // Same as showPrivacyPolicy, with the FAQ document.
        MarkdownFragment newInstance$default = MarkdownFragment.Companion.newInstance$default(
                markdownFragmentFactory,
                DocumentRepository.DocumentType.ASSET_FAQ,
                null,
                2,
                null);
        this.navigationManager.replaceFragment(newInstance$default);
    }

    public final void showForgotPassword(String str) {
        // str is not checked and reaches the factory as given, null included.
        ForgotPasswordFragment newInstance = ForgotPasswordFragment.Companion.newInstance(str);
        newInstance.setEnterTransition(new Slide(8388613));
        newInstance.setExitTransition(new Slide(8388611));
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void dialPhone(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intent intent = new Intent("android.intent.action.DIAL");
        // The number is appended as is after the tel: scheme. For example, "0123" gives
        // "tel:0123". ACTION_DIAL opens the dialer with that number and does not place the call.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        this.activity.startActivity(intent);
    }

    public final void showGdpr() {
        GdprFragment newInstance = GdprFragment.Companion.newInstance();
        // Like showHome, this empties the back stack so the GDPR screen is the only entry.
        this.navigationManager.replaceAndClear(newInstance);
    }

    public final void showGoogleSignUpConfirmation() {
        GoogleSignUpConfirmationFragment newInstance = GoogleSignUpConfirmationFragment.Companion.newInstance();
        newInstance.setEnterTransition(new Slide(80));
        newInstance.setExitTransition(new Slide(8388611));
        // The enter and exit Slides use different edges, as on the other sign-in screens.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void sendEmail(String str) {
        Intent intent = new Intent(
                "android.intent.action.SENDTO",
                Uri.fromParts("mailto", str, null));
        BaseActivity<?, ?, ?> baseActivity = this.activity;
        // Wrapped in a chooser whose title comes from a string resource, so the user picks the
        // mail app each time.
        baseActivity.startActivity(Intent.createChooser(
                intent,
                baseActivity.getString(R.string.send_email_chooser)));
    }

    public final void showWallet() {
        ActionsListFragment newInstance = ActionsListFragment.Companion.newInstance();
        // Pushed on top of the current stack like the other detail screens.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void showActionScreen(Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ActionDetailsFragment newInstance = ActionDetailsFragment.Companion.newInstance(action);
        // The action is required and passed whole to the detail screen.
        this.navigationManager.replaceFragment(newInstance);
    }

    public final void startPreOrder(String locationId, String str, String orderId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // Only locationId and orderId are checked. str may be null and is passed third, between
        // them.
        PreOrderOC2Activity.Companion.startOrderToTable(this.activity, locationId, str, orderId);
    }

    public static /* synthetic */ void startPreOrderWithCallback$default(
            AppNavigator appNavigator,
            String str,
            String str2,
            String str3,
            FocusAction focusAction,
            int mask,
            Object marker) {
        // Mask bit 8 is the fourth parameter, focusAction. The three strings have no default.
        if ((mask & 8) != 0) {
            focusAction = null;
        }
        appNavigator.startPreOrderWithCallback(str, str2, str3, focusAction);
    }

    public final void startPreOrderWithCallback(String locationId, String str, String str2, FocusAction focusAction) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // Only locationId is checked. str and str2 reach the activity as given, null included.
        PreOrderOC2Activity.Companion.startOrderToTableWithFocus(this.activity, locationId, str, str2, focusAction);
    }

    public static /* synthetic */ void startPreOrderDialog$default(
            AppNavigator appNavigator,
            String str,
            FocusAction focusAction,
            int mask,
            Object marker) {
        // Mask bit 2 defaults focusAction, the second parameter, to null.
        if ((mask & 2) != 0) {
            focusAction = null;
        }
        appNavigator.startPreOrderDialog(str, focusAction);
    }

    public final void startPreOrderDialog(String locationId, FocusAction focusAction) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        // Starts pre-order for a location without an order id, unlike startPreOrder and
        // startPreOrderWithCallback.
        PreOrderOC2Activity.Companion.startPreOrder(this.activity, locationId, focusAction);
    }

    public final void showFragment(BasePresenterFragment<?, ?, ?> fragment) {
        // Does not touch the back stack: the fragment is only handed to the activity. clearDialog
        // passes null to the same method.
        this.activity.onFragmentAttached(fragment);
    }

    public final void popBackStack() {
        // With one entry or none left, this finishes the activity rather than popping.
        this.navigationManager.popOrFinish();
    }

    public static /* synthetic */ void close(
            AppNavigator appNavigator,
            Bundle result,
            int mask,
            Object marker) {
        // Bit 1 marks the result as defaulted to null.
        if ((mask & 1) != 0) {
            result = null;
        }
        appNavigator.close(result);
    }

    /**
     * Closes the screen on top, handing its result (if any) to the fragment manager under the
     * screen's tag. A screen that took home's place (replaceAndClear) is the only entry left:
     * home comes back in its place, where popBackStack would finish the activity.
     */
    public final void close(Bundle result) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // The result key is the top fragment's tag, which FragmentNavigator sets to the screen
        // name. A fragment expecting a result listens under that name. A result set for a key with
        // no listener yet is kept by the FragmentManager until a listener is set.
        if (result != null && this.navigationManager.getTopFragment() != null) {
            fragmentManager.setFragmentResult(this.navigationManager.getTopFragment().getTag(), result);
        }
        // For example, in MainActivity with a single bill entry, home is shown in its place. With
        // three entries, the top one is popped, leaving two. Outside MainActivity, a single entry
        // leads popOrFinish to finish the activity.
        if (fragmentManager.getBackStackEntryCount() <= 1 && this.activity instanceof MainActivity) {
            showHome();
        } else {
            this.navigationManager.popOrFinish();
        }
    }

    public final void popToRootFragment() {
        // Keeps the first back-stack entry and queues pops for every entry above it.
        this.navigationManager.popToRoot();
    }

    public final void startSignUp() {
        // Mask 2 leaves the starter's second parameter at its default. startSignUpWithCredential
        // passes a pending credential in that slot instead.
        SignUpActivity.Companion.start$default(SignUpActivity.Companion, this.activity, null, 2, null);
    }

    public final void addProductToCart(
            Product product,
            SimpleProductOc2Dialog.OnAddToBasketListener callback) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Both the product and the callback are required. The dialog reports an add through the
        // callback given here.
        SimpleProductOc2Dialog newInstance = SimpleProductOc2Dialog.companion.newInstance(
                product,
                callback);
        this.navigationManager.showDialogFragment(newInstance);
    }

    public final void startSignUpWithCredential(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        // showAccountActivation delegates here, so both open sign-up with a pending credential.
        SignUpActivity.Companion.start(this.activity, pendingCredential);
    }

    public static /* synthetic */ void openBrowserUrl$default(
            AppNavigator appNavigator,
            String str,
            Bundle bundle,
            int mask,
            Object marker) {
        // Mask bit 2 defaults the bundle to null before the in-app browser opens the URL.
        if ((mask & 2) != 0) {
            bundle = null;
        }
        appNavigator.openBrowserUrl(str, bundle);
    }

    public final void openBrowserUrl(String url, Bundle bundle) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Unlike openUrlInBrowser, the page opens in the app's own BrowserActivity.
        BrowserActivity.companion.openUrl(this.activity, url, bundle);
    }

    public final void showBillMain(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // Started directly by BillMainActivity rather than through startActivityFor, so the
        // current task is not cleared.
        BillMainActivity.Companion.start(this.activity, orderId);
    }

    public static /* synthetic */ void startWelcomeActivity$default(
            AppNavigator appNavigator,
            Bundle bundle,
            int mask,
            Object marker) {
        // Mask bit 1 is the bundle, the only defaultable parameter here.
        if ((mask & 1) != 0) {
            bundle = null;
        }
        appNavigator.startWelcomeActivity(bundle);
    }

    public final void startWelcomeActivity(Bundle bundle) {
        // The welcome screen starts with startActivityFor's flags, clearing the current task, as
        // showSignInRequiredDialog's first button does.
        startActivityFor(WelcomeActivity.class, bundle);
    }

    public final void clearDialog() {
        // Passing null to onFragmentAttached is how the fragment handed over by showFragment is
        // dropped.
        this.activity.onFragmentAttached(null);
    }

    public final void showCustomDialog(BaseCardDialogFragment<?> customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "customDialog");
        // Shown by the activity itself, not by FragmentNavigator, so the activity decides the tag
        // and placement.
        this.activity.showDialog(customDialog);
    }

    public final void showMessage(String message) {
        this.activity.showMessage(message);
    }

    public final void startMainActivity(Bundle bundle) {
        // Like startBootActivity and startWelcomeActivity, this clears the current task through
        // startActivityFor.
        startActivityFor(MainActivity.class, bundle);
    }

    public final void showAlert(String message, String message2) {
        this.activity.showAlert(message, message2);
    }

    /**
     * Opens the account activation screen for a credential that still waits for its code.
     */
    public final void showAccountActivation(String pendingCredential) {
        startSignUpWithCredential(pendingCredential);
    }

    /**
     * Offers the forced update when a version check on foreground finds this version rejected.
     */
    public final void showVersionUpdate(UpdateDialogFragment.DismissListener dismissListener) {
        // The boolean passed first and the listener are handed to the dialog unchanged. The dialog
        // is shown on the support fragment manager without going through FragmentNavigator.
        UpdateDialogFragment newInstance = UpdateDialogFragment.COMPANION.newInstance(true, dismissListener);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        KeyboardUtils.showDialog(newInstance, supportFragmentManager);
    }

    /**
     * Passed to MainFragment by showHomeWithListener and may be null.
     */
    public interface Callback {
        void onConfirmed();
    }
}
