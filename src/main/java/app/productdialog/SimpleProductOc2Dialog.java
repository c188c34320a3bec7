/*
 * Bottom-sheet dialog that shows one product, lets the user pick a quantity and reports the choice
 * as add-to-basket or buy-now. initViews reads the product from the fragment arguments into one
 * subject and the counter's values into another. Subscriptions render the title and nutrition from
 * the product, and the button prices from the latest product and quantity together. A button click
 * reads both current values, calls the listener and dismisses. onDestroyView drops the listener
 * and disposes every subscription.
 */
package app.productdialog;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import app.config.Placeholder;
import app.core.TenantSettingsRepository;
import app.databinding.SimpleProductDialogBinding;
import app.core.optional.ViewUtilsKt;
import app.menu.product.Product;
import app.util2.CurrencyFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class SimpleProductOc2Dialog extends BaseHiltFragment<SimpleProductDialogBinding> {

    public final String tag = "SimpleProductOC2Dialog";
    /**
     * Collects the subscriptions made in initViews, so onDestroyView can stop them all at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A BehaviorSubject replays its latest value to later subscribers, which is why initViews may
     * push the product before subscribing.
     */
    public final BehaviorSubject<Product> productSubject = BehaviorSubject.create();
    /**
     * Starts at 1, so combineLatest can emit prices as soon as the product arrives, before the
     * counter is touched.
     */
    public final BehaviorSubject<Integer> quantitySubject = BehaviorSubject.createDefault(1);
    /**
     * Set only by Companion.newInstance and not kept in the arguments, so a dialog restored by the
     * system has no listener and its buttons only dismiss.
     */
    public OnAddToBasketListener listener;
    /**
     * Filled by injection during onAttach and null until then.
     */
    public TenantSettingsRepository configDataManager;

    @Override public Function3<LayoutInflater, ViewGroup, Boolean, SimpleProductDialogBinding> createBinding() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    public void initViews() {
        Serializable arg = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arg = arguments.getSerializable("product");
        }

        Product product = null;
        if (arg instanceof Product) {
            product = (Product) arg;
        }

        // A missing bundle, a missing key or a value of another type all end here: the dialog
        // closes without binding anything. dismissAllowingStateLoss avoids an exception if the
        // state was already saved.
        if (product == null) {
            dismissAllowingStateLoss();
            return;
        }

        productSubject.onNext(product);

        SimpleProductDialogBinding binding = getBinding();

        getUiDecorator().styleTitle(binding.titleTv);
        getUiDecorator().styleCard(binding.nutritionCardContainer);
        binding.nutritionContainer.setDecorator(getUiDecorator());
        getUiDecorator().styleButton(binding.addToBasketBtn);
        getUiDecorator().styleButton(binding.buyNowBtn);
        getUiDecorator().styleCounter(binding.quantityCounter);

        binding.quantityCounter.setElevation(0.f);
        binding.quantityCounter.updateStroke(true, getUiDecorator().getSettings().getTintColor());

        // Each counter change pushes the new quantity, which re-runs bindPricing through
        // combineLatest.
        binding.quantityCounter.setOnCountChangeListener(quantity -> quantitySubject.onNext(quantity));

        PepperButton buyNowBtn = binding.buyNowBtn;
        // The buy-now button is visible only when the tenant setting enables it.
        ViewUtilsKt.setVisible(buyNowBtn, getConfigDataManager().isBuyNowEnabled());
        binding.addToBasketBtn.setOnClickListener(v -> notifyAndDismiss(false));
        binding.buyNowBtn.setOnClickListener(v -> notifyAndDismiss(true));

        CompositeDisposable disposables = this.disposables;
        // Because productSubject already holds the product, bindProduct runs immediately during
        // this subscribe.
        Disposable disposable = productSubject.subscribe(SimpleProductOc2Dialog.this::bindProduct, Throwable::printStackTrace);
        DisposableKt.plusAssign(disposables, disposable);

        CompositeDisposable disposables1 = this.disposables;
        // combineLatest emits once both subjects hold a value and again on each later change. For
        // example, moving the counter to 3 emits the pair (product, 3) and calls
        // bindPricing(product, 3).
        Disposable disposable1 = Observable.combineLatest(productSubject,
                quantitySubject,
                SimpleProductOc2Dialog::combineProductAndQuantity)
                .subscribe(it -> bindPricing(it.getFirst(),
                        it.getSecond()),
                        Throwable::printStackTrace);
        DisposableKt.plusAssign(disposables1, disposable1);
    }

    public final void notifyAndDismiss(boolean buyNow) {
        Product product = productSubject.getValue();
        // Returns without notifying or dismissing if either subject lacks a value.
        if(product == null) return;
        Integer quantity = quantitySubject.getValue();
        if(quantity == null) return;
        if(listener != null) {
            listener.onSelected(product, quantity, buyNow);
        }
        // Dismisses even when there is no listener, so the click still closes the dialog.
        this.dismiss();
    }

    public final void bindProduct(Product product) {
        String productTitle = product.getLabel();
        String titleText = getString(R.string.dialog_simple_product_oc2_title,
                Placeholder.Companion.product(productTitle));
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(titleText);
        // Bolds the first case-sensitive occurrence of the label in the formatted title. For a
        // title "Add Latte" and label "Latte", the index is 4 and the span covers 4 to 9. If the
        // label is not found, the title stays plain.
        int indexOffset = StringsKt.indexOf(titleText, productTitle, 0, false);
        if (indexOffset != -1) {
            spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    indexOffset, indexOffset + productTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getBinding().titleTv.setText(spanBuilder);
        getBinding().nutritionContainer.setUpWithProductNutritions(product.getNutrients());
        getBinding().nutritionContainer.updateOnlyShowCalories(true);
        // The card's visibility mirrors the nutrition container's after setup, so the card hides
        // whenever the container does.
        ViewUtilsKt.setVisible(getBinding().nutritionCardContainer, ViewUtilsKt.isVisible(getBinding().nutritionContainer));
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final void bindPricing(Product product, int quantity) {
        // The total is quantity times getPrice. For example, 3 × 250 passes 750 to the formatter.
        // The buy-now label uses the same total.
        getBinding().addToBasketBtn.setText(getString(
                R.string.add_item_to_basket_btn,
                Placeholder.Companion.quantity(quantity),
                Placeholder.Companion.price(CurrencyFormatter.formatRegionCurrencyWithCents(getResources(),
                    quantity * product.getPrice()))
        ));
        getBinding().buyNowBtn.setText(getString(
                R.string.preorder_buy_now_btn,
                Placeholder.Companion.amount(CurrencyFormatter.formatRegionCurrencyWithCents(getResources(),
                    quantity * product.getPrice()))
        ));
    }

    @Override
    public void onDestroyView() {
        // With the listener cleared, later clicks cannot reach the host. Disposing stops the
        // subscriptions that write to the binding.
        listener = null;
        disposables.dispose();
        super.onDestroyView();
    }

    public interface OnAddToBasketListener {
        void onSelected(Product prod, int quantity, boolean buyNow);
    }

    public static final class Companion {
        public final SimpleProductOc2Dialog newInstance(
            Product prod,
            OnAddToBasketListener callback) {
            // The product travels in the arguments under "product", the key initViews reads. The
            // callback is assigned directly to the field.
            Bundle args = new Bundle(1);
            args.putSerializable("product", prod);
            SimpleProductOc2Dialog dialog = new SimpleProductOc2Dialog();
            dialog.setArguments(args);
            dialog.listener = callback;
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SimpleProductOc2Dialog.Companion companion = new SimpleProductOc2Dialog.Companion(null);

    /**
     * Pairs the latest product and quantity for combineLatest; bindPricing unpacks first and
     * second.
     */
    public static final Pair<Product, Integer> combineProductAndQuantity(Product prod, Integer q) {
        return TuplesKt.to(prod, q);
    }

    /**
     * Returns the injected repository, which is null until inject() has run during onAttach.
     */
    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository repository = this.configDataManager;
        return repository;

    }
}
