/*
 * Drives the tip and marketing preferences screen from a single user stream. Every user that
 * reaches userSubject, whether read from storage in onInit, refreshed from the API, or returned by
 * a tip or marketing update, is fanned out by the constructor's subscription into the default-tip
 * and marketing-opt-in subjects the view observes. Update calls show a progress dialog, feed the
 * returned user back into userSubject, and route errors or follow-up dialogs to the view through
 * whenAttached or runWhenReady. Every subscription is registered with addDisposable.
 */
package app.preferences.ui;

import com.dorvono.peppersdk.model.users.Tip;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.core.TipManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class UserTipPresenter extends TipPreferencesPresenter {
    public final PepperStorageHelper storageHelper;
    public final PepperApiRepository sdkHelper;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;
    public final TipManager tipManager;

    /**
     * Holds the latest user; onTipRowClicked reads its current value, so a toggle made before any
     * user arrives is ignored.
     */
    public final BehaviorSubject<User> userSubject;
    public final BehaviorSubject<Tip> tipSubject;
    public final BehaviorSubject<Boolean> marketingSubject;

    public UserTipPresenter(PepperStorageHelper storageHelper,
                            PepperApiRepository sdkHelper,
                            ProgressDialogFactory loadingManager,
                            AppResources resourceManager,
                            TipManager tipManager) {
        super();
        this.storageHelper = storageHelper;
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        this.tipManager = tipManager;

        this.userSubject = BehaviorSubject.create();
        this.tipSubject = BehaviorSubject.create();
        // Starts at false so observers get an opt-in value before any user has loaded.
        this.marketingSubject = BehaviorSubject.createDefault(false);

        Disposable disposable = userSubject.subscribe(user -> {
            // The default tip is pushed only while tipping is shown; otherwise this user leaves
            // tipSubject untouched.
            if (isDefaultTipVisible()) {
                Tip defaultTip = user.getDefaultTip();
                // A user without a saved default gets one built from the tip manager's default
                // scheme and its currently selected amount.
                if (defaultTip == null) {
                    defaultTip = new Tip(tipManager.getDefaultTipScheme(), tipManager.getSelectedTipAmount());
                }
                observeDefaultTip().onNext(defaultTip);
            }

            observeMarketingOptIn().onNext(user.hasAgreedToReceiveMarketing());
        }, Throwable::printStackTrace);
        addDisposable(disposable);
    }

    @Override
    public BehaviorSubject<Boolean> observeMarketingOptIn() {
        return marketingSubject;
    }

    @Override
    public BehaviorSubject<Tip> observeDefaultTip() {
        return tipSubject;
    }

    @Override
    public void onInit() {
        // Uses the stored user when there is one and only goes to the network otherwise.
        User user = storageHelper.getUser();
        if (user != null) {
            userSubject.onNext(user);
        } else fetchUser();
    }

    public final void fetchUser() {
        // On success the refreshed user flows through userSubject; on failure the error message,
        // or a generic fetch-error string when it has none, is shown once the view is ready.
        Disposable disposable = sdkHelper.refreshUser(loadingManager.createProgressDialog(R.string.progress_fetching_user_details, false))
                .subscribe(user -> {
                    userSubject.onNext(user);
                }, error -> {
                    runWhenReady(p -> {
                        String msg = error.getMessage();
                        if (msg == null) {
                            msg = resourceManager.getString(R.string.error_fetching_user_info);
                        }
                        p.showError(msg);
                    });
                });
        addDisposable(disposable);
    }

    @Override
    public void onTipRowClicked() {
        User user = userSubject.getValue();
        if (user == null) return;

        final boolean marketingOptIn = user.hasAgreedToReceiveMarketing();
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        // Sends the inverse of the current flag; for example, a user who had opted in (true) is
        // sent false.
        request.setHasAgreedToReceiveMarketing(!marketingOptIn);
        Disposable disposable = sdkHelper.updateUserDetails(request, loadingManager.createProgressDialog(R.string.progress_abstract, false))
                .subscribe(user1 -> {
                    userSubject.onNext(user1);
                    observeMarketingOptIn().onNext(user1.hasAgreedToReceiveMarketing());
                    // The dialog reports the state the server returned, not the one that was
                    // requested.
                    whenAttached(p -> {
                        p.showMarketingDialog(user1.hasAgreedToReceiveMarketing());
                        return Unit.INSTANCE;
                    });
                }, error -> {
                    whenAttached(p -> {
                        String msg = error.getMessage();
                        if (msg == null) {
                            msg = resourceManager.getString(R.string.error_abstract);
                        }
                        p.showError(msg);
                        return Unit.INSTANCE;
                    });
                });
        addDisposable(disposable);
    }

    @Override
    public void onTipSelectorOpened() {
        whenAttached(ResetViewAction.INSTANCE);
    }

    @Override
    public void confirmDefaultTip(@NotNull Tip tip) {
        // Confirming sends the tip to the server straight away; the screen updates when the
        // returned user is emitted.
        updateDefaultTip(tip);
    }

    @Override
    public void onDefaultTipSelected(@NotNull Tip updatedTip) {
        User user = storageHelper.getUser();
        // Compares with the stored user's tip, not userSubject; areEqual treats two nulls as equal
        // and otherwise uses equals, so picking the tip already saved shows no confirmation, and
        // with no stored user any tip is asked about.
        if (!Intrinsics.areEqual(user != null ? user.getDefaultTip() : null, updatedTip)) {
            whenAttached(new UserTipPresenter.SetTipAction(updatedTip));
        }
    }

    public final void updateDefaultTip(Tip tip) {
        Disposable disposable = sdkHelper.updateTip(tip, loadingManager.createProgressDialog(R.string.progress_update_default_tip, false))
                .subscribe(user -> {
                    userSubject.onNext(user);
                }, error -> {
                    whenAttached(p -> {
                        // Unlike the other error paths, the raw message is passed on even when it
                        // is null.
                        p.showErrorMessage(error.getMessage());
                        return Unit.INSTANCE;
                    });
                });
        addDisposable(disposable);
    }


    @Override
    public boolean isDefaultTipVisible() {
        // Visible only when tipping is on and configured, so there are amounts to pick from.
        return tipManager.hasTipping() && tipManager.isTippingAvailable();
    }

    /**
     * Carries the picked tip into whenAttached so the view can ask the user to confirm it.
     */
    private final static class SetTipAction extends Lambda<Unit> implements Function1<PreferencesView, Unit> {
        private final Tip tip;

        public SetTipAction(Tip tip) {
            super(1);
            this.tip = tip;
        }

        @Override
        public Unit invoke(@NotNull PreferencesView p1) {
            p1.showDefaultTipConfirmation(this.tip);
            return Unit.INSTANCE;
        }
    }

    private final static class ResetViewAction extends Lambda<Unit> implements Function1<PreferencesView, Unit> {
        public static final ResetViewAction INSTANCE = new ResetViewAction();

        public ResetViewAction() {
            super(1);
        }

        @Override
        public Unit invoke(@NotNull PreferencesView it) {
            it.showTipAmountDialog();
            return Unit.INSTANCE;
        }
    }
}
