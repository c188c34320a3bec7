/*
 * Shows a bill as four card-wrapped lists (items, adjustments, payments, tips), a pay button
 * carrying the total, a split button and two empty-state placeholders. In setupViews the fragment
 * styles its views, attaches four lazily built adapters and subscribes to the presenter's
 * Observables. Each emission is routed through a static access helper to a show or update method,
 * and each subscription is passed to addDisposable. The empty and can-add streams are combined so
 * that they pick the visible placeholder together. Button taps are forwarded to presenter methods.
 */
package bill.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.base3.MvpView;
import app.bill.ui.BillItemsAdapter;
import app.checkout.model.PaymentItem;
import app.core.optional.ViewUtilsKt;
import app.databinding.ViewBillFragmentBinding;
import app.text.PriceTextFormatter;
import app.util2.CurrencyFormatter;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.LazyKt;

/**
 * Acts as its own MvpView; the generic arguments bind it to ViewBillPresenterBase and the
 * generated ViewBillFragmentBinding.
 */
public final class ViewBillFragment extends BaseBindingFragment<MvpView, ViewBillPresenterBase, ViewBillFragmentBinding> implements MvpView {
    /**
     * Holder whose newInstance builds a fragment with the no-argument constructor.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Returned unchanged by getScreenTag.
     */
    public final String tag;
    /**
     * Resolved on the first getTitle call, because Fragment.getString needs an attached context
     * and would throw if called from the constructor.
     */
    public final Lazy titleLazy;
    /**
     * Holds this same fragment and is returned by getSelf.
     */
    public final ViewBillFragment selfRef;
    /**
     * Only the items adapter passes true as its first constructor argument; the adjustments,
     * payments and tips adapters pass false.
     */
    public final Lazy itemsAdapter;
    public final Lazy adjustmentsAdapter;
    public final Lazy paymentsAdapter;
    public final Lazy tipsAdapter;

    public ViewBillFragment() {
        tag = "ViewBillFragment";
        final class TitleInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return ViewBillFragment.this.getString(com.theporter.app.R.string.view_bill_screen_title);
            }

