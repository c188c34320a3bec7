/*
 * Runs the home screen fragment. It builds its view through an injected view factory, shows an
 * account balance, dialogs and an avatar, and relays user actions to the presenter inherited from
 * its base class. Three in-app broadcast actions, registered in onCreate, let other code ask for
 * credentials, save credentials or request a check-in, and replies go back as broadcasts limited
 * to this app's package. Event-bus subscriber methods keep the tab controller, the balance and the
 * avatar in step with app events. onResume starts three Rx subscriptions, each tracked in its own
 * Disposable field, and onPause disposes all three.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.tenants.tenantname.managers.AnchorCheckInAutoPromptManager;
import com.elnono.tenants.tenantname.managers.AnchorLocationsManager;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.view.ModuleType;
import com.theporter.app.R;

import app.core.AnalyticsTracker;
import app.core.FragmentViewFactory;
import app.core.PrepayChecker;
import app.core.TenantSettingsRepository;

import app.databinding.FragmentMainV4Binding;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import events.Events;

import ui.home.ModuleViewFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import eventbus.Subscribe;

import kotlin.jvm.functions.Function3;

import app.navigation.AppNavigator;

import app.util2.CurrencyFormatter;
import app.util2.KeyboardUtils;
import app.util2.MainThreadUtils;

import kotlin.Pair;

public class MainFragment
        extends HiltBaseFragmentSecret<SecretDjView, SecretDjPresenter, FragmentMainV4Binding>
        implements SecretDjView {
    /**
     * UI
     */
    public ImageView avatarView;
    /**
     * View references are looked up in setupViews and stay null until then, which is why several
     * of their users check for null first.
     */
    public TextView balanceText;
    public View balanceContainer;
    public Button retryButton;
    public ProgressBar loadingIndicator;
    /**
     * The eight service fields from here through anchorLocationsManager are assigned by
     * MainFragmentMembersInjector, not inside this class.
     */
    public AvatarManager avatarManager;
    public PrepayChecker userManager;
    public TenantSettingsRepository checkInStateProvider;
    public PermissionsManager permissionsManager;
    public FragmentViewFactory viewBinder;
    public ModuleViewFactory tabController;
    public AnchorCheckInAutoPromptManager checkInAutoPromptManager;
    public AnchorLocationsManager anchorLocationsManager;
    /**
     * Optional callback set through setFragmentListener; onResume calls onConfirmed on it only
     * when it is non-null.
     */
    public AppNavigator.Callback fragmentListener;
    /**
     * Latest subscription of each resumed stream, kept separately so each subscribe method can
     * dispose its own previous subscription before starting a new one.
     */
    public Disposable locationsDisposable;
    public Disposable anchorDisposable;
    public Disposable checkInDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered on the application context and removed from that same context
        // in onDestroy; RECEIVER_NOT_EXPORTED stops other apps from delivering these actions.
        Context ctx = getActivity().getApplicationContext();
        ContextCompat.registerReceiver(ctx, credentialsRequestReceiver, new IntentFilter("SECRET_DJ_CREDENTIALS_REQUEST"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(ctx, saveCredentialsReceiver, new IntentFilter("SECRET_DJ_SAVE_CREDENTIALS_REQUEST"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(ctx, checkInRequestReceiver, new IntentFilter("SECRET_DJ_CHECK_IN_REQUEST"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same application context used in onCreate; without this the
        // receivers would stay registered after the fragment is destroyed and still call into its
        // presenter.
        Context ctx = getActivity().getApplicationContext();
        ctx.unregisterReceiver(credentialsRequestReceiver);
        ctx.unregisterReceiver(saveCredentialsReceiver);
        ctx.unregisterReceiver(checkInRequestReceiver);
    }

    @Override
    public void launchSecretDjApp(SecretDjCredentials credentials, Profile profile, UiSettings uiSettings) {
        // setPackage limits delivery of the credentials, profile and UI settings to receivers
        // inside this app's own package.
        getContext().sendBroadcast(new Intent("SECRET_DJ_CREDENTIALS_RESPONSE")
                .setPackage(getContext().getPackageName())
                .putExtra("EXTRA_CREDENTIALS", credentials)
                .putExtra("EXTRA_PROFILE", profile)
                .putExtra("EXTRA_UI_SETTINGS", uiSettings));
    }

    /**
     * Any SECRET_DJ_CREDENTIALS_REQUEST broadcast only asks the presenter to launch; the intent's
     * extras are not read.
     */
    public final BroadcastReceiver credentialsRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.launchSecretDj();
        }
    };
    public final BroadcastReceiver saveCredentialsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If either extra is missing, getStringExtra yields null, and that null is passed to
            // the presenter unchanged.
            String screenName = intent.getStringExtra("EXTRA_SCREEN_NAME");
            String passwordHash = intent.getStringExtra("EXTRA_PASSWORD_HASH");
            presenter.updateSecretDjCredentials(screenName, passwordHash);
        }
    };
    public final BroadcastReceiver checkInRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks in at the presenter's selected location and answers with
            // SECRET_DJ_CHECK_IN_RESPONSE. On success EXTRA_DID_CHECKIN is true. On failure it is
            // false and EXTRA_CHECKIN_ERROR carries the message.
            presenter.checkIn(presenter.getSelectedLocation().getId(), new SecretDjPresenter.SearchCallback() {
                @Override
                public void onCheckedIn(CheckIn checkIn) {
                    final Intent response = new Intent("SECRET_DJ_CHECK_IN_RESPONSE");
                    response.putExtra("EXTRA_DID_CHECKIN", true);
                    MainThreadUtils.ifPresent(MainFragment.this.getContext(), ctx -> sendSuccessResponse(response, ctx));
                }

                @Override
                public void onError(String errorMessage) {
                    final Intent response = new Intent("SECRET_DJ_CHECK_IN_RESPONSE");
                    response.putExtra("EXTRA_DID_CHECKIN", false);
                    response.putExtra("EXTRA_CHECKIN_ERROR", errorMessage);
                    MainThreadUtils.ifPresent(getContext(), ctx -> sendErrorResponse(response, ctx));
                }

                // Both send helpers pin the response to this app's package before broadcasting, so
                // only receivers inside the app get the check-in result.
                private void sendErrorResponse(Intent result, Context context) {
                    result.setPackage(context.getPackageName());
                    context.sendBroadcast(result);
                }

                private void sendSuccessResponse(Intent result, Context context) {
                    result.setPackage(context.getPackageName());
                    context.sendBroadcast(result);
                }
            });
        }
    };

    private void loadTitleBrandImage(ImageView imageView) {
        // Prefers the mipmap whose name ends in _android and falls back to the plain name; for
        // example, if title_brand_image_android is absent, title_brand_image is loaded.
        String quotedDrawableName = "title_brand_image_android";
        String unquotedDrawableName = "title_brand_image";
        imageView.setImageDrawable(resourceManager.hasMipmap(quotedDrawableName)
                ? resourceManager.getMipmapByName(quotedDrawableName)
                : resourceManager.getMipmapByName(unquotedDrawableName));
    }

    private void loadBackgroundImage(ImageView imageView) {
        // Same fallback as loadTitleBrandImage, applied to the background image names.
        String quotedDrawableName = "simple_anchor_background_android";
        String unquotedDrawableName = "simple_anchor_background";
        imageView.setImageDrawable(resourceManager.hasMipmap(quotedDrawableName)
                ? resourceManager.getMipmapByName(quotedDrawableName)
                : resourceManager.getMipmapByName(unquotedDrawableName));
    }

    public final void updateAccountBalance() {
        // Returns early while the views are not yet bound, so calling this before setupViews
        // changes nothing.
        if (balanceContainer == null || balanceText == null) {
            return;
        }

        // All three conditions must hold: the user is prepay, is logged in and has a defined
        // payments provider. A logged-in prepay user whose provider is UNDEFINED still gets the
        // container hidden with GONE, which also frees its layout space.
        boolean shouldShowBalance = userManager.isPrepay()
                && storageHelper.isLoggedIn()
                && checkInStateProvider.getPaymentsProvider() != TenantSettingsRepository.PaymentsProvider.UNDEFINED;
        if (shouldShowBalance) {
            balanceContainer.setVisibility(View.VISIBLE);
            balanceContainer.setOnClickListener(v -> onBalanceClicked(v));
            // The balance is read from the stored user and formatted with cents in the region's
            // currency.
            balanceText.setText(CurrencyFormatter.formatRegionCurrencyWithCents(getResources(), storageHelper.getUser().getBalance()));
        } else {
            balanceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleKey() {
        return null;
    }

    @Override
    public void showNoLocations() {
        navigationCallback.showDobEnrollment();
    }

    @Override
    public void showTopUpDialog() {
        // Button one tops up an alternative amount and button two the default amount, both through
        // the presenter.
        CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_TOPUP);
        dialog.setButtonOneListener(this::onTopUpAlternativeClicked);
        dialog.setButtonTwoListener(this::onTopUpDefaultClicked);
        KeyboardUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showLayoutUpdateError() {
        // Button one reruns the presenter's startup flow; button two navigates to the account
        // screen.
        CustomDialog error = CustomDialog.newInstance(DialogType.DIALOG_ERROR_UPDATING_LAYOUT);
        error.setButtonOneListener(this::onUpdateLayoutRetry);
        error.setButtonTwoListener(this::onErrorDismissed);
        KeyboardUtils.showDialog(error, getChildFragmentManager());
    }

    @Override
    public void showTopUpTimeout() {
        // Only button two gets a listener, and it opens the wallet.
        CustomDialog alert = CustomDialog.newInstance(DialogType.DIALOG_TOP_UP_TIME_OUT);
        alert.setButtonTwoListener(this::onTimeoutDismissed);
        KeyboardUtils.showDialog(alert, getChildFragmentManager());
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message falls back to the dialog_top_up_error_text string, so the dialog
        // always has text.
        String errorText = (message == null || message.isEmpty())
                ? getResources().getString(R.string.dialog_top_up_error_text)
                : message;
        CustomDialog error = CustomDialog.newInstance(DialogType.DIALOG_TOP_UP_ERROR, errorText);
        KeyboardUtils.showDialog(error, getChildFragmentManager());
    }

    @Subscribe
    public void onAvatarChanged(Events.BitmapEvent avatar) {
        // Skips the update while avatarView is unbound.
        if (avatarView != null) {
            avatarView.setImageDrawable(avatarManager.createCircularAvatar(avatar.bitmap));
        }
    }

    @Subscribe
    public void onUserDataUpdated(Events.UserEvent user) {
        // The analytics user is set even when the event's user is null; the avatar is refreshed
        // only for a non-null user with a bound view.
        AnalyticsTracker.getInstance().setUser(user.user);
        if (user.user != null && avatarView != null) {
            avatarManager.showAvatar(avatarView);
        }
    }

    @Subscribe
    public void onCurrentOTTChanged(Events.OrderEvent event) {
        tabController.updateTableOrder(event.order);
    }

    @Subscribe
    public void userTabChanged(Events.OrderCancelEvent event) {
        // Both calls get true when the event carries an order and false when its order is null.
        tabController.updateTabs(event.order != null);
        tabController.updateJalriDor(event.order != null);
    }

    @Subscribe
    public void onExternalLoyaltyAccountCreated(Events.SearchEvent event) {
        // Answers a SearchEvent by posting a ModuleTypeEvent for AWARDS on the event bus.
        eventBus.post(new Events.ModuleTypeEvent(ModuleType.AWARDS));
    }

    @Subscribe
    public void onUserCheckInStatusChanged(Events.CheckInEvent event) {
        // Only this handler checks tabController for null. The three module events are posted
        // whether or not it exists, in the order MARKETING, PRIMARY_ACTION, AWARDS.
        if (tabController != null) {
            tabController.updateCheckIn(event.checkIn);
        }
        eventBus.post(new Events.ModuleTypeEvent(ModuleType.MARKETING));
        eventBus.post(new Events.ModuleTypeEvent(ModuleType.PRIMARY_ACTION));
        eventBus.post(new Events.ModuleTypeEvent(ModuleType.AWARDS));
    }

    @Subscribe
    public void onUserBalanceChanged(Events.ValueEvent valueEvent) {
        if (balanceText != null) {
            // Uses the value carried by the event instead of re-reading the stored user, unlike
            // updateAccountBalance.
            balanceText.setText(CurrencyFormatter.formatRegionCurrencyWithCents(getResources(), valueEvent.getValue()));
        }
    }

    @Subscribe
    public void validateCheckInStatus(Events.PayEvent event) {
        // Ignores the event's contents and re-reads the current check-in from storage.
        tabController.updateCheckIn(storageHelper.getCurrentCheckIn());
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void showLoading() {
        navigationCallback.showHome();
    }

    @Override
    public void showConsentPrompt() {
        navigationCallback.showAddCardDialog();
    }

    private void showLoadingState() {
        // The loading and retry states are opposites: each shows one of the retry button and the
        // progress bar and hides the other.
        MainThreadUtils.ifPresent(retryButton, button -> button.setVisibility(View.GONE));
        MainThreadUtils.ifPresent(loadingIndicator, bar -> bar.setVisibility(View.VISIBLE));
    }

    private void showRetryState() {
        MainThreadUtils.ifPresent(retryButton, button -> button.setVisibility(View.VISIBLE));
        MainThreadUtils.ifPresent(loadingIndicator, bar -> bar.setVisibility(View.GONE));
    }

    private void onRetryClicked(View unused) {
        // Retrying reruns the whole startup flow through loadLocations, which shows the loading
        // state again when it subscribes.
        loadLocations();
    }

    private void onTimeoutDismissed(View unused) {
        navigationCallback.showWallet();
    }

    private void onErrorDismissed(View unused) {
        navigationCallback.showAccount();
    }

    private void onUpdateLayoutRetry(View unused) {
        presenter.runStartupFlow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation is delegated to the injected view factory, which receives this fragment, the
        // fragment_main_v4 layout and the tab controller.
        return viewBinder.createView(getLayoutInflater(),
                container,
                this,
                R.layout.fragment_main_v4,
                tabController);
    }

    @Override
    public void setupViews() {

        // Views must be looked up before setupAvatar and updateAccountBalance run, since both
        // return early on null views; presenter.onInit comes last, after the screen is wired.
        avatarView = (ImageView) getView().findViewById(R.id.avatar);
        balanceText = (TextView) getView().findViewById(R.id.accBalanceTv);
        balanceContainer = getView().findViewById(R.id.accBalanceContainer);
        retryButton = (Button) getView().findViewById(R.id.retryBtn);
        loadingIndicator = (ProgressBar) getView().findViewById(R.id.loading_indicator);
        TextView topUpBtn = (TextView) getView().findViewById(R.id.topUpBtn);
        uiDecorator.applyTextStyle(topUpBtn);

        MainThreadUtils.ifPresent((ImageView) getView().findViewById(R.id.topBackgroundImage), this::loadTitleBrandImage);
        MainThreadUtils.ifPresent((ImageView) getView().findViewById(R.id.backgroundImage), this::loadBackgroundImage);
        MainThreadUtils.ifPresent(retryButton, this::setRetryListener);

        setupAvatar();
        updateAccountBalance();

        presenter.onInit();
    }

    public final void setupAvatar() {
        if (avatarView == null) {
            return;
        }

        avatarManager.showAvatar(avatarView);
        // Tapping the avatar opens the GDPR screen through the navigation callback.
        avatarView.setOnClickListener(this::onAvatarClicked);
    }

    private void setRetryListener(Button retryBtn) {
        retryBtn.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void configureRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout) {
        // Pull-to-refresh is tracked, then the startup flow reruns. doFinally clears the refresh
        // spinner after success or error, and errors are only printed.
        AnalyticsTracker.getInstance().trackAnchorScreenPullToRefresh();
        addDisposable(presenter.buildStartupFlow()
                .doOnSuccess(onLocations -> showRefreshing(swipeRefreshLayout, onLocations))
                .doFinally(() -> hideRefreshing(swipeRefreshLayout))
                .subscribe(Functions.emptyConsumer(), c -> c.printStackTrace()));
    }

    private static void showRefreshing(SwipeRefreshLayout swipeRefreshLayout, Boolean ignored) throws Exception {
        swipeRefreshLayout.setRefreshing(true);
    }

    private static void hideRefreshing(SwipeRefreshLayout swipeRefreshLayout) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
    }

    public final void loadLocations() {
        // The loading state is switched on when the subscription starts; the flow's success value
        // is discarded and errors are only printed.
        addDisposable(presenter.buildStartupFlow()
                .doOnSubscribe(this::onLocationsLoading)
                .doFinally(this::scheduleRetryState)
                .subscribe(Functions.emptyConsumer(), c -> c.printStackTrace()));
    }

    private void onLocationsLoading(Disposable unused) throws Exception {
        MainThreadUtils.runOnMainThread(this::showLoadingState);
    }

    private void scheduleRetryState() throws Exception {
        MainThreadUtils.runOnMainThread(this::showRetryState);
    }

    private void showLocationsError(Throwable t) throws Exception {
        // Error handler for subscribeLocations; shows the inherited default error dialog with the
        // throwable's message.
        showDefaultErrorDialog(t.getMessage());
    }

    @Subscribe
    public void onCurrentOrderOC2Changed(Events.OrderDetailEvent event) {
        tabController.updatePreorder(event.order);
    }

    @Subscribe
    public void locationPermissionRequest(Events.ToggleEvent event) {
        requestLocationPermission();
    }

    public final void requestLocationPermission() {
        // Asks for location permission, passing one detail title/body pair and one
        // permanently-denied title/body pair; both the outcome and any error are ignored.
        addDisposable(permissionsManager.requestPermission(PermissionsManager.PermissionType.LOCATION, new Pair<>(getString(R.string.permission_detail_location),
                getString(R.string.permission_detail_location_body)), new Pair<>(getString(R.string.permission_permanently_denied_location_title),
                getString(R.string.permission_permanently_denied_location_body)))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
    }

    private void onTopUpAlternativeClicked(View view) {
        presenter.topUpAlternativeAmount();
    }

    private void onAvatarClicked(View view) {
        navigationCallback.showGdpr();
    }

    private void onBalanceClicked(View view) {
        presenter.checkStatus();
    }

    private void onTopUpDefaultClicked(View view) {
        presenter.topUpDefaultAmount();
    }

    public void setFragmentListener(AppNavigator.Callback fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Teardown order: the presenter is notified, any dialog is cleared, then the three stream
        // subscriptions started in onResume are disposed.
        presenter.onNoop();
        navigationCallback.clearDialog();
        disposeAnchorSubscription();
        disposeLocationsSubscription();
        disposeCheckInSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboardFromActivity(getActivity());

        // The presenter hooks run before the optional listener confirmation and showFragment; the
        // three streams are subscribed last.
        presenter.maybeRequestReview();
        presenter.onStart();

        if (fragmentListener != null) {
            fragmentListener.onConfirmed();
        }

        navigationCallback.showFragment(this);
        subscribeAnchorLocations();
        subscribeLocations();
        subscribeCheckInPrompt();
    }

    public final void disposeAnchorSubscription() {
        // The field keeps the disposed Disposable, and RxJava allows disposing it again on the
        // next pause or resubscribe.
        MainThreadUtils.ifPresent(anchorDisposable, Disposable::dispose);
    }

    public final void disposeLocationsSubscription() {
        MainThreadUtils.ifPresent(locationsDisposable, Disposable::dispose);
    }

    public final void disposeCheckInSubscription() {
        MainThreadUtils.ifPresent(checkInDisposable, Disposable::dispose);
    }

    public final void subscribeAnchorLocations() {
        // Disposing first keeps repeated resumes from stacking subscriptions; the new Disposable
        // is also handed to addDisposable and stored for the next disposal.
        disposeAnchorSubscription();
        Disposable anchorDisposable = anchorLocationsManager.trackActiveRequest()
                .subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        addDisposable(anchorDisposable);
        this.anchorDisposable = anchorDisposable;
    }

    public final void subscribeLocations() {
        disposeLocationsSubscription();
        // Each fetched location list is posted as a LocationsEvent; failures go to
        // showLocationsError.
        Disposable locationsDisposable = presenter.fetchLocations()
                .subscribe(this::publishLocations, this::showLocationsError);
        addDisposable(locationsDisposable);
        this.locationsDisposable = locationsDisposable;
    }

    public final void subscribeCheckInPrompt() {
        disposeCheckInSubscription();
        // The check-in prompt tracker runs only for its side effects: its completion and its
        // errors are both ignored.
        Disposable checkInDisposable = checkInAutoPromptManager.createRequestTracker()
                .subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        addDisposable(checkInDisposable);
        this.checkInDisposable = checkInDisposable;
    }

    public void publishLocations(List<Location> locations) {
        eventBus.post(new Events.LocationsEvent(locations));
    }

    @Override
    public SecretDjView getViewContract() {
        return this;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentMainV4Binding> getBindingInflater() {
        // Supplies the view-binding inflate method as a Function3 taking the inflater, the parent
        // and the attach flag.
        return FragmentMainV4Binding::inflate;
    }

    @Override
    public String getScreenName() {
        return "fragMain";
    }
}
