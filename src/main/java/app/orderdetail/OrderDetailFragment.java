/*
 * Shows one order's details: location image and title, creation time, two item lists and a
 * resend-receipt button. setupViews reads the order id and action from the arguments written by
 * Factory.newInstance and asks the presenter to load them. It then styles the views and subscribes
 * to the presenter's streams, each driving a bind or submit method. Any stream error shows an
 * error dialog that closes the screen when clicked, and a missing action or blank id closes the
 * screen immediately. The progress dialog is created in setupViews, shown and hidden by the
 * loading stream, and dismissed and dropped in onDestroyView.
 */
package app.orderdetail;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.base3.BasePresenterFragment;

import app.config.Placeholder;

import app.core.ProgressDialogFactory;

import app.core.optional.ViewUtilsKt;

import app.databinding.FragmentViewOrderDetailOc2Binding;

import app.dialogs.EnterFieldDialogFragment;
import app.dialogs.InfoDialog;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import com.squareup.picasso.Transformation;

import app.orderdetail2.OrderDetailAdapter;

import app.orderdetails.OrderDetailItem;

import app.util2.DateFormatter;
import app.util2.EmailValidator;
import app.util2.ImageViewExtensionsKt;
import app.util2.KeyboardUtils;

import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.theporter.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

@SuppressLint("StringFormatInvalid")
public final class OrderDetailFragment
        extends HiltPresenterFragment<OrderDetailView, OrderDetailPresenter, FragmentViewOrderDetailOc2Binding>
        implements OrderDetailView {
    /**
     * Builds instances with the argument bundle that setupViews expects.
     */
    public static final Factory companion = new Factory();
    /**
     * Filled through OrderDetailFieldInjector.injectLoadingManager; setupViews passes it to the
     * progress dialog factory.
     */
    public ProgressDialogFactory loadingManager;
    /**
     * Null before setupViews and after onDestroyView, which is why every use checks it for null
     * first.
     */
    public InfoDialog progressDialog;
    public final String tag;
    /**
     * Returned from getTitleKey; a single space until bindOrder sets the formatted order title.
     */
    public String subtitle;
    public final OrderDetailView viewContract;
    /**
     * Built on first access, so getUiDecorator is read when the lists are set up, not in the
     * constructor.
     */
    public final Lazy<OrderDetailAdapter> itemsAdapter;
    public final Lazy<OrderDetailAdapter> secondaryAdapter;

    public OrderDetailFragment() {
        tag = "OrderDetailOC2Fragment";
        subtitle = " ";
        viewContract = this;
        itemsAdapter = LazyKt.lazy(() -> new OrderDetailAdapter(getUiDecorator()));
        secondaryAdapter = LazyKt.lazy(() -> new OrderDetailAdapter(getUiDecorator()));
    }

    @Override
    public OrderDetailView getViewContract() {
        return viewContract;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentViewOrderDetailOc2Binding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    public final ProgressDialogFactory getLoadingManager() {
        return loadingManager;
    }

    public final OrderDetailAdapter getItemsAdapter() {
        return itemsAdapter.getValue();
    }

    public final OrderDetailAdapter getSecondaryAdapter() {
        return secondaryAdapter.getValue();
    }

    @Override
    public void setupViews() {
        Bundle arguments = getArguments();
        // A missing bundle, or a value that is not an Action, gives null and leads to close below.
        Serializable serializable = arguments != null ? arguments.getSerializable("ARG_ORDER_ACTION") : null;
        Action action = serializable instanceof Action ? (Action) serializable : null;
        Bundle orderArguments = getArguments();
        String orderId = orderArguments != null ? orderArguments.getString("ARG_ORDER_ID") : null;
        // Needs both values; for example an id of only spaces counts as blank, so nothing loads
        // and the screen closes.
        if (action != null && orderId != null && !StringsKt.isBlank(orderId)) {
            getPresenter().loadOrder(orderId, action);
            FragmentViewOrderDetailOc2Binding binding = getBinding();
            getUiDecorator().decorateContainer(binding.headerContainer);
            getUiDecorator().decorateContainer(binding.materialCardContainerDetails);
            getUiDecorator().decorateContainer(binding.materialCardContainerPayments);
            getUiDecorator().decorateText(binding.titleText);
            getUiDecorator().decorateText(binding.bodyText);
            getUiDecorator().decorateButton(binding.resendReceiptButton);
            // Stays hidden until observeResendEnabled emits true.
            ViewUtilsKt.setVisible(binding.resendReceiptButton, false);

            // Setup Items Recycler View
            getBinding().itemsRvDetails.setAdapter(getItemsAdapter());

            // Setup Secondary Items Recycler View
            getBinding().itemsRvPayments.setAdapter(getSecondaryAdapter());

            // Setup click listeners
            binding.resendReceiptButton.setOnClickListener(view -> showResendDialog());
            // Created once per view; the loading subscription below shows and dismisses this same
            // instance.
            progressDialog = ProgressDialogFactory.createDialogFromResIdsDefaults(getLoadingManager(),
                    R.string.progress_abstract, 0, false, null, 14, null);

            // Bind to Updates
            addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(
                    getPresenter().observeResendEnabled(),
                    enabled -> {
                        ViewUtilsKt.setVisible(getBinding().resendReceiptButton, enabled);
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        // As with every stream here, an error shows its message and closes the
                        // screen when the dialog is clicked.
                        showErrorDialog(throwable, true);
                        return Unit.INSTANCE;
                    }));
            addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(
                    getPresenter().observeOrder(),
                    order -> {
                        // Each order emission rewrites the date and the title.
                        bindOrder(order);
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        showErrorDialog(throwable, true);
                        return Unit.INSTANCE;
                    }));
            addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(
                    getPresenter().observeLocation(),
                    location -> {
                        bindLocation(location);
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        showErrorDialog(throwable, true);
                        return Unit.INSTANCE;
                    }));
            addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(
                    getPresenter().observeItems(),
                    items -> {
                        submitItems(items);
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        showErrorDialog(throwable, true);
                        return Unit.INSTANCE;
                    }));
            addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(
                    getPresenter().observeSecondaryItems(),
                    items -> {
                        submitSecondaryItems(items);
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        showErrorDialog(throwable, true);
                        return Unit.INSTANCE;
                    }));
            // switchMap drops a pending delayed false when a new value arrives. For example: true,
            // then false at 0 ms, then true at 150 ms. The false is never emitted, and
            // distinctUntilChanged drops the repeated true, so the dialog stays up without
            // flickering.
            Observable<Boolean> loadingFlow = getPresenter()
                    .observeLoading()
                    .switchMap(loading -> loadingDelay(loading))
                    .distinctUntilChanged();
            addDisposable(ViewUtilsKt.subscribeObservableOnNext(
                    loadingFlow,
                    loading -> {
                        // Written so that a null value counts as not loading.
                        if (Boolean.TRUE.equals(loading)) {
                            InfoDialog dialog = progressDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else {
                            InfoDialog dialog = progressDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        return Unit.INSTANCE;
                    }));
            return;
        }
        // Reached only when the action is missing or the id is null or blank.
        close();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view and dropped, so later loading emissions find null
        // and do nothing; the next setupViews creates a new one.
        super.onDestroyView();
        InfoDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    /**
     * The dialog is shown as a child fragment; a confirmed entry goes to resendReceipt, and
     * dismissing changes nothing.
     */
    public final void showResendDialog() {
        // The user's email prefills the field, with "emailAddress" as its autofill hint. The email
        // validator and its error text go to the dialog as well.
        EnterFieldDialogFragment.Factory.newInstance(
                R.string.sli_receipt,
                getString(R.string.dialog_resend_receipt_title),
                getString(R.string.dialog_resend_receipt_body),
                getString(R.string.dialog_resend_receipt_hint),
                getPresenter().getUserEmail(),
                CollectionsKt.listOf("emailAddress"),
                getString(R.string.dialog_resend_receipt_ok),
                getString(R.string.dialog_resend_receipt_cancel),
                new EnterFieldDialogFragment.ResultListener() {
                    @Override
                    public void onConfirm(String input) {
                        resendReceipt(input);
                    }

                    @Override
                    public void onDismiss() {}
                },
                email -> EmailValidator.isValidEmail(email),
                getString(R.string.dialog_resend_receipt_invalid_email))
                .show(getChildFragmentManager(), "ResendReceiptConfirmationDialog");
    }

    /**
     * Falls back to the generic error text when the throwable has no message; closeOnClick decides
     * whether clicking the dialog also pops this screen.
     */
    public final void showErrorDialog(Throwable t, boolean closeOnClick) {
        String message = t.getMessage();
        if (message == null) {
            message = getResourceManager().getString(R.string.error_abstract);
        }
        showErrorDialog(message, view -> {
            if (closeOnClick) {
                close();
            }
        }, true);
    }

    @Override
    public String getScreenName() {
        // The fixed tag doubles as the screen name.
        return tag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The title key is whatever bindOrder last stored, a single space before then.
     */
    @Override
    public String getTitleKey() {
        return subtitle;
    }

    @Override
    public void showError(Throwable t) {
        // Errors reported through the view contract always close the screen on click.
        showErrorDialog(t, true);
    }

    public void close() {
        // The screen is closed by the navigator, which pops it off the back stack.
        getNavigationCallback().popBackStack();
    }

    public final void submitItems(List<? extends OrderDetailItem> items) {
        // submitList takes a list of OrderDetailItem, so the wildcard list is cast to that type.
        getItemsAdapter().submitList((List<OrderDetailItem>) items);
    }

    public final void submitSecondaryItems(List<? extends OrderDetailItem> items) {
        getSecondaryAdapter().submitList((List<OrderDetailItem>) items);
    }

    /**
     * On success a confirmation dialog is shown; on failure the error dialog leaves the screen
     * open, unlike stream errors.
     */
    public final void resendReceipt(String email) {
        addDisposable(ViewUtilsKt.subscribeCompletableOnCompleteOrError(
                getPresenter().resendReceipt(email),
                () -> {
                    CustomDialog successDialog = CustomDialog.Companion.newInstance(
                            DialogType.DIALOG_RESEND_RECEIPT_SUCCESS,
                            getString(R.string.order_status_order_resend_success));
                    FragmentManager fragmentManager = getChildFragmentManager();
                    KeyboardUtils.showDialog(successDialog, fragmentManager);
                    return Unit.INSTANCE;
                },
                throwable -> {
                    showErrorDialog(throwable, false);
                    return Unit.INSTANCE;
                }));
    }

    public final void bindOrder(OrderV4 order) {
        TextView bodyText = getBinding().bodyText;
        // A null creation time sets null text, clearing the date line.
        Date createdAt = order.getCreatedAt();
        String formattedDate;
        if (createdAt != null) {
            Resources resources = getResources();
            formattedDate = DateFormatter.formatDateTime(createdAt, resources);
        } else {
            formattedDate = null;
        }
        bodyText.setText(formattedDate);
        // The order id is formatted through Placeholder before it goes into the title string; the
        // subtitle is stored before the host is notified.
        String title = getString(R.string.order_status_title_text,
                Placeholder.Companion.formatId(order.getId().toString()));
        setSubtitle(title);
        notifyHostOfScreen();
    }

    public final void bindLocation(Location location) {
        FragmentViewOrderDetailOc2Binding binding = getBinding();
        String mainImageUrl = location.getMainImageUrl();
        // A null or blank URL skips loading and shows the alert_background mipmap directly;
        // otherwise that mipmap is passed along with the URL to the loader.
        if (mainImageUrl != null && !StringsKt.isBlank(mainImageUrl)) {
            ImageViewExtensionsKt.load$default(binding.locationImage, location.getMainImageUrl(), false, false,
                    getResourceManager().getMipmapByName("alert_background"), null, null, null, false,
                    new Transformation[0], 246, null);
        } else {
            binding.locationImage.setImageDrawable(getResourceManager().getMipmapByName("alert_background"));
        }
        // The title view is made visible on every location emission.
        ViewUtilsKt.setVisible(binding.titleText, true);
        binding.titleText.setText(location.getTitle());
    }

    // Emits "loading" immediately, but delays "not loading" by 200 ms.
    public static ObservableSource<Boolean> loadingDelay(Boolean loading) {
        // For example, true passes through at once, while false waits on a 200 ms timer and is
        // emitted only if no newer value replaces it first.
        return loading.booleanValue()
                ? Observable.just(loading)
                : Observable.timer(200L, TimeUnit.MILLISECONDS).map(tick -> loading);
    }

    /**
     * Stores the id and action under the keys setupViews reads; if either is null, setupViews
     * closes the screen.
     */
    public static final class Factory {
        public final OrderDetailFragment newInstance(String id, Action action) {
            OrderDetailFragment fragment = new OrderDetailFragment();
            Bundle args = new Bundle();
            args.putString("ARG_ORDER_ID", id);
            args.putSerializable("ARG_ORDER_ACTION", action);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory() {}
    }
}
