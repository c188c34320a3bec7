/*
 * Hosts the home screen's fragments below a toolbar and a pull-to-refresh layout, and reacts to
 * referral links and push notifications. onPostCreate runs the presenter's init, shows home on a
 * fresh start, then handles any deep link and notification extra carried by the intent. Referral
 * codes from links are stored and claimed through the presenter, whose results come back as
 * success or error dialogs or as prompts routed to the navigation callback. Event bus
 * subscriptions show notifications as dialogs and stop the refresh spinner, while the attached
 * fragment decides what a refresh does.
 */
package com.elnono.tenants.tenantname.features.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.base3.BasePresenterFragment;
import app.databinding.HomeBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.util2.KeyboardUtils;

import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.dorvono.peppersdk.model.view.ModuleType;
import com.theporter.app.R;

import androidx.appcompat.app.ActionBar;

import events.Events;

import eventbus.Subscribe;

import kotlin.jvm.functions.Function1;

import referral.claim.ClaimPresenter;
import referral.claim.ClaimView;
import referral.claim.InjectableActivity;

public class MainActivity extends InjectableActivity<ClaimView, ClaimPresenter, HomeBinding> implements ClaimView {
    @Override
    public void initViews() {
        setupToolbar();
        uiDecorator.applyRefreshStyle(getBinding().refreshLayout);
        // Pull-to-refresh stays off until a fragment attaches.
        setRefreshEnabled(false);
    }

    @Override
    public void showError(String message) {
        KeyboardUtils.showDialog(
                CustomDialog.newInstance(DialogType.DIALOG_REFERRAL_FAILURE, message),
                getSupportFragmentManager()
        );
    }

    @Override
    public void onFragmentAttached(final BasePresenterFragment presenterFragment) {
        // A null fragment clears the listener and disables pull-to-refresh; otherwise each pull
        // hands the refresh layout to that fragment.
        if (presenterFragment == null) {
            getBinding().refreshLayout.setOnRefreshListener(null);
            setRefreshEnabled(false);
        } else {
            setRefreshEnabled(true);
            getBinding().refreshLayout.setOnRefreshListener(() -> MainActivity.this.refreshScreen(presenterFragment));
        }
    }

    @Override
    public void showSuccess() {
        KeyboardUtils.showDialog(
                CustomDialog.newInstance(DialogType.DIALOG_REFERRAL_SUCCESS),
                getSupportFragmentManager()
        );
    }

    @Override
    public void onMessage(String message) {
        ActionBar supportActionBar = getSupportActionBar();
        // Non-empty text shows the action bar with it as title, while null or empty hides the bar
        // and clears the title, which is how setupToolbar starts it hidden.
        if (!TextUtils.isEmpty(message)) {
            if (supportActionBar != null && !supportActionBar.isShowing()) {
                supportActionBar.show();
            }
            getBinding().toolbar.title.setText(message);
        } else {
            if (supportActionBar != null && supportActionBar.isShowing()) {
                supportActionBar.hide();
            }
            getBinding().toolbar.title.setText(null);
        }
    }

    @Subscribe
    public void displayPushNotificationAsDialog(Events.NotificationEvent notificationEvent) {
        KeyboardUtils.showDialog(
                CustomDialog.newInstanceWithTitle(DialogType.DIALOG_MESSAGE, getString(R.string.dialog_notification_recevied_text), notificationEvent.name),
                getSupportFragmentManager());
        // A credit push also switches to the awards module after its dialog is shown.
        if (notificationEvent.notificationHandler == PepperFcmService.PushType.CREDIT) {
            eventBus.post(new Events.ModuleTypeEvent(ModuleType.AWARDS));
        }
    }

    public final void handleNotificationExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("notificationMessage")) {
            final String message = intent.getStringExtra("notificationMessage");
            // The extra is removed before display so another call on the same intent shows
            // nothing; it is always shown as a MESSAGE push, so it never triggers the awards
            // switch.
            intent.removeExtra("notificationMessage");
            displayPushNotificationAsDialog(new Events.NotificationEvent(message, PepperFcmService.PushType.MESSAGE));
        }
    }

    public final void handleDeepLink() {
        // Runs only when the intent carries data; the code it stores is claimed below.
        if (getIntent().getData() != null) {
            if (getIntent().getData() != null) {
                String code = getIntent().getData().getQueryParameter("code");
                if (code != null) {
                    storageHelper.setRefCode(code);
                }
                // Clearing the data keeps the same link from being stored again.
                getIntent().setData(null);
            }
            // The claimed code is whatever storage holds, which may come from an earlier link when
            // this one has no code parameter.
            final String deepLink = storageHelper.getRefCode();
            presenter.claim(deepLink);
        }
    }

    //region Set up the toolbar
    public final void setupToolbar() {
        uiDecorator.applyTitleStyle(getBinding().toolbar.title);
        uiDecorator.applyAppBarStyle(getBinding().toolbar.appBar);
        setSupportActionBar(getBinding().toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        onMessage(null);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Writes only when the enabled state actually changes.
        if (getBinding().refreshLayout.isEnabled() != refreshEnabled) {
            getBinding().refreshLayout.setEnabled(refreshEnabled);
        }
    }

    //endregion
    @Override
    public void onBackPressed() {
        // The navigation manager gets the first chance to consume back; if it does not, it pops a
        // fragment or finishes.
        if (!fragmentNavigationManager.handleBackPress())
            fragmentNavigationManager.popOrFinish();
    }

    //region Create
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Presenter init runs before any deep link is claimed below.
        presenter.onInit();
        // Setup the first thing this user is going to see
        if (savedInstanceState == null) {
            setupFirstLaunch();
        }

        // These run on every creation, including recreations, but each clears what it consumed
        // from the intent.
        handleDeepLink();
        handleNotificationExtra();
    }

    private void refreshScreen(final BasePresenterFragment fragment) {
        // Refresh work is delegated to the fragment captured in onFragmentAttached.
        fragment.configureRefreshLayout(getBinding().refreshLayout);
    }

    //endregion

    //region override screen and layout
    @Override
    public String getScreenName() {
        return "MainActivity";
    }

    @Override
    public Function1<LayoutInflater, androidx.viewbinding.ViewBinding> getBindingInflater() {
        return HomeBinding::inflate;
    }

    @Override
    public int getLayoutRes() {
        // Fragments are placed in this container id.
        return R.id.fragmentContainer;
    }
    //endregion

    @Override
    public void showBirthdatePrompt() {
        navigationCallback.showDobEnrollment();
    }

    @Override
    public ClaimView createView() {
        return this;
    }

    @Override
    public void showConsentPrompt() {
        navigationCallback.showGdpr();
    }

    /**
     * Called only without saved state, so recreation does not show home again.
     */
    public void setupFirstLaunch() {
        navigationCallback.showHome();
    }

    public void onReset() {

    }

    @Subscribe
    public void onRefreshComplete(Events.ShareEvent shareEvent) {
        // Any share event ends the refresh spinner, whichever fragment started it.
        getBinding().refreshLayout.setRefreshing(false);
    }
}
