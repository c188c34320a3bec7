package com.elnono.tenants.tenantname.features.bill.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.theporter.app.R;

import app.bill.main.BillMainView;
import app.bill.main.BillScreen;
import app.bill.main.CheckoutPresenter;
import app.bill.main.HiltBaseActivity;
import app.core.AppResources;
import app.core.Logger;
import app.core.ProgressDialogFactory;
import app.databinding.ActivityBillMainBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.fenrotec.FenroTecByPercentFragment;
import app.util2.KeyboardUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The bill of an open tab or table: shows the bill, split-by-item or checkout screen the
 * presenter asks for, and ends when the user is done with the bill or the bill is closed.
 */
public final class BillMainActivity extends HiltBaseActivity<BillMainView, CheckoutPresenter, ActivityBillMainBinding> implements BillMainView {
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final Companion Companion = new Companion();
    public static final Launcher launcher = new Launcher();

    @Inject
    public AppResources resourceManager;

    @Inject
    public ProgressDialogFactory loadingManager;

    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public String getScreenName() {
        return "BillMainActivity";
    }

    @Override
    protected Function1<LayoutInflater, ViewBinding> getBindingInflater() {
        return ActivityBillMainBinding::inflate;
    }

    @Override
    public int getLayoutRes() {
        return R.id.fragmentContainer;
    }

    @Override
    protected BillMainView createView() {
        return this;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity reopens the order it had saved; a new one the order it was started for.
        String orderId = savedInstanceState != null ? savedInstanceState.getString(EXTRA_ORDER_ID) : getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (orderId == null) {
            finish();
            return;
        }
        subscriptions.add(presenter.getScreens()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScreen, error -> Logger.INSTANCE.logError("Error during bill screen change", error)));
        // the bill was closed while the user was on it
        subscriptions.add(presenter.getBillFinished()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, error -> finish()));
        presenter.setOrderId(orderId);
    }

    /** The bill's presenter, which the screens shown here report to. */
    public final CheckoutPresenter getBillPresenter() {
        return presenter;
    }

    public final void showScreen(BillScreen screen) {
        switch (screen) {
            case MAIN:
                navigationCallback.showBill();
                break;
            case SPLIT_BY_ITEM:
                navigationCallback.showSplitByItem();
                break;
            case CHECKOUT:
                navigationCallback.showBillCheckout();
                break;
            case UNDEFINED:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshIfStale();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The presenter goes back to the bill from split and checkout; from the bill, back asks whether to leave the tab.
        if (!presenter.goBack()) {
            showLeavePrompt();
        }
    }

    /**
     * The one who opened the tab closes it (an empty one; with items on it, goes to pay it, as the bill's pay does); a guest
     * leaves it. The other answer leaves the screen with the tab kept, cancel stays.
     */
    public final void showLeavePrompt() {
        boolean owner = presenter.isOrderOwnedByUser();
        boolean empty = presenter.isBillEmpty();
        CustomDialog dialog = CustomDialog.newInstance(!owner ? DialogType.DIALOG_PROMPT_SECONDARY_LEAVE_TAB
                : empty ? DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY : DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB);
        View.OnClickListener leave = view -> {
            if (owner && !empty) {
                presenter.startCheckout();
            } else if (owner) {
                presenter.closeEmptyBill();
            } else {
                presenter.leaveBill();
            }
        };
        View.OnClickListener keep = view -> finish();
        // the empty tab's prompt offers keeping it first
        dialog.setButtonOneListener(owner && empty ? keep : leave);
        dialog.setButtonTwoListener(owner && empty ? leave : keep);
        showDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * Asks the user to confirm their age before ordering more at this location.
     */
    @Override
    public Single<Boolean> confirmAge(String locationTitle) {
        return Single.<Boolean>create(emitter -> {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.bill_age_confirmation_title, locationTitle))
                    .setMessage(R.string.bill_age_confirmation_body)
                    .setPositiveButton(android.R.string.ok, (d, which) -> emitter.onSuccess(true))
                    .setNegativeButton(android.R.string.cancel, (d, which) -> emitter.onSuccess(false))
                    .setOnCancelListener(d -> emitter.onSuccess(false))
                    .show();
            emitter.setCancellable(dialog::dismiss);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Offers splitting the bill into shares. */
    @Override
    public void showSplitByPercent() {
        KeyboardUtils.showDialog(FenroTecByPercentFragment.companion.newInstance(), getSupportFragmentManager());
    }

    @Override
    public void openOrder(String locationId, String orderId, String tableNumber) {
        navigationCallback.startPreOrder(locationId, tableNumber, orderId);
    }

    /** An error the bill can't go on after: the screen closes once it is read. */
    @Override
    public void showFatalMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> finish())
                .show();
    }

    /** Starts the bill screen of an order. */
    public static final class Launcher {
        public final Intent createIntent(Context context, String orderId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(orderId, "orderId");
            return new Intent(context, BillMainActivity.class).putExtra(EXTRA_ORDER_ID, orderId);
        }
    }

    public static final class Companion {
        public final void start(Context context, String orderId) {
            context.startActivity(launcher.createIntent(context, orderId));
        }
    }
}
