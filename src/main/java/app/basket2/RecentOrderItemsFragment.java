/*
 * Bottom sheet that lets the user pick items from a recent order, then add them to the basket or
 * buy at once. onCreate loads the order from the arguments into the presenter, or closes when
 * there is none. setupViews wires the buttons and subscribes to three presenter streams: the item
 * list feeds the adapter and the nutrition note, the totals drive the button labels and enabled
 * state, and a flag shows or hides buy now. Row taps go to the presenter's selectItem, and a
 * button tap reports the order to a listener and dismisses the sheet.
 */
package app.basket2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base3.MvpView;
import app.basket.BasketPricesKt;
import app.basket.RecentOrder;
import app.config.Placeholder;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.databinding.RecentOrderItemsBinding;
import app.util2.CurrencyFormatter;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecentOrderItemsFragment extends BaseInjectFragment<MvpView, RecentOrderViewModel, RecentOrderItemsBinding> implements MvpView {
    public final String fragmentTag;
    /**
     * Returned by getViewContract, so the presenter gets this fragment as its view.
     */
    public final RecentOrderItemsFragment self;
    /**
     * Only newInstance sets this through setListener. It is not part of the arguments, so a
     * recreated fragment starts with it null.
     */
    public OnOrderConfirmedListener listener;
    public TenantSettingsRepository helper;

    /**
     * The adapter is built on the first getAdapter call rather than in the constructor, so
     * getUiDecorator is read only once setupViews asks for it.
     */
    public final Lazy adapterLazy;

    public static final Companion companion = new Companion(null);

    public RecentOrderItemsFragment() {
        fragmentTag = "RecentOrderItemsFragment";
        self = this;
        final class AdapterFactory extends Lambda<RecentOrderAdapter> implements Function0<RecentOrderAdapter> {
            AdapterFactory() {
                super(0);
            }

            @Override
            public final RecentOrderAdapter invoke() {
                // Row taps travel through ItemSelectHandler to the presenter's selectItem.
                return new RecentOrderAdapter(RecentOrderItemsFragment.this.getUiDecorator(), new ItemSelectHandler(RecentOrderItemsFragment.this));
            }
        }
        adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    public static final void onAddToBasketClicked(RecentOrderItemsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((RecentOrderItemsBinding) this$0.getBinding()).addToBasketBtn.performHapticFeedback(1);
        // Passes false for add to basket, while onBuyNowClicked passes true. The listener tells
        // the two apart by this flag.
        this$0.submitChoice(false);
    }

    public static final void onBuyNowClicked(RecentOrderItemsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((RecentOrderItemsBinding) this$0.getBinding()).buyNowBtn.performHapticFeedback(1);
        this$0.submitChoice(true);
    }

    @Override
    public void setupViews() {
        RecentOrderItemsBinding binding = getBinding();
        this.getUiDecorator().applyTitleStyle((TextView) binding.titleTv);
        this.getUiDecorator().applyTextColors((TextView) binding.nutritionNoteTv);
        this.getUiDecorator().applyButtonStyle((PepperButton) binding.addToBasketBtn);
        this.getUiDecorator().applyButtonStyle((PepperButton) binding.buyNowBtn);
        // The adapter must be set before the item subscription below, because that subscription
        // pushes lists into this same adapter.
        binding.itemsRv.setAdapter(this.getAdapter());
        RecentOrderItemsFragment fragment = this;


        // The lambdas capture the fragment and call the static handlers, which give haptic
        // feedback and then submit the choice.
        binding.addToBasketBtn.setOnClickListener((v) -> onAddToBasketClicked(fragment, v));
        binding.buyNowBtn.setOnClickListener((v) -> onBuyNowClicked(fragment, v));
        final class ItemsObserver extends Lambda implements Function1 {
            public final void onItemsChanged(List<Pair<RecentOrder.RecentOrderItem, Boolean>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DefaultFontTextView view  = bindingOf(RecentOrderItemsFragment.this).nutritionNoteTv;
                Intrinsics.checkNotNullExpressionValue(view, "binding.nutritionNoteTv");
                // The nutrition note is shown only when some product carries nutrition info.
                ViewUtilsKt.setVisible(view, !(it.isEmpty()) && it.stream().anyMatch(pair -> BasketPricesKt.firstNutritionInfo(pair.component1().getProduct())!= null));
                // The cast only widens the element type to the adapter's wildcard pair type; the
                // list itself is passed on unchanged.
                adapterOf(RecentOrderItemsFragment.this).submitList((List<Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean>>) (List) it);
            }

            ItemsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object items) {
                this.onItemsChanged((List) items);
                return Unit.INSTANCE;
            }
        }

        // Each subscription is registered through addDisposable, tied to the presenter's items
        // stream, with errors sent to a logger that only prints the stack trace.
        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(
                        ((RecentOrderViewModel) getPresenter()).getItems(),
                        (Function1) (new ItemsObserver()),
                        (Function1) (ItemsErrorLogger.instance)
                )
        );
        final class Totals extends Lambda implements Function1 {
            public final void onTotalsChanged(Pair<Integer, Double> totals) {
                // The totals pair is a selected count and a total price.
                Intrinsics.checkNotNullParameter(totals, "<name for destructuring parameter 0>");
                int count = totals.component1().intValue();
                double totalPrice = totals.component2().doubleValue();
                // For example, the pair (2, 12.5) relabels both buttons with count 2 and the
                // formatted 12.5, and it enables them because the count is above zero.
                updateButtonsOf(RecentOrderItemsFragment.this, count, totalPrice);
            }

            Totals() {
                super(1);
            }

            @Override
            public Object invoke(Object totals) {
                this.onTotalsChanged((Pair) totals);
                return Unit.INSTANCE;
            }
        }

        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(
                        ((RecentOrderViewModel) getPresenter()).getTotals(),
                        (Function1) (new Totals()),
                        (Function1) (TotalsErrorLogger.instance)
                )
        );

        final class BuyNowObserver extends Lambda implements Function1 {
            BuyNowObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
                PepperButton buyNowButton = bindingOf(RecentOrderItemsFragment.this).buyNowBtn;
                Intrinsics.checkNotNullExpressionValue(buyNowButton, "binding.buyNowBtn");
                // A false value hides the button entirely. This is separate from updateButtons,
                // which only disables both buttons when the count is zero.
                ViewUtilsKt.setVisible((View) buyNowButton, it);
            }
        }

        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(
                        ((RecentOrderViewModel) getPresenter()).getBuyNowEnabled(),
                        (Function1) (new BuyNowObserver()),
                        (Function1) (ButtonStateErrorLogger.instance)
                )
        );
    }

    public final void submitChoice(boolean buyNow) {
        // The listener is set only by newInstance and is not kept in the arguments, so a fragment
        // recreated by the system reports to its parent fragment when that is a listener.
        OnOrderConfirmedListener l = this.listener;
        if (l == null && getParentFragment() instanceof OnOrderConfirmedListener) {
            l = (OnOrderConfirmedListener) getParentFragment();
        }
        // When neither the field nor a listening parent is available, the choice is dropped, yet
        // the sheet still closes below.
        if (l != null) {
             l.onOrderConfirmed(getPresenter().getRecentOrder(), buyNow);
        }

        this.close();
    }

    @SuppressLint({"StringFormatInvalid"})
    public final void updateButtons(int count, double totalPrice) {
        TextView button = ((RecentOrderItemsBinding) this.getBinding()).addToBasketBtn;
        AppResources appResources = this.getResourceManager();
        Placeholder.Companion placeholder = Placeholder.Companion;
        button.setText((CharSequence) appResources.getQuantityString(R.plurals.preorder_recent_order_add_to_basket, count,
                new Object[]{placeholder.quantity(count), placeholder.price(
                        CurrencyFormatter.formatRegionCurrencyWithCents(this.getResources(), totalPrice))}));
        button = ((RecentOrderItemsBinding) this.getBinding()).buyNowBtn;

        AppResources buyNowResources = this.getResourceManager();
        int buyNowText = R.string.preorder_buy_now_btn;
        Object[] buyNowArgs = new Object[1];
        Placeholder.Companion buyNowPlaceholder = Placeholder.Companion;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The buy-now label carries only the formatted total and leaves out the count.
        buyNowArgs[0] = buyNowPlaceholder.amount(CurrencyFormatter.formatRegionCurrencyWithCents(resources, totalPrice));

        button.setText((CharSequence) buyNowResources.getString(buyNowText, buyNowArgs));
        ((RecentOrderItemsBinding) this.getBinding()).addToBasketBtn.setEnabled(count > 0);
        ((RecentOrderItemsBinding) this.getBinding()).buyNowBtn.setEnabled(count > 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        RecentOrder order;
        // result stays null unless an order was found, so the check below covers both a missing
        // bundle and a missing order.
        Unit result;
        if (arguments != null) {
            // Reads the order from the same "recent_order" key that newInstance writes.
            order = (RecentOrder) arguments.getParcelable("recent_order");
            if (order != null) {
                this.getPresenter().setRecentOrder(order);
                result = Unit.INSTANCE;
            } else {
                result = null;

            }
        } else {
            result = null;
        }

        // Without a recent order there is nothing to show.
        if (result == null) {
            this.close();
        }
    }

    public final RecentOrderAdapter getAdapter() {
        return (RecentOrderAdapter) this.adapterLazy.getValue();
    }

    /**
     * Static accessors used by the local observer classes in setupViews to reach the binding, the
     * adapter and updateButtons.
     */
    public static final RecentOrderItemsBinding bindingOf(RecentOrderItemsFragment fragment) {
        return fragment.getBinding();
    }

    public static final RecentOrderAdapter adapterOf(RecentOrderItemsFragment fragment) {
        return fragment.getAdapter();
    }

    public static final void updateButtonsOf(RecentOrderItemsFragment fragment, int count, double totalPrice) {
        fragment.updateButtons(count, totalPrice);
    }

    public static final void setListener(
            RecentOrderItemsFragment fragment,
            OnOrderConfirmedListener listener
    ) {
        // newInstance uses this to store the listener on the new fragment.
        fragment.listener = listener;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecentOrderItemsBinding> getBindingInflater() {
        return FragmentBindingInflater.instance;
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    public void close() {
        // Using dismissAllowingStateLoss avoids the exception a plain dismiss throws once state
        // has been saved, so close can run from onCreate or after a tap.
        this.dismissAllowingStateLoss();
    }

    @Override
    public RecentOrderItemsFragment getViewContract() {
        return this.self;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The order travels in the arguments under the key onCreate reads. The listener lives only
         * in a field; after recreation submitChoice falls back to the parent fragment.
         */
        public final RecentOrderItemsFragment newInstance(
                RecentOrder recentOrder,
                OnOrderConfirmedListener listener
        ) {
            Intrinsics.checkNotNullParameter(recentOrder, "recentOrder");
            // Capacity 1 fits the single order entry.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("recent_order", recentOrder);
            RecentOrderItemsFragment fragment = new RecentOrderItemsFragment();
            fragment.setArguments(bundle);
            RecentOrderItemsFragment.setListener(fragment, listener);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Passes an adapter row tap to the presenter's selectItem. It keeps the fragment and looks up
     * the presenter only when a tap happens.
     */
    public static final class ItemSelectHandler extends Lambda implements Function1 {
        public final RecentOrderItemsFragment fragment;

        public ItemSelectHandler(RecentOrderItemsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onItemSelected(RecentOrder.RecentOrderItem it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ((RecentOrderViewModel) this.fragment.getPresenter()).selectItem(it);
        }

        @Override
        public Object invoke(Object item) {
            this.onItemSelected((RecentOrder.RecentOrderItem) item);
            return Unit.INSTANCE;
        }
    }


    /**
     * Wraps RecentOrderItemsBinding.inflate as a three-argument function and returns it from
     * getBindingInflater for the base fragment to inflate the sheet.
     */
    public static final class FragmentBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final FragmentBindingInflater instance = new FragmentBindingInflater();

        public FragmentBindingInflater() {
            super(3, RecentOrderItemsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentRecentOrderItemsBinding;", 0);
        }

        public final RecentOrderItemsBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return RecentOrderItemsBinding.inflate(p0, p1, p2);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return this.inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }


    }

    /**
     * Error handler for the items stream. It only prints the stack trace, and under the RxJava
     * contract that stream emits nothing after an error, so the list keeps its last contents.
     */
    public static final class ItemsErrorLogger extends Lambda implements Function1 {
        public static final ItemsErrorLogger instance = new ItemsErrorLogger();

        public ItemsErrorLogger() {
            super(1);
        }

        public final void logError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.printStackTrace();
        }

        @Override
        public Object invoke(Object error) {
            this.logError((Throwable) error);
            return Unit.INSTANCE;

        }

    }

    /**
     * Error handler for the totals stream. After an error the button labels keep their last
     * values.
     */
    public static final class TotalsErrorLogger extends Lambda implements Function1 {
        public static final TotalsErrorLogger instance = new TotalsErrorLogger();

        public TotalsErrorLogger() {
            super(1);
        }

        public final void logError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.printStackTrace();
        }

        @Override
        public Object invoke(Object error) {
            this.logError((Throwable) error);
            return Unit.INSTANCE;

        }

    }

    /**
     * Error handler for the buy-now stream. After an error the button keeps its last visibility.
     */
    public static final class ButtonStateErrorLogger extends Lambda implements Function1 {
        public static final ButtonStateErrorLogger instance = new ButtonStateErrorLogger();

        public ButtonStateErrorLogger() {
            super(1);
        }

        public final void logError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.printStackTrace();
        }

        @Override
        public Object invoke(Object error) {
            this.logError((Throwable) error);
            return Unit.INSTANCE;

        }

    }

    /**
     * Receives the order and the pressed button: true for buy now, false for add to basket.
     */
    public interface OnOrderConfirmedListener {
        void onOrderConfirmed(RecentOrder recentOrder, boolean buyNow);
    }

}
