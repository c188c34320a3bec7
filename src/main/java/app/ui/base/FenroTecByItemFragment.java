/*
 * Renders an item-by-item claim screen with a tappable list of unpaid order items, a second list
 * of paid items, a pay button and a check-all button. All displayed state comes from
 * FenroTecPresenter streams that setupViews subscribes to. The item stream is reshaped into a
 * sorted unpaid list and a grouped, sorted paid list, while the claimed total, the has-claimed
 * flag and the progress flag drive the two buttons. Row taps, pay and check-all only forward to
 * the presenter, whose streams then change and redraw the screen. The adapters and the current
 * user ID are created lazily, on first use.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.dorvono.peppersdk.model.order.OrderUser;

import app.base3.MvpView;

import app.checkout.model.CheckoutTax;

import app.databinding.FragmentFenroTecByItemBinding;

import app.orders.ui.OrderItemAdapter;

import app.core.optional.ViewUtilsKt;

import app.text.PriceTextFormatter;

import app.util2.CurrencyFormatter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FenroTecByItemFragment extends HiltBaseFragment<MvpView, FenroTecPresenter, FragmentFenroTecByItemBinding> implements MvpView {
    /**
     * Static holder whose newInstance creates the fragment with no arguments.
     */
    public static final FenroTecByItemFragment.Companion Companion = new FenroTecByItemFragment.Companion((DefaultConstructorMarker) null);
    public final String tag = "FenroTecByItemFragment";
    /**
     * The title is read from resources only when getTitleKey is first called, and the Lazy caches
     * it after that.
     */
    public final Lazy<String> titleLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return FenroTecByItemFragment.this.getResourceManager().getString(com.theporter.app.R.string.bill_split_by_item_title);
        }
    });
    /**
     * Set to this in the constructor and returned by getViewContract, so the fragment itself acts
     * as the MVP view.
     */
    public final FenroTecByItemFragment self;
    /**
     * Read from the storage helper on first access. Both adapters receive this string when they
     * are built and keep that value.
     */
    public final Lazy<String> currentUserIdLazy;
    public final Lazy<OrderItemAdapter> claimableAdapterLazy;
    public final Lazy<OrderItemAdapter> paidAdapterLazy;

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * Gives the base fragment the inflate reference for this screen's view binding.
     */
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentFenroTecByItemBinding> getBindingInflater() {
        return FenroTecByItemFragment.FragmentBindingInflater.INSTANCE;
    }

    @Override
    public String getTitleKey() {
        return this.titleLazy.getValue();
    }

    @Override
    public FenroTecByItemFragment getViewContract() {
        return this.self;
    }

    public final String getCurrentUserId() {
        return this.currentUserIdLazy.getValue();
    }

    public final OrderItemAdapter getClaimableAdapter() {
        return this.claimableAdapterLazy.getValue();
    }

    public final OrderItemAdapter getPaidAdapter() {
        return this.paidAdapterLazy.getValue();
    }

    /**
     * Wires the views, adapters and clicks, then opens three subscriptions and hands their
     * disposables to addDisposable: one for the two item lists, one for the pay button and one for
     * the check-all button and progress bar.
     */
    @Override
    public void setupViews() {
        final FragmentFenroTecByItemBinding binding = this.getBinding();
        this.getUiDecorator().decorateCard(binding.itemsRvContainer);
        this.getUiDecorator().decorateCard(binding.paidItemsRvContainer);
        this.getUiDecorator().decorateHeader(binding.header);
        this.getUiDecorator().decorateDisabled(binding.payButton);
        this.getUiDecorator().decorateContainer(binding.checkAllButton);
        // Pay starts disabled and stays inert until the first total and claimed-flag pair reaches
        // renderPayButton.
        binding.payButton.setEnabled(false);
        // This first access to each adapter getter creates the adapter and also reads the current
        // user ID.
        binding.itemsRv.setAdapter(this.getClaimableAdapter());
        binding.paidItemsRv.setAdapter(this.getPaidAdapter());
        // The clicks carry no data, because the presenter works from its own selection.
        binding.payButton.setOnClickListener(view -> ((FenroTecPresenter) this.getPresenter()).onPayClicked());
        binding.checkAllButton.setOnClickListener(view -> ((FenroTecPresenter) this.getPresenter()).onCheckAllClicked());
        // Unpaid items sorted with the current user's first; paid items merged into "Nx name" groups.
        Observable<Pair<List<CheckoutTax>, List<CheckoutTax>>> splitItems = ((FenroTecPresenter) this.getPresenter()).observeItems()
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(items -> {
                    List<CheckoutTax> unclaimed = new ArrayList<>();
                    for (CheckoutTax item : items) {
                        if (!item.isPaid()) {
                            unclaimed.add(item);
                        }
                    }
                    // Orders the current user's items first, then items with no user, then items
                    // claimed by others. For example, [other, none, mine] sorts to [mine, none,
                    // other]. The first two checks cover the case where exactly one side belongs
                    // to the current user. sortedWith is stable, so pairs that return 0 keep their
                    // incoming order. If the stored user ID is null, items with no user compare as
                    // the current user's.
                    List<CheckoutTax> sortedUnclaimed = CollectionsKt.sortedWith(unclaimed, (first, second) -> {
                        OrderUser firstUser = first.getUser();
                        if (Intrinsics.areEqual(firstUser != null ? firstUser.getUserId() : null, this.getCurrentUserId())) {
                            OrderUser secondUser = second.getUser();
                            if (!Intrinsics.areEqual(secondUser != null ? secondUser.getUserId() : null, this.getCurrentUserId())) {
                                return -1;
                            }
                        }
                        OrderUser firstUserAgain = first.getUser();
                        if (!Intrinsics.areEqual(firstUserAgain != null ? firstUserAgain.getUserId() : null, this.getCurrentUserId())) {
                            OrderUser secondUser = second.getUser();
                            if (Intrinsics.areEqual(secondUser != null ? secondUser.getUserId() : null, this.getCurrentUserId())) {
                                return 1;
                            }
                        }
                        // Here both items or neither belong to the current user. An item claimed
                        // by someone else sorts after one with no user.
                        if (first.getUser() != null && second.getUser() == null) {
                            return 1;
                        }
                        // This returns 0 when both items have a user or both have none. The only
                        // case left, where just the second item has a user, returns -1.
                        if (first.getUser() != null || second.getUser() == null) {
                            return 0;
                        }
                        return -1;
                    });
                    List<CheckoutTax> paid = new ArrayList<>();
                    for (CheckoutTax item : items) {
                        if (item.isPaid()) {
                            paid.add(item);
                        }
                    }
                    // Paid items are grouped by the isSameItem test in ItemEqualityPredicate, and
                    // groupByComparator decides which items share a group.
                    Iterable<List<CheckoutTax>> groups = ViewUtilsKt.groupByComparator(paid, FenroTecByItemFragment.ItemEqualityPredicate.INSTANCE);
                    List<CheckoutTax> mergedPaid = new ArrayList<>();
                    for (List<CheckoutTax> group : groups) {
                        CheckoutTax merged;
                        // A group of several items becomes one row built from its first item with
                        // the group size prefixed to the name. For example, three matching paid
                        // items named Fries become one row named 3x Fries.
                        if (group.size() > 1) {
                            CheckoutTax first = CollectionsKt.getOrNull(group, 0);
                            if (first != null) {
                                merged = CheckoutTax.copy$default(first, group.size() + "x " + first.getName(), null, null, false, null, 0.0, 0, false, 254, null);
                            } else {
                                merged = null;
                            }
                        } else {
                            // getOrNull yields null for an empty group, and the check below drops
                            // such rows instead of adding them.
                            merged = CollectionsKt.getOrNull(group, 0);
                        }
                        if (merged != null) {
                            mergedPaid.add(merged);
                        }
                    }
                    // Paid rows are ordered by user ID, and compareValues places rows without a
                    // user (null ID) first.
                    List<CheckoutTax> sortedPaid = CollectionsKt.sortedWith(mergedPaid, (first, second) -> {
                        OrderUser firstUser = first.getUser();
                        String firstUserId = firstUser != null ? firstUser.getUserId() : null;
                        OrderUser secondUser = second.getUser();
                        return ComparisonsKt.compareValues(firstUserId, secondUser != null ? secondUser.getUserId() : null);
                    });
                    // The pair holds the sorted unpaid list first and the paid rows second, and
                    // the subscriber below reads them in that order.
                    return TuplesKt.to(sortedUnclaimed, sortedPaid);
                });
        // Each emitted pair replaces the contents of both adapters, so every item update redraws
        // both lists.
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(splitItems, new Function1<Pair<List<CheckoutTax>, List<CheckoutTax>>, Unit>() {
            @Override
            public Unit invoke(Pair<List<CheckoutTax>, List<CheckoutTax>> it) {
                List<CheckoutTax> claimed = it.component1();
                List<CheckoutTax> paid = it.component2();
                FenroTecByItemFragment.this.getClaimableAdapter().submitList(claimed);
                FenroTecByItemFragment.this.getPaidAdapter().submitList(paid);
                MaterialCardView paidContainer = FenroTecByItemFragment.this.getBinding().paidItemsRvContainer;
                // The paid card is shown only when at least one paid row exists.
                ViewUtilsKt.setVisible(paidContainer, !paid.isEmpty());
                return Unit.INSTANCE;
            }
        }));
        // combineLatest emits only after both the total and the claimed flag have produced a
        // value. After that it re-emits on every change of either one, so the button always
        // reflects the latest pair.
        Observable<Pair<Double, Boolean>> payState = Observable.combineLatest(((FenroTecPresenter) this.getPresenter()).observeTotal(),
                ((FenroTecPresenter) this.getPresenter()).observeHasClaimedItems(),
                (total, items) -> TuplesKt.to(total, items));
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(payState, new Function1<Pair<Double, Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<Double, Boolean> it) {
                FenroTecByItemFragment.this.renderPayButton(it.getFirst().doubleValue(), it.getSecond());
                return Unit.INSTANCE;
            }
        }));
        // Only unpaid items reach renderList, so paid items never affect the check-all icon or
        // whether it is enabled. distinctUntilChanged keeps a repeated progress flag on its own
        // from re-emitting.
        Observable<Pair<List<CheckoutTax>, Boolean>> listState = Observable.combineLatest(((FenroTecPresenter) this.getPresenter()).observeItems().map(items -> {
            List<CheckoutTax> unpaid = new ArrayList<>();
            for (CheckoutTax item : items) {
                if (!item.isPaid()) {
                    unpaid.add(item);
                }
            }
            return unpaid;
        }), ((FenroTecPresenter) this.getPresenter()).observeInProgress().distinctUntilChanged(),
                (items, inProgress) -> TuplesKt.to(items, inProgress)).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
        this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(listState, new Function1<Pair<List<CheckoutTax>, Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<List<CheckoutTax>, Boolean> it) {
                FenroTecByItemFragment.this.renderList(it.getFirst(), it.getSecond());
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * The check-all button is usable only when there is at least one unpaid item and no request is
     * running. For example, two unpaid items with inProgress false enable it. The same list with
     * inProgress true disables it, shows the progress bar and clears its icon.
     */
    public final void renderList(List<CheckoutTax> items, boolean inProgress) {
        FragmentFenroTecByItemBinding binding = this.getBinding();
        View checkAllButton = binding.checkAllButton;
        checkAllButton.setEnabled(items != null && !items.isEmpty() && !inProgress);
        ProgressBar progressBar = binding.progressBar;
        ViewUtilsKt.setVisible(progressBar, inProgress);
        if (inProgress) {
            binding.checkAllButton.setImageBitmap(null);
        } else {
            // Once anything is claimed the button offers to clear the selection.
            boolean anyClaimed = false;
            // Any user counts here, not only the current one, so an item claimed by someone else
            // also switches the icon.
            for (CheckoutTax item : items) {
                if (item.getUser() != null) {
                    anyClaimed = true;
                    break;
                }
            }
            if (anyClaimed) {
                binding.checkAllButton.setImageResource(com.theporter.app.R.drawable.ic_uncheck_multiple);
            } else {
                binding.checkAllButton.setImageResource(com.theporter.app.R.drawable.ic_check_multiple);
            }
        }
    }

    /**
     * items is the presenter's has-claimed flag. When it is true, the button is enabled and its
     * label embeds total, formatted as regional currency with cents and then passed through
     * PriceTextFormatter. When it is false, the button is disabled with a fixed label and total is
     * ignored. The lint suppression covers the getString call that takes a format argument.
     */
    @SuppressLint({"StringFormatInvalid"})
    public final void renderPayButton(double total, boolean items) {
        FragmentFenroTecByItemBinding binding = this.getBinding();
        if (items) {
            binding.payButton.setEnabled(true);
            this.getUiDecorator().decorateEnabled(binding.payButton);
            binding.payButton.setText(this.getResourceManager().getString(com.theporter.app.R.string.bill_split_by_item_pay_btn,
                    PriceTextFormatter.Companion.format(CurrencyFormatter.formatRegionCurrencyWithCents(this.getResourceManager(), total))));
        } else {
            binding.payButton.setEnabled(false);
            this.getUiDecorator().decorateDisabled(binding.payButton);
            binding.payButton.setText(this.getResourceManager().getString(com.theporter.app.R.string.bill_split_by_item_pay_btn_disabled));
        }
    }

    /**
     * Row tap handler for the claimable adapter. The presenter decides what a tap means for the
     * given item.
     */
    public final void toggleItem(CheckoutTax item) {
        ((FenroTecPresenter) this.getPresenter()).toggleItemClaim(item);
    }

    public static final FragmentFenroTecByItemBinding access$getBinding$p(FenroTecByItemFragment fragment) {
        return fragment.getBinding();
    }

    public static final void access$renderList(FenroTecByItemFragment fragment, List<CheckoutTax> items, boolean inProgress) {
        fragment.renderList(items, inProgress);
    }

    public static final void access$renderPayButton(FenroTecByItemFragment fragment, double total, boolean items) {
        fragment.renderPayButton(total, items);
    }

    /**
     * Both adapter factories in the constructor call this to pass the current user ID, which
     * resolves currentUserIdLazy.
     */
    public static final String access$getCurrentUserId(FenroTecByItemFragment fragment) {
        return fragment.getCurrentUserId();
    }

    public static final OrderItemAdapter access$getClaimableAdapter$p(FenroTecByItemFragment fragment) {
        return fragment.getClaimableAdapter();
    }

    public static final OrderItemAdapter access$getPaidAdapter$p(FenroTecByItemFragment fragment) {
        return fragment.getPaidAdapter();
    }

    /**
     * Called from the claimable adapter's row callback.
     */
    public static final void access$toggleItem(FenroTecByItemFragment fragment, CheckoutTax item) {
        fragment.toggleItem(item);
    }

    /**
     * Only assigns fields. Every Lazy here defers its getStorageHelper or getUiDecorator call
     * until first access, so none of them run during construction.
     */
    public FenroTecByItemFragment() {
        this.self = this;
        this.currentUserIdLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return FenroTecByItemFragment.this.getStorageHelper().getUserId();
            }
        });
        // The claimable adapter gets a row callback that routes taps through toggleItem, and true
        // as its last argument.
        this.claimableAdapterLazy = LazyKt.lazy(new Function0<OrderItemAdapter>() {
            @Override
            public final OrderItemAdapter invoke() {
                return new OrderItemAdapter(FenroTecByItemFragment.this.getUiDecorator(),
                        FenroTecByItemFragment.access$getCurrentUserId(FenroTecByItemFragment.this),
                        new Function1<CheckoutTax, Unit>() {
                            @Override
                            public Unit invoke(CheckoutTax item) {
                                FenroTecByItemFragment.access$toggleItem(FenroTecByItemFragment.this, item);
                                return Unit.INSTANCE;
                            }
                        }, true);
            }
        });
        // The paid adapter gets a null callback and false, so no tap handler is wired here for
        // paid rows.
        this.paidAdapterLazy = LazyKt.lazy(new Function0<OrderItemAdapter>() {
            @Override
            public final OrderItemAdapter invoke() {
                return new OrderItemAdapter(FenroTecByItemFragment.this.getUiDecorator(),
                        FenroTecByItemFragment.access$getCurrentUserId(FenroTecByItemFragment.this), null, false);
            }
        });
    }

    /**
     * Function3 reference to the binding class's static inflate, shared through a single INSTANCE
     * for getBindingInflater.
     */
    public static final class FragmentBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final FenroTecByItemFragment.FragmentBindingInflater INSTANCE = new FenroTecByItemFragment.FragmentBindingInflater();

        public FragmentBindingInflater() {
            super(3, FragmentFenroTecByItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/FragmentFenroTecByItemBinding;", 0);
        }

        public final FragmentFenroTecByItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            return FragmentFenroTecByItemBinding.inflate(inflater, parent, attachToParent);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Casts the untyped arguments. The Boolean is unboxed, so a null third argument throws
            // NullPointerException.
            return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }
    }

    public static final class Companion {
        public final FenroTecByItemFragment newInstance() {
            return new FenroTecByItemFragment();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Pairwise test used to group paid items. It returns true when item1.isSameItem(item2) reports
     * the two as the same item.
     */
    public static final class ItemEqualityPredicate extends Lambda<Boolean> implements Function2<CheckoutTax, CheckoutTax, Boolean> {
        public static final FenroTecByItemFragment.ItemEqualityPredicate INSTANCE = new FenroTecByItemFragment.ItemEqualityPredicate();

        public ItemEqualityPredicate() {
            super(2);
        }

        @Override
        public final Boolean invoke(CheckoutTax item1, CheckoutTax item2) {
            return item1.isSameItem(item2);
        }
    }
}