            public TitleInitializer() {
                super(0);
            }
        }
        // LazyKt.lazy defaults to synchronized mode, so the title is computed once even if several
        // threads read it first at the same time.
        titleLazy = LazyKt.lazy(new TitleInitializer());
        selfRef = this;
        final class ItemsAdapterInitializer extends Lambda<BillItemsAdapter> implements Function0<BillItemsAdapter> {
            public ItemsAdapterInitializer() {
                super(0);
            }

            @Override
            public final BillItemsAdapter invoke() {
                // getThemeStyler is read when the adapter is first requested, not when the
                // fragment is constructed.
                return new BillItemsAdapter(true, ViewBillFragment.this.getThemeStyler());
            }
        }
        itemsAdapter = LazyKt.lazy(new ItemsAdapterInitializer());
        final class AdjustmentsAdapterInitializer extends Lambda<BillItemsAdapter> implements Function0<BillItemsAdapter> {
            public AdjustmentsAdapterInitializer() {
                super(0);
            }

            @Override
            public final BillItemsAdapter invoke() {
                return new BillItemsAdapter(false, ViewBillFragment.this.getThemeStyler());
            }
        }
        adjustmentsAdapter = LazyKt.lazy(new AdjustmentsAdapterInitializer());
        final class PaymentsAdapterInitializer extends Lambda<BillItemsAdapter> implements Function0<BillItemsAdapter> {
            public PaymentsAdapterInitializer() {
                super(0);
            }

            @Override
            public final BillItemsAdapter invoke() {
                return new BillItemsAdapter(false, ViewBillFragment.this.getThemeStyler());
            }
        }
        paymentsAdapter = LazyKt.lazy(new PaymentsAdapterInitializer());
        final class TipsAdapterInitializer extends Lambda<BillItemsAdapter> implements Function0<BillItemsAdapter> {
            public TipsAdapterInitializer() {
                super(0);
            }

            @Override
            public final BillItemsAdapter invoke() {
                return new BillItemsAdapter(false, ViewBillFragment.this.getThemeStyler());
            }
        }
        tipsAdapter = LazyKt.lazy(new TipsAdapterInitializer());
    }

    /**
     * Each of these four getters creates its adapter on the first call; later calls return the
     * cached instance.
     */
    public final BillItemsAdapter getAdjustmentsAdapter() {
        return (BillItemsAdapter)this.adjustmentsAdapter.getValue();
    }

    public final BillItemsAdapter getItemsAdapter() {
        return (BillItemsAdapter)this.itemsAdapter.getValue();
    }

    public final BillItemsAdapter getPaymentsAdapter() {
        return (BillItemsAdapter)this.paymentsAdapter.getValue();
    }

    public final BillItemsAdapter getTipsAdapter() {
        return (BillItemsAdapter)this.tipsAdapter.getValue();
    }

    /**
     * The amount is formatted as region currency with cents, passed through PriceTextFormatter,
     * then inserted into the view_bill_pay_btn string. Lint's format-string check is suppressed
     * for that resource.
     */
    @SuppressLint("StringFormatInvalid")
    public final void showPayButtonAmount(double amount) {
        ((ViewBillFragmentBinding)this.getBinding()).payButton
                .setText(this.getSafeContext().getString(com.theporter.app.R.string.view_bill_pay_btn, PriceTextFormatter.Companion.format(CurrencyFormatter.formatRegionCurrencyWithCents(this.getSafeContext().getResources(), amount))));
    }

    /**
     * The card visibility follows !payments.isEmpty(), and the list is submitted to the adapter in
     * both cases.
     */
    public final void showPayments(List<PaymentItem> payments) {
        MaterialCardView container = ((ViewBillFragmentBinding)this.getBinding()).paymentsRvContainer;
        // Fails with the quoted message if the generated binding field is null.
        Intrinsics.checkNotNullExpressionValue(container, "binding.paymentsRvContainer");
        ViewUtilsKt.setVisible(container, !payments.isEmpty());
        this.getPaymentsAdapter().submitList(payments);
    }

    /**
     * Same steps as showPayments, applied to the tips card and adapter.
     */
    public final void showTips(List<PaymentItem> tips) {
        MaterialCardView container = ((ViewBillFragmentBinding)this.getBinding()).tipsRvContainer;
        Intrinsics.checkNotNullExpressionValue(container, "binding.tipsRvContainer");
        ViewUtilsKt.setVisible(container, !tips.isEmpty());
        this.getTipsAdapter().submitList(tips);
    }

    /**
     * Same steps as showPayments, applied to the adjustments card and adapter.
     */
    public final void showAdjustments(List<PaymentItem> adjustments) {
        MaterialCardView container = ((ViewBillFragmentBinding)this.getBinding()).adjustmentsRvContainer;
        Intrinsics.checkNotNullExpressionValue(container, "binding.adjustmentsRvContainer");
        ViewUtilsKt.setVisible(container, !adjustments.isEmpty());
        this.getAdjustmentsAdapter().submitList(adjustments);
    }

    /**
     * Same steps as showPayments, applied to the items card and adapter.
     */
    public final void showItems(List<PaymentItem> items) {
        MaterialCardView container = ((ViewBillFragmentBinding)this.getBinding()).itemsRvContainer;
        Intrinsics.checkNotNullExpressionValue(container, "binding.itemsRvContainer");
        ViewUtilsKt.setVisible(container, !items.isEmpty());
        this.getItemsAdapter().submitList(items);
    }

    // An empty bill shows one of the two placeholders, chosen by whether more can be added.
    public final void updateLayoutState(boolean empty, boolean canAdd) {
        // Traced cases: with empty=false, content and controls show and both placeholders hide,
        // whatever canAdd is. With empty=true and canAdd=false, only placeholderContainer shows.
        // With empty=true and canAdd=true, only mpoPlaceholderContainer shows.
        ViewBillFragmentBinding binding = this.getBinding();
        NestedScrollView contentContainer = binding.contentContainer;
        Intrinsics.checkNotNullExpressionValue(contentContainer, "contentContainer");
        // The scroll content and the payment controls use the same !empty flag, so they appear and
        // disappear together.
        ViewUtilsKt.setVisible(contentContainer, !empty);
        MaterialCardView controlContainer = binding.paymentsControlContainer;
        Intrinsics.checkNotNullExpressionValue(controlContainer, "paymentsControlContainer");
        ViewUtilsKt.setVisible(controlContainer, !empty);
        LinearLayout placeholder = binding.placeholderContainer;
        Intrinsics.checkNotNullExpressionValue(placeholder, "placeholderContainer");
        ViewUtilsKt.setVisible(placeholder, empty && !canAdd);
        LinearLayout mpoPlaceholder = binding.mpoPlaceholderContainer;
        Intrinsics.checkNotNullExpressionValue(mpoPlaceholder, "mpoPlaceholderContainer");
        ViewUtilsKt.setVisible(mpoPlaceholder, empty && canAdd);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBillFragmentBinding> getBindingInflater() {
        // Unchecked cast of the shared BindingInflater to the typed Function3 that the base class
        // expects.
        return (Function3)BindingInflater.INSTANCE;
    }

    @Override
    public String getScreenTag() {
        return this.tag;
    }

    @Override
    public String getTitle() {
        // The first call here runs TitleInitializer and its getString lookup.
        return (String)this.titleLazy.getValue();
    }

    @Override
    public ViewBillFragment getSelf() {
        return this.selfRef;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forwards to the presenter right after the base onCreate; ViewBillPresenter's onLoad has
        // an empty body.
        this.getPresenter().onLoad();
    }

    @Override
    public void setupViews() {
        ViewBillFragmentBinding binding = this.getBinding();
        // Every card, title, button and the control container is styled through the same theme
        // styler before any data arrives.
        this.getThemeStyler().styleCard(binding.itemsRvContainer);
        this.getThemeStyler().styleCard(binding.adjustmentsRvContainer);
        this.getThemeStyler().styleCard(binding.paymentsRvContainer);
        this.getThemeStyler().styleCard(binding.tipsRvContainer);
        this.getThemeStyler().styleText(binding.adjustmentsTitleTv);
        this.getThemeStyler().styleText(binding.paymentsTitleTv);
        this.getThemeStyler().styleText(binding.tipsTitleTv);
        this.getThemeStyler().styleText(binding.placeholderTv);
        this.getThemeStyler().styleButton(binding.payButton);
        this.getThemeStyler().styleButton(binding.splitButton);
        this.getThemeStyler().styleControlContainer(binding.paymentsControlContainer);
        this.getThemeStyler().styleText(binding.mpoPlaceholderTitleTv);
        this.getThemeStyler().styleText(binding.mpoPlaceholderBodyTv);
        this.getThemeStyler().styleSecondaryButton(binding.orderMoreButton);
        // The placeholder image takes the theme accent color, wrapped as a ColorStateList for the
        // tint.
        binding.mpoPlaceholderIv.setImageTintList(ViewUtilsKt.colorStateListOf(this.getThemeStyler().getColors().getAccentColor()));
        // Setting the adapters here forces all four lazy adapters to be created, each with the
        // theme styler available at this point.
        binding.itemsRv.setAdapter(this.getItemsAdapter());
        binding.adjustmentsRv.setAdapter(this.getAdjustmentsAdapter());
        binding.paymentsRv.setAdapter(this.getPaymentsAdapter());
        binding.tipsRv.setAdapter(this.getTipsAdapter());
        // The typed invoke receives each list from presenter.getItems; the Object overload casts
        // it and returns Unit, as Function1 requires.
        final class ItemsObserver extends Lambda implements Function1 {
            public ItemsObserver() {
                super(1);
            }

            public final void invoke(List<PaymentItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ViewBillFragment.access$showItems(ViewBillFragment.this, it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }
        }
        // The handle from subscribeObservableOnNext goes to addDisposable; all eight subscriptions
        // in this method follow this pattern.
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getItems(), new ItemsObserver()));
        final class AdjustmentsObserver extends Lambda implements Function1 {
            public AdjustmentsObserver() {
                super(1);
            }

            public final void invoke(List<PaymentItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ViewBillFragment.access$showAdjustments(ViewBillFragment.this, it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getAdjustments(), new AdjustmentsObserver()));
        final class PaymentsObserver extends Lambda implements Function1 {
            public PaymentsObserver() {
                super(1);
            }

            public final void invoke(List<PaymentItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ViewBillFragment.access$showPayments(ViewBillFragment.this, it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getPayments(), new PaymentsObserver()));
        final class TipsObserver extends Lambda implements Function1 {
            public TipsObserver() {
                super(1);
            }

            public final void invoke(List<PaymentItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ViewBillFragment.access$showTips(ViewBillFragment.this, it);
            }

            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getTips(), new TipsObserver()));
        final class TotalObserver extends Lambda implements Function1 {
            public TotalObserver() {
                super(1);
            }

            /**
             * Receives each total and formats it onto the pay button through showPayButtonAmount.
             */
            public final void invoke(double total) {
                ViewBillFragment.access$showPayButtonAmount(ViewBillFragment.this, total);
            }

            @Override
            public Object invoke(Object value) {
                // Unboxes through Number.doubleValue, so any Number subtype emitted by getTotal is
                // accepted.
                invoke(((Number) value).doubleValue());
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getTotal(), new TotalObserver()));
        // startWith(false) emits false first, so the split button is set not visible before the
        // presenter's stream produces anything.
        Observable splitVisibility = ((ViewBillPresenterBase)this.getPresenter()).getBillSplitting().startWith(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(splitVisibility, "presenter.billSplittingA\u2026        .startWith(false)");
        final class SplitVisibilityObserver extends Lambda implements Function1 {
            public SplitVisibilityObserver() {
                super(1);
            }

            /**
             * A null emission fails the not-null check before setVisible is reached.
             */
            public final void invoke(Boolean visible) {
                PepperButton splitBtn = ViewBillFragment.access$getBinding(ViewBillFragment.this).splitButton;
                Intrinsics.checkNotNullExpressionValue(splitBtn, "binding.splitButton");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                ViewUtilsKt.setVisible(splitBtn, visible);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(splitVisibility, new SplitVisibilityObserver()));
        // combineLatest emits only after both streams have emitted once, then again on each change
        // of either. Example: emptyState true, then canAdd false, yields (true, false), which
        // shows placeholderContainer.
        Observable layoutState = Observable.combineLatest(((ViewBillPresenterBase)this.getPresenter()).getEmptyState(), ((ViewBillPresenterBase)this.getPresenter()).getCanAdd(), (empty, canAdd) -> toEmptyCanAddPair(empty, canAdd));
        Intrinsics.checkNotNullExpressionValue(layoutState, "combineLatest(\n         \u2026nAdd -> empty to canAdd }");
        final class LayoutStateObserver extends Lambda implements Function1 {
            /**
             * Unboxes both flags from the pair and applies them through updateLayoutState.
             */
            public final void invoke(Pair<Boolean, Boolean> state) {
                Boolean empty = state.getFirst();
                Boolean canAdd = state.getSecond();
                ViewBillFragment fragment = ViewBillFragment.this;
                Intrinsics.checkNotNullExpressionValue(empty, "empty");
                boolean isEmpty = empty;
                Intrinsics.checkNotNullExpressionValue(canAdd, "canAdd");
                ViewBillFragment.access$updateLayoutState(fragment, isEmpty, canAdd);
            }

            public LayoutStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Pair) value);
                return Unit.INSTANCE;
            }
        }
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(layoutState, new LayoutStateObserver()));
        // true selects the owner wording, false the joiner wording. The flag comes from
        // getCurrentUserIsOwner.
        final class PlaceholderTextObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean owner) {
                ViewBillFragment.access$getBinding(ViewBillFragment.this).placeholderTv
                        .setText(owner
                        ? ViewBillFragment.this.getSafeContext().getString(com.theporter.app.R.string.view_bill_empty_placeholder_owner)
                        : ViewBillFragment.this.getSafeContext().getString(com.theporter.app.R.string.view_bill_empty_placeholder_joiner));
            }

            public PlaceholderTextObserver() {
                super(1);
            }
        }
        // ViewBillPresenter maps each order emission to billUseCase.isCurrentUserOwner, so the
        // placeholder text is recomputed on every order update.
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((ViewBillPresenterBase)this.getPresenter()).getCurrentUserIsOwner(), new PlaceholderTextObserver()));
        // Captured by the three click lambdas, which forward to the static click helpers below.
        ViewBillFragment fragment = this;
        // Pay goes to onPayClick, split to onSplitClick and order more to onOrderMoreClick on the
        // presenter.
        binding.payButton.setOnClickListener(view -> onPayButtonClick(fragment, view));
        binding.splitButton.setOnClickListener(view -> onSplitButtonClick(fragment, view));
        binding.orderMoreButton.setOnClickListener(view -> onOrderMoreButtonClick(fragment, view));
    }

    /**
     * Static bridges used by the local observer classes; each forwards directly to the matching
     * instance member.
     */
    public static final ViewBillFragmentBinding access$getBinding(ViewBillFragment fragment) {
        return fragment.getBinding();
    }

    public static final void access$updateLayoutState(ViewBillFragment fragment, boolean empty, boolean canAdd) {
        fragment.updateLayoutState(empty, canAdd);
    }

    public static final void access$showAdjustments(ViewBillFragment fragment, List list) {
        fragment.showAdjustments(list);
    }

    public static final void access$showItems(ViewBillFragment fragment, List list) {
        fragment.showItems(list);
    }

    public static final void access$showPayButtonAmount(ViewBillFragment fragment, double amount) {
        fragment.showPayButtonAmount(amount);
    }

    public static final void access$showPayments(ViewBillFragment fragment, List list) {
        fragment.showPayments(list);
    }

    public static final void access$showTips(ViewBillFragment fragment, List list) {
        fragment.showTips(list);
    }

    /**
     * Combiner for the layout-state combineLatest: it rejects null flags, then builds Pair(empty,
     * canAdd).
     */
    public static final Pair toEmptyCanAddPair(Boolean empty, Boolean canAdd) {
        Intrinsics.checkNotNullParameter(empty, "empty");
        Intrinsics.checkNotNullParameter(canAdd, "canAdd");
        return TuplesKt.to(empty, canAdd);
    }

    /**
     * ViewBillPresenter handles this by tracking the pay tap and then calling
     * parentPresenter.startCheckout.
     */
    public static final void onPayButtonClick(ViewBillFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().onPayClick();
    }

    /**
     * ViewBillPresenter handles this by tracking the split tap and then calling
     * parentPresenter.startSplit.
     */
    public static final void onSplitButtonClick(ViewBillFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().onSplitClick();
    }

    /**
     * ViewBillPresenter forwards this to parentPresenter.orderMore with no analytics call.
     */
    public static final void onOrderMoreButtonClick(ViewBillFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().onOrderMoreClick();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * This overload lets Companion be created with a null marker; it delegates to the
         * no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundle set here.
         */
        public final ViewBillFragment newInstance() {
            return new ViewBillFragment();
        }
    }
}
