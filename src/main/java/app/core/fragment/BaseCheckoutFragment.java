/*
 * Abstract base for the order checkout screen: it binds the presenter's Rx streams to one shared
 * checkout layout and turns taps into presenter calls. Each section (items, awards, phone number,
 * order notes, tips, payment method, gift card, bill lines) has an init method called from
 * setupViews. Each init styles its views through getUiDecorator, subscribes to presenter streams
 * through addDisposable and wires click or text listeners. onCreate calls the presenter's onInit,
 * and onDestroyView removes the layout and scroll listeners. Subclasses supply the order item
 * click handler and the reaction to the tip dialog's first button.
 */
package app.core.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.dorvono.peppersdk.model.order.OrderV4Payment;
import com.dorvono.peppersdk.model.users.Tip;
import com.theporter.app.R;

import app.base3.BasePresenterFragment;
import app.core.view.BillPresenter;
import app.core.view.BillView;
import app.checkout2.CheckoutAward;
import app.checkout2.CheckoutAwardAdapter;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNoteAdapter;
import app.checkout2.CheckoutPaymentInfoAdapter;
import app.checkout2.CheckoutPaymentManager;
import app.checkout2.CheckoutResult;
import app.checkout2.CheckoutTip;
import app.checkout2.CheckoutTipAdapter;
import app.checkout2.OrderItemAdapter;
import app.checkout2.PaymentMethod2;
import app.core.TenantSettingsRepository;
import app.util2.CurrencyFormatter;
import app.databinding.FragmentOrderCheckoutBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import androidx.appcompat.content.res.AppCompatResources;
import app.config.Placeholder;
import app.dialogs.PaymentMethodPickerDialog;
import tipdialog.EnterCustomTipDialog;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The fragment is itself the BillView, so presenter callbacks such as showError, showMessage,
 * onRetry and validatePaymentMethod land here. Most calls cast getPresenter() to the raw
 * BillPresenter type.
 */
public abstract class BaseCheckoutFragment<PresenterView extends BillView,
        Presenter extends BillPresenter<PresenterView>,
        CustomViewBinding extends ViewBinding>
        extends BasePresenterFragment<PresenterView, Presenter, CustomViewBinding>
        implements BillView {

    /**
     * The adapters are created on first access rather than in the constructor. getUiDecorator()
     * and the abstract createOrderItemClickHandler() therefore run only once views are set up, after
     * subclass fields exist.
     */
    public final Lazy itemsAdapter;
    public final Lazy rewardsAdapter;
    public final Lazy orderNotesAdapter;
    public final Lazy tipsAdapter;
    public final Lazy paymentInfosAdapter;

    /**
     * Stays null until something outside this class assigns it. getCheckoutHelper throws if it is
     * read first, which happens on the first selected payment method emission.
     */
    public CheckoutPaymentManager checkoutHelper;
    /**
     * Same rule as checkoutHelper: getConfigDataManager throws while this is still null.
     */
    public TenantSettingsRepository configDataManager;

    public BaseCheckoutFragment() {
        itemsAdapter = LazyKt.lazy(new Function0<OrderItemAdapter>() {
            @Override
            public final OrderItemAdapter invoke() {
                // createOrderItemClickHandler is called once, when getItemsAdapter is first used
                // in initItems. Later subclass changes to that handler do not reach the adapter.
                return new OrderItemAdapter(getUiDecorator(), createOrderItemClickHandler());
            }
        });

        rewardsAdapter = LazyKt.lazy(new Function0<CheckoutAwardAdapter>() {
            @Override
            public final CheckoutAwardAdapter invoke() {
                CheckoutAwardAdapter adapter = new CheckoutAwardAdapter(getUiDecorator(), new RewardSelectHandler(BaseCheckoutFragment.this));
                // setHasStableIds must be set before the adapter is attached, because
                // RecyclerView.Adapter throws once observers exist. Lazy creation runs inside the
                // getter that setAdapter consumes, so this always runs first.
                adapter.setHasStableIds(true);
                return adapter;
            }
        });

        orderNotesAdapter = LazyKt.lazy(new Function0<CheckoutOrderNoteAdapter>() {
            @Override
            public final CheckoutOrderNoteAdapter invoke() {
                CheckoutOrderNoteAdapter adapter = new CheckoutOrderNoteAdapter(getUiDecorator(), new OrderNoteSelectHandler(BaseCheckoutFragment.this));
                adapter.setHasStableIds(true);
                return adapter;
            }
        });

        tipsAdapter = LazyKt.lazy(new Function0<CheckoutTipAdapter>() {
            @Override
            public final CheckoutTipAdapter invoke() {
                // Unlike the other list adapters, this one keeps the default item ids.
                return new CheckoutTipAdapter(BaseCheckoutFragment.this.getUiDecorator(), new TipSelectHandler(BaseCheckoutFragment.this));
            }
        });

        paymentInfosAdapter = LazyKt.lazy(new Function0<CheckoutPaymentInfoAdapter>() {
            @Override
            public final CheckoutPaymentInfoAdapter invoke() {
                // Only this adapter gets no tap callback, so bill lines are display only.
                CheckoutPaymentInfoAdapter adapter = new CheckoutPaymentInfoAdapter(getUiDecorator());
                adapter.setHasStableIds(true);
                return adapter;
            }
        });
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, CustomViewBinding> getBindingInflater() {
        // The cast is unchecked. The inflater always builds a FragmentOrderCheckoutBinding,
        // whatever CustomViewBinding is, and that is what lets getBaseViewBinding cast getBinding.
        return (Function3) BindingInflater.INSTANCE;
    }

    /**
     * Invoked lazily, from the itemsAdapter initializer, so subclass fields are readable when it
     * runs.
     */
    public abstract Function1<CheckoutOrderItem, Unit> createOrderItemClickHandler();

    @SuppressLint({"ClickableViewAccessibility", "StringFormatInvalid"})
    @Override
    public void setupViews() {
        // The floating scroll-to-bottom button takes both its icon tint and its background from
        // the decorator theme.
        getBaseViewBinding().navigateToBottomBtn.setImageTintList(ColorStateList.valueOf(getUiDecorator().getTheme().getTintColor()));
        getBaseViewBinding().navigateToBottomBtn.setBackgroundTintList(ColorStateList.valueOf(getUiDecorator().getTheme().getBackgroundColor()));
        getUiDecorator().applyPrimaryButtonStyle(getBaseViewBinding().payBtn);
        // The pay button label is rewritten on every emission with the amount formatted with
        // cents.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getTotalToPay(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                updateText(((Number) o1).doubleValue());
                return Unit.INSTANCE;
            }

            public final void updateText(double total) {
                TextView textView = getBaseViewBinding().payBtn;
                BaseCheckoutFragment thisRef = BaseCheckoutFragment.this;
                Object[] objArr = new Object[1];
                Placeholder.Companion companion = Placeholder.Companion;
                Resources resources = thisRef.getResources();
                // For example, a total of 12.5 goes through CurrencyFormatter with cents, is
                // wrapped by Placeholder.amount and filled into the confirm-and-pay string.
                objArr[0] = companion.amount(CurrencyFormatter.formatRegionCurrencyWithCents(resources, total));
                String string = thisRef.getString(R.string.bill_checkout_confirm_and_pay_btn, objArr);
                textView.setText(string);
            }
        }));
        getBaseViewBinding().payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping pay only calls submit. While validation fails the button is disabled and
                // the overlay on top catches the tap instead.
                onPayClicked(BaseCheckoutFragment.this, view);
            }
        });
        getBaseViewBinding().navigateToBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                scrollToBottom(BaseCheckoutFragment.this, view);
            }
        });
        // While the loading stream emits true, the scroll content is hidden and the progress bar
        // is shown.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getLoading(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke(((Boolean) o1).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean saving) {
                setLoadingStatic(BaseCheckoutFragment.this, saving);
            }
        }));

        // Each init method subscribes independently, so the order of these calls does not decide
        // which stream's emissions reach the screen first.
        initItems();
        initAwards();
        initPhoneNumber();
        initOrderNotes();
        initTips();
        initPaymentMethod();
        initGiftCard();
        initSurcharges();

        // The listeners are fields rather than inline lambdas, so onDestroyView can remove the
        // same instances.
        getBaseViewBinding().contentContainer.addOnLayoutChangeListener(layoutChangeListener);
        getBaseViewBinding().scrollingContainer.setOnScrollChangeListener(scrollChangeListener);
        // The handler always returns false, so the touch still reaches child views after the
        // keyboard check.
        getBaseViewBinding().rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                return BaseCheckoutFragment.hideKeyboardOnTouchOutside(BaseCheckoutFragment.this, view, event);
            }
        });
        // False disables the pay button and shows the overlay. Taps on the overlay then scroll to
        // the section named by the last validation error.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).isValidationPassed(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke(((Boolean) o1).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean submitEnabled) {
                getBaseViewBinding().payBtn.setEnabled(submitEnabled);
                // The overlay is visible exactly when the pay button is disabled, so a tap on a
                // disabled pay button lands on the overlay.
                ViewUtilsKt.setVisible(getBaseViewBinding().payBtnOverlay, !submitEnabled);
            }
        }));
        getBaseViewBinding().payBtnOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSummaryClicked(BaseCheckoutFragment.this, view);
            }
        });
    }

    // Shows the scroll-to-bottom button while the content is taller than the viewport and the pay button is off screen.
    public final void updateNavigateToBottomButton() {
        boolean mustShowButton = false;
        // Example: content 2000 px tall in a 1200 px viewport can scroll, so visibility is
        // checked. Content that fits keeps the button hidden.
        if (getBaseViewBinding().contentContainer.getHeight() > getBaseViewBinding().scrollingContainer.getHeight()) {
            Rect scrollBounds = new Rect();
            getBaseViewBinding().scrollingContainer.getHitRect(scrollBounds);
            // getLocalVisibleRect returns false when no part of the pay button is on screen, and
            // writes into the rect passed in.
            if (!getBaseViewBinding().payBtn.getLocalVisibleRect(scrollBounds)) {
                mustShowButton = true;
            }
        }

        // Runs on every scroll step, so visibility is set only when it actually changes.
        if (mustShowButton != ViewUtilsKt.isVisible(getBaseViewBinding().navigateToBottomBtn))
            ViewUtilsKt.setVisible(getBaseViewBinding().navigateToBottomBtn, mustShowButton);
    }

    public final void initAwards() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().awardsContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().awardsContainerTitleTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().awardNameTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().awardPriceTv);
        getUiDecorator().applyButtonStyle(getBaseViewBinding().selectedAwardClearBtn);
        getBaseViewBinding().selectedAwardClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The remove button clears the selected award by passing null to selectAward.
                onOrderNoteClicked(BaseCheckoutFragment.this, view);
            }
        });
        // setAdapter forces the lazy rewards adapter to be created here.
        getBaseViewBinding().awardsPickerRv.setAdapter(getRewardsAdapter());
        // combineLatest waits until both streams have emitted once, then pairs the latest award
        // list with the selected award, or null when the Optional is absent.
        Observable list = Observable.combineLatest(getPresenter().getAvailableAwards(), getPresenter().getSelectedAward(),
                (available, selected) -> combineAvailableAndSelected(available, selected));

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(list, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((Pair) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair awardsAndSelected) {
                List awards = (List) awardsAndSelected.component1();
                CheckoutAward selected = (CheckoutAward) awardsAndSelected.component2();
                // The list is submitted before the selection, so the id refers to the new
                // contents.
                getRewardsAdapterStatic(BaseCheckoutFragment.this).submitList(awards);
                getRewardsAdapterStatic(BaseCheckoutFragment.this).selectAwardId(selected == null ? null : selected.getId());
                TextView textView = getBaseViewBinding().awardPriceTv;
                String formattedAmount = null;
                if (selected != null) {
                    Resources resources = getResources();
                    formattedAmount = CurrencyFormatter.formatRegionCurrencyWithCents(resources, selected.getTotalValue());
                }

                textView.setText(formattedAmount);
                getBaseViewBinding().awardNameTv.setText(selected == null ? null : selected.getDescription());
                getBaseViewBinding().awardsContainerTitleTv.setText(selected == null ? getResourceManager().getString(R.string.bill_checkout_available_rewards) : getResourceManager().getString(R.string.bill_checkout_selected_reward));
                boolean noneAvailable = awards == null || awards.isEmpty();
                // Three states: no awards and nothing selected hides the card. Awards with nothing
                // selected shows the picker. A selected award shows only the selected row and the
                // clear button, even if the list is empty.
                if (noneAvailable && selected == null) {
                    MaterialCardView awardsContainer = getBaseViewBinding().awardsContainer;
                    ViewUtilsKt.setVisible(awardsContainer, false);
                } else if (!noneAvailable && selected == null) {
                    MaterialCardView awardsContainer = getBaseViewBinding().awardsContainer;
                    ViewUtilsKt.setVisible(awardsContainer, true);
                    RecyclerView awardsPicker = getBaseViewBinding().awardsPickerRv;
                    ViewUtilsKt.setVisible(awardsPicker, true);
                    LinearLayout selectedAwardContainer = getBaseViewBinding().selectedAwardContainer;
                    ViewUtilsKt.setVisible(selectedAwardContainer, false);
                } else {
                    MaterialCardView awardsContainer = getBaseViewBinding().awardsContainer;
                    ViewUtilsKt.setVisible(awardsContainer, true);
                    RecyclerView awardsPicker = getBaseViewBinding().awardsPickerRv;
                    ViewUtilsKt.setVisible(awardsPicker, false);
                    LinearLayout selectedAwardContainer = getBaseViewBinding().selectedAwardContainer;
                    ViewUtilsKt.setVisible(selectedAwardContainer, true);
                }
            }
        }));
    }

    @SuppressLint("StringFormatInvalid")
    public final void initGiftCard() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().giftCardContainer);
        getUiDecorator().applyInputLayoutStyle(getBaseViewBinding().giftCardEtLay);
        getUiDecorator().applyInputStyle(getBaseViewBinding().giftCardEt);
        getUiDecorator().applyPrimaryButtonStyle(getBaseViewBinding().giftCardCodeBtn);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().giftCardRemainingBalanceTv);
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).isGiftCardVisible(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke(((Boolean) o1).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                ViewUtilsKt.setVisible(getBaseViewBinding().giftCardContainer, visible);
            }
        }));

        // Starting with absent puts the field in its editable apply state before the presenter
        // stream has emitted anything.
        final Observable appliedGiftCard = ((BillPresenter) getPresenter()).getErrorMessage().startWith(Optional.Companion.absent());

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(appliedGiftCard, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((Optional) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional giftCard) {
                String code = (String) giftCard.getValue();
                // A null or blank value means editable: the input is enabled and the button
                // applies. Any other value locks the input, and the button clears.
                boolean active = code == null || StringsKt.isBlank(code);
                getBaseViewBinding().giftCardEtLay.setEnabled(active);
                getBaseViewBinding().giftCardCodeBtn.setText(active ? getResourceManager().getString(R.string.bill_checkout_giftcard_apply_btn) : getResourceManager().getString(R.string.bill_checkout_giftcard_clear_btn));
                View button;
                if (active) {
                    button = getBaseViewBinding().giftCardCodeBtn;
                    // Each emission replaces the button's click listener, so only the handler that
                    // matches the current state is ever attached.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            applyGiftCard(BaseCheckoutFragment.this, view);
                        }
                    });
                } else {
                    button = getBaseViewBinding().giftCardCodeBtn;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            clearGiftCard(BaseCheckoutFragment.this, view);
                        }
                    });
                }

                Editable currentText = getBaseViewBinding().giftCardEt.getText();
                // Writing only on a difference keeps the cursor in place and avoids firing the
                // text change listener again with the same text.
                if (!Intrinsics.areEqual(currentText == null ? null : currentText.toString(), code)) {
                    getBaseViewBinding().giftCardEt.setText(code);
                }
            }
        }));

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getGiftCardPayment(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((Optional) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional it) {
                OrderV4Payment payment = (OrderV4Payment) it.getValue();
                // A missing payment produces null text and hides the label. A payment with a null
                // remaining balance shows the balance as 0.0.
                String text = payment == null ? null : getString(R.string.bill_checkout_giftcard_remaining_balance_label, new Object[]{Placeholder.Companion.balance(payment.getRemainingBalance() == null ? 0.0D : payment.getRemainingBalance())});
                getBaseViewBinding().giftCardRemainingBalanceTv.setText(text);
                ViewUtilsKt.setVisible(getBaseViewBinding().giftCardRemainingBalanceTv, !(text == null || StringsKt.isBlank(text)));
            }
        }));

        ViewUtilsKt.addTextChangeListener(getBaseViewBinding().giftCardEt, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((String) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                // Whitespace-only input keeps the apply or clear button disabled.
                getBaseViewBinding().giftCardCodeBtn.setEnabled(!StringsKt.isBlank(it));
            }
        });
    }

    public static final void applyGiftCard(BaseCheckoutFragment fragment, View view) {
        // Null when the field has no Editable, and that null is passed to isGiftCardCodeValid.
        final String giftCode = fragment.getBaseViewBinding().giftCardEt.getText() == null ? null : fragment.getBaseViewBinding().giftCardEt.getText().toString();
        // Only a code accepted by isGiftCardCodeValid reaches the presenter. Any other input shows the
        // format error dialog and leaves state unchanged.
        if (((BillPresenter) fragment.getPresenter()).isGiftCardCodeValid(giftCode)) {
            ((BillPresenter) fragment.getPresenter()).setNote(giftCode);
        } else {
            // The message text comes from the resource manager and is shown through showError as a
            // non-cancelable dialog.
            String string = fragment.getResourceManager().getString(R.string.bill_checkout_giftcard_invalid_format_error);
            fragment.showError(string);
        }
    }

    public static final void clearGiftCard(BaseCheckoutFragment fragment, View view) {
        ((BillPresenter) fragment.getPresenter()).setNote(null);
    }

    public final void initItems() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().itemsRvContainer);
        getUiDecorator().styleTextButton(getBaseViewBinding().cleanBasketBtn);
        getBaseViewBinding().itemsRv.setAdapter(getItemsAdapter());
        // Any error from the items stream becomes one empty list, after which the stream
        // completes. The card is hidden and later updates stop.
        Observable itemsObservable = getPresenter().getOrderItems().onErrorReturn(it -> emptyItemsOnError(it));

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(itemsObservable, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((List) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(List it) {
                MaterialCardView itemsContainer = getBaseViewBinding().itemsRvContainer;
                // An empty list hides the whole items card, including the clean basket button.
                ViewUtilsKt.setVisible(itemsContainer, !it.isEmpty());
                getItemsAdapterStatic(BaseCheckoutFragment.this).submitList(it);
            }
        }));
    }

    public final void initOrderNotes() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().orderNotesContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().orderNotesContainerTitleTv);
        getBaseViewBinding().orderNotesRv.setAdapter(getOrderNotesAdapter());
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getOrderNotes(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((List) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(List it) {
                getOrderNotesAdapterStatic(BaseCheckoutFragment.this).submitList(it);
                MaterialCardView orderNotesContainer = getBaseViewBinding().orderNotesContainer;
                // The card is shown only while at least one note exists.
                ViewUtilsKt.setVisible(orderNotesContainer, !it.isEmpty());
            }
        }));
    }

    public final void initSurcharges() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().paymentInfosContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().paymentInfosContainerTitleTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().paymentInfosContainerBodyTv);
        getBaseViewBinding().paymentInfosRv.setAdapter(getPaymentInfosAdapter());
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getBillItems(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((List) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(List it) {
                // Bill lines go straight to the adapter. The card's visibility is not changed
                // here.
                getPaymentInfosAdapterStatic(BaseCheckoutFragment.this).submitList(it);
            }
        }));
    }

    public final void initPaymentMethod() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().paymentMethodContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().paymentMethodTitleTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().selectedPaymentMethodTv);
        getUiDecorator().styleTextButton(getBaseViewBinding().changePaymentMethodBtn);
        getUiDecorator().styleTextButton(getBaseViewBinding().selectPaymentMethodBtn);

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getSelectedPaymentMethod(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((Optional) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Optional it) {
                // Present shows the label and icon for the method. Absent hides that row and shows
                // the select button, clearing the text and the image.
                if (it.isPresent()) {
                    LinearLayout selectedContainer = getBaseViewBinding().selectedPaymentMethodContainer;
                    ViewUtilsKt.setVisible(selectedContainer, true);
                    PepperTextView selectButton = getBaseViewBinding().selectPaymentMethodBtn;
                    ViewUtilsKt.setVisible(selectButton, false);
                    getBaseViewBinding().selectedPaymentMethodTv.setText(BaseCheckoutFragment.getPaymentMethodLabelStatic(BaseCheckoutFragment.this, (PaymentMethod2) it.getValue()));
                    getBaseViewBinding().selectedPaymentMethodIv.setImageDrawable(AppCompatResources.getDrawable(requireContext(), BaseCheckoutFragment.getPaymentMethodIconStatic(BaseCheckoutFragment.this, (PaymentMethod2) it.getValue())));
                } else {
                    LinearLayout selectedContainer = getBaseViewBinding().selectedPaymentMethodContainer;
                    ViewUtilsKt.setVisible(selectedContainer, false);
                    PepperTextView selectButton = getBaseViewBinding().selectPaymentMethodBtn;
                    ViewUtilsKt.setVisible(selectButton, true);
                    getBaseViewBinding().selectedPaymentMethodTv.setText((CharSequence) null);
                    getBaseViewBinding().selectedPaymentMethodIv.setImageBitmap(null);
                }
            }
        }));

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getAvailablePaymentMethods(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((List) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(List it) {
                // Example: [CARD] or [FREE] hides the change button. A single other method, or two
                // or more methods of any kind, shows it. An empty list also shows it.
                boolean visible = it.size() > 1 || !it.contains(PaymentMethod2.CARD) && !it.contains(PaymentMethod2.FREE);
                PepperTextView changeButton = getBaseViewBinding().changePaymentMethodBtn;
                ViewUtilsKt.setVisible(changeButton, visible);
            }
        }));

        // The select and change buttons both open the same picker.
        getBaseViewBinding().selectPaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSelectPaymentMethodClicked(BaseCheckoutFragment.this, view);
            }
        });
        getBaseViewBinding().changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onChangePaymentMethodClicked(BaseCheckoutFragment.this, view);
            }
        });
    }

    public final void initPhoneNumber() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().phoneNumberContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().phoneNumberContainerTitleTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().phoneNumberContainerBodyTv);
        getUiDecorator().applyInputLayoutStyle(getBaseViewBinding().phoneNumberEtLay);
        getUiDecorator().applyInputStyle(getBaseViewBinding().phoneNumberEt);

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).isPhoneNumberRequired(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke(((Boolean) o1).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                MaterialCardView phoneNumberContainer = getBaseViewBinding().phoneNumberContainer;
                ViewUtilsKt.setVisible(phoneNumberContainer, visible);
            }
        }));

        addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getPhoneNumber(), new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((String) o1);
                return Unit.INSTANCE;
            }

            // The phone card's visibility follows isPhoneNumberRequired on its own. Text sync runs
            // whether or not the card is shown.
            public final void invoke(String it) {
                // Text is written back only when it differs. The text listener below pushes every
                // edit into setPhoneNumber, so an unconditional setText would loop if the presenter
                // echoes the value back, and would also reset the cursor.
                if (!Intrinsics.areEqual(String.valueOf(getBaseViewBinding().phoneNumberEt.getText()), it))
                    getBaseViewBinding().phoneNumberEt.setText(it);
            }
        }));

        ViewUtilsKt.addTextChangeListener(getBaseViewBinding().phoneNumberEt, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((String) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                // Each keystroke clears the error that scrollToInvalidSection put on the input
                // layout.
                getPresenter().setPhoneNumber(it);
                getBaseViewBinding().phoneNumberEtLay.setErrorEnabled(false);
            }
        });
    }

    public final void initTips() {
        getUiDecorator().applyCardStyle(getBaseViewBinding().tipsContainer);
        getUiDecorator().applyTitleStyle(getBaseViewBinding().tipsContainerTitleTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().tipsContainerBodyTv);
        getUiDecorator().applyBodyStyle(getBaseViewBinding().tipsContainerCustomTipLabelTv);
        getUiDecorator().applyInputLayoutStyle(getBaseViewBinding().customTipEtLay);
        getUiDecorator().applyInputStyle(getBaseViewBinding().customTipEt);
        getUiDecorator().applyCheckBoxStyle(getBaseViewBinding().storeTipAsDefaultCb);

        // isEligible is read once during setup. If eligibility changes later, the tips card is not
        // shown or hidden again.
        if (((BillPresenter) getPresenter()).isEligible()) {
            MaterialCardView tipsContainer = getBaseViewBinding().tipsContainer;
            ViewUtilsKt.setVisible(tipsContainer, true);

            // FlexboxLayoutManager with direction 0 (row) and wrap 0 (no wrap) lays the tip
            // options out in one row.
            getBaseViewBinding().tipsRv.setLayoutManager((RecyclerView.LayoutManager) (new FlexboxLayoutManager(requireContext(), 0, 0)));
            getBaseViewBinding().tipsRv.setAdapter(getTipsAdapter());

            addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getTipOptions(), new Function1() {
                @Override
                public Object invoke(Object o1) {
                    this.invoke((List) o1);
                    return Unit.INSTANCE;
                }

                public final void invoke(List it) {
                    getTipsAdapterStatic(BaseCheckoutFragment.this).submitList(it);
                    PepperCheckBox storeTipCheckBox = getBaseViewBinding().storeTipAsDefaultCb;
                    // The store-as-default checkbox only appears when there are tip options to
                    // store.
                    ViewUtilsKt.setVisible(storeTipCheckBox, !it.isEmpty());
                }
            }));

            addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getSelectedTip(), new Function1() {
                @Override
                public Object invoke(Object o1) {
                    this.invoke((Optional) o1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Optional it) {
                    // An absent selection leaves the adapter's current highlight as it is.
                    if (it.isPresent()) getTipsAdapterStatic(BaseCheckoutFragment.this).selectTip((CheckoutTip) it.getValue());
                }
            }));

            addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getTipAmount(), new Function1() {
                @Override
                public Object invoke(Object o1) {
                    this.invoke(((Number) o1).doubleValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(double it) {
                    Resources resources = getResources();
                    String value = CurrencyFormatter.formatRegionCurrencyWithCents(resources, it);
                    // Every tip amount change, preset or custom, overwrites the custom tip field
                    // with the formatted amount.
                    getBaseViewBinding().customTipEt.setText(value);
                }
            }));

            // Tapping the layout or the field itself opens the same custom tip dialog.
            getBaseViewBinding().customTipEtLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onCustomTipLayoutClicked(BaseCheckoutFragment.this, view);
                }
            });
            getBaseViewBinding().customTipEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onTipClicked(BaseCheckoutFragment.this, view);
                }
            });
            // A click listener runs after the checkbox has toggled, so isChecked already holds the
            // new state.
            getBaseViewBinding().storeTipAsDefaultCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setTipSettingsClick(BaseCheckoutFragment.this, view);
                }
            });

            addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getCanStoreTipSubject(), new Function1() {
                @Override
                public Object invoke(Object o1) {
                    this.invoke((Boolean) o1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Boolean enabled) {
                    View checkBox = getBaseViewBinding().storeTipAsDefaultCb;
                    // The presenter decides whether storing is allowed. A disabled checkbox keeps
                    // its checked state from getStoreTipSubject.
                    checkBox.setEnabled(enabled);
                }
            }));

            addDisposable(ViewUtilsKt.subscribeObservableOnNext(((BillPresenter) getPresenter()).getStoreTipSubject(), new Function1() {
                @Override
                public Object invoke(Object o1) {
                    this.invoke((Boolean) o1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Boolean checked) {
                    CompoundButton checkBox = getBaseViewBinding().storeTipAsDefaultCb;
                    checkBox.setChecked(checked);
                }
            }));
        } else {
            MaterialCardView tipsContainer = getBaseViewBinding().tipsContainer;
            ViewUtilsKt.setVisible(tipsContainer, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onInit runs once per fragment creation, after the superclass has restored state.
        super.onCreate(savedInstanceState);
        ((BillPresenter) getPresenter()).onInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same listener instances that setupViews installed, so the views no longer
        // call back into updateNavigateToBottomButton.
        getBaseViewBinding().contentContainer.removeOnLayoutChangeListener(layoutChangeListener);
        getBaseViewBinding().scrollingContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    }

    public final void setLoading(final boolean saving) {
        // Loading and content are mutually exclusive: one is always visible and the other gone.
        NestedScrollView scrollingContainer = getBaseViewBinding().scrollingContainer;
        ViewUtilsKt.setVisible(scrollingContainer, !saving);
        ProgressBar progressBar = getBaseViewBinding().progressBar;
        ViewUtilsKt.setVisible(progressBar, saving);
    }

    @Override
    public void onRetry() {
        // The scroll centres the tips card. For example, top 1500, viewport 1000 and card 400 give
        // 1500 - 500 + 200 = 1200, over 250 ms.
        getBaseViewBinding().scrollingContainer.smoothScrollTo(0, getBaseViewBinding().tipsContainer.getTop() - getBaseViewBinding().scrollingContainer.getHeight() / 2 + getBaseViewBinding().tipsContainer.getHeight() / 2, 250);
        Function0 onTipsCardRequested = new Function0() {
            @Override
            public Object invoke() {
                this.animateTipsCard();
                return Unit.INSTANCE;
            }

            public final void animateTipsCard() {
                MaterialCardView tipsContainer = getBaseViewBinding().tipsContainer;
                // The scale animation's own defaults: 250 ms up to 1.1 times the size.
                ViewUtilsKt.animateScale(tipsContainer, 250L, 1.1F);
            }
        };
        // The 250 ms timer matches the scroll duration, so the pulse starts when the card arrives.
        // Tracking it with addDisposable lets it be cancelled along with the other subscriptions.
        addDisposable(ViewUtilsKt.subscribeCompletableOnComplete(Completable.timer(250L, TimeUnit.MILLISECONDS), onTipsCardRequested));
    }

    public final void openPaymentMethodPicker() {
        // Takes the current list once. If the stream completes without a value, singleOrError
        // errors, the success callback never runs and no picker opens.
        Single paymentMethods = ((BillPresenter) getPresenter()).getAvailablePaymentMethods().take(1L).singleOrError();

        addDisposable(ViewUtilsKt.subscribeSingleOnSuccess(paymentMethods, new Function1() {
            @Override
            public Object invoke(Object o1) {
                this.invoke((List) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(List it) {
                showPaymentMethodPickerStatic(BaseCheckoutFragment.this, it);
            }
        }));
    }

    public final void scrollToInvalidSection() {
        // The current validation error is read synchronously on the calling thread. If the stream completes
        // without emitting, the absent default applies and the method returns without scrolling.
        CheckoutResult result = (CheckoutResult) ((Optional) ((BillPresenter) getPresenter()).getValidationError().blockingFirst(Optional.Companion.absent())).getValue();
        if (result == null) {
            return;
        }
        MaterialCardView targetView;
        // Failure points to the phone number card and Cancelled to the payment method card. Any
        // other result does nothing beyond the early null check.
        if (result instanceof CheckoutResult.Failure) {
            targetView = getBaseViewBinding().phoneNumberContainer;
        } else if (result instanceof CheckoutResult.Cancelled) {
            targetView = getBaseViewBinding().paymentMethodContainer;
        } else {
            targetView = null;
        }

        if (targetView != null) {
            // Scrolls so the card's top edge lines up with the top of the viewport, then pulses it
            // once the 250 ms scroll ends.
            getBaseViewBinding().scrollingContainer.smoothScrollTo(0, targetView.getTop(), 250);
            addDisposable(ViewUtilsKt.subscribeCompletableOnComplete(Completable.timer(250L, TimeUnit.MILLISECONDS), new ScrollToCardAction(targetView)));
        }

        // The reason stays on the phone field until the next edit, when the text listener turns
        // the error off.
        if (result instanceof CheckoutResult.Failure) getBaseViewBinding().phoneNumberEtLay.setError((CharSequence) ((CheckoutResult.Failure) result).getReason());
    }

    @Override
    public void showError(String message) {
        CustomDialog dlg = CustomDialog.Companion.newInstance(DialogType.DIALOG_REST_ERROR, message);
        // Non-cancelable, so the user must press the dialog button to dismiss it.
        dlg.setCancelable(false);
        showOrQueueDialog(dlg);
    }

    @Override
    public void showMessage(String message) {
        boolean empty = TextUtils.isEmpty(message);
        DialogType type;
        // A null or empty message gets the generic card error dialog. Otherwise the message is
        // shown in the card error dialog.
        if (empty) type = DialogType.DIALOG_CARD_ERROR_GENERIC;
        else type = DialogType.DIALOG_CARD_ERROR;

        showOrQueueDialog(CustomDialog.Companion.newInstance(type, message));
    }

    public final void showDialog(CustomDialog dialog) {
        dialog.setCancelable(false);
        // Button one always leads to onTipDialogRequested, whichever dialog is passed in.
        dialog.setButtonOneListener(view -> onTipDialogConfirm(BaseCheckoutFragment.this, view));
        showOrQueueDialog(dialog);
    }

    /**
     * Implemented by subclasses. It runs when button one is pressed on a dialog shown through
     * showDialog.
     */
    public abstract void onTipDialogRequested();

    @Override
    @SuppressLint("StringFormatInvalid")
    public Single<Boolean> validatePaymentMethod(CheckoutTip tip) {
        final String tipValue = tip.getStringValue();
        final SpannableStringBuilder bodyText = new SpannableStringBuilder((CharSequence) getResourceManager().getString(R.string.dialog_confirm_first_time_order_tip_body, Placeholder.Companion.tip(tipValue)));
        // The search is case-sensitive. If the formatted body does not contain the tip text word
        // for word, the body is shown unstyled.
        final int index = StringsKt.indexOf(bodyText, tipValue, 0, false);
        if (index != -1) {
            // StyleSpan(1) is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For example,
            // a five-character tip at index 20 is bolded and enlarged over 20..25.
            bodyText.setSpan(new StyleSpan(1), index, index + tipValue.length(), 33);
            bodyText.setSpan(new RelativeSizeSpan(1.3F), index, index + tipValue.length(), 33);
        }
        // Each subscription shows a new dialog. Button one emits true and button two emits false.
        // Disposing first dismisses the dialog through the cancellable.
        Single<Boolean> confirmation = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(final SingleEmitter<Boolean> emitter) {
                final CustomDialog dialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP, bodyText);
                emitter.setCancellable(() -> dismissDialog(dialog));
                dialog.setCancelable(false);
                dialog.setButtonOneListener(view -> confirmTipDialog(emitter, view));
                dialog.setButtonTwoListener(view -> declineTipDialog(emitter, view));
                showOrQueueDialog(dialog);
            }
        });
        // The result is delivered to downstream subscribers on the Android main thread, whichever
        // thread the dialog's buttons fire on.
        confirmation = confirmation.observeOn(AndroidSchedulers.mainThread());
        return confirmation;
    }

    public final String getPaymentMethodLabel(PaymentMethod2 method) {
        // Both label and icon also depend on the stored payment card, so the same method can
        // render differently once a card is saved.
        return getCheckoutHelper().paymentLabel(method, getResourceManager(), getStorageHelper().getPaymentCard());
    }

    public final int getPaymentMethodIcon(PaymentMethod2 method) {
        int iconRes = getCheckoutHelper().paymentIconRes(method, getStorageHelper().getPaymentCard());
        return iconRes;
    }

    public static final void showPaymentMethodPickerStatic(BaseCheckoutFragment fragment, List value) {
        showPaymentMethodPicker(fragment, value);
    }

    public static final void onPayClicked(BaseCheckoutFragment fragment, View view) {
        ((BillPresenter) fragment.getPresenter()).submit();
    }

    public static final void scrollToBottom(BaseCheckoutFragment fragment, View view) {
        // Scrolls by the whole content height. NestedScrollView clamps the target to its maximum,
        // so this lands at the bottom.
        fragment.getBaseViewBinding().scrollingContainer.smoothScrollBy(0, fragment.getBaseViewBinding().contentContainer.getHeight());
    }

    public static final void onSummaryClicked(BaseCheckoutFragment fragment, View view) {
        fragment.scrollToInvalidSection();
    }

    /**
     * Field initializers run during construction, so this is set before setupViews registers it.
     */
    public final View.OnLayoutChangeListener layoutChangeListener =
            (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onLayoutChanged(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    public static final void onLayoutChanged(BaseCheckoutFragment fragment, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.updateNavigateToBottomButton();
    }

    public final NestedScrollView.OnScrollChangeListener scrollChangeListener =
            (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(this, view, scrollX, scrollY, oldScrollX, oldScrollY);

    public static final void onScrollChanged(BaseCheckoutFragment fragment, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateNavigateToBottomButton();
    }

    public static final void onOrderNoteClicked(BaseCheckoutFragment fragment, View view) {
        ((BillPresenter) fragment.getPresenter()).selectAward((CheckoutAward) null);
    }

    public final CheckoutAwardAdapter getRewardsAdapter() {
        return (CheckoutAwardAdapter) this.rewardsAdapter.getValue();
    }

    public FragmentOrderCheckoutBinding getBaseViewBinding() {
        // Safe only because getBindingInflater always inflates FragmentOrderCheckoutBinding.
        return (FragmentOrderCheckoutBinding) getBinding();
    }

    public final CheckoutPaymentManager getCheckoutHelper() {
        CheckoutPaymentManager helper = checkoutHelper;
        if (helper != null) {
            return helper;
        }
        // Throws UninitializedPropertyAccessException, so the null return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("checkoutHelper");
        return null;
    }

    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository manager = configDataManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        return null;
    }

    public final OrderItemAdapter getItemsAdapter() {
        return (OrderItemAdapter) this.itemsAdapter.getValue();
    }

    public final CheckoutOrderNoteAdapter getOrderNotesAdapter() {
        return (CheckoutOrderNoteAdapter) this.orderNotesAdapter.getValue();
    }

    public final CheckoutTipAdapter getTipsAdapter() {
        return (CheckoutTipAdapter) this.tipsAdapter.getValue();
    }

    public final CheckoutPaymentInfoAdapter getPaymentInfosAdapter() {
        return (CheckoutPaymentInfoAdapter) this.paymentInfosAdapter.getValue();
    }

    public static final void showPaymentMethodPicker(final BaseCheckoutFragment fragment, List list) {
        // The picker is shown on the parent fragment manager, while the custom tip dialog uses the
        // child manager.
        PaymentMethodPickerDialog dialog = PaymentMethodPickerDialog.Factory.create(list);
        // Cancelling starts the add-card flow. Choosing a method passes it to selectPaymentMethod.
        dialog.setListener(new PaymentMethodPickerDialog.PaymentMethodListener() {
            @Override
            public void onCancel() {
                ((BillPresenter) fragment.getPresenter()).startAddCard();
            }

            @Override
            public void onSelected(PaymentMethod2 method) {
                ((BillPresenter) fragment.getPresenter()).selectPaymentMethod(method);
            }
        });
        dialog.show(fragment.getParentFragmentManager(), "PaymentMethodPickerDialog");
    }

    public static final void onSelectPaymentMethodClicked(BaseCheckoutFragment fragment, View view) {
        fragment.openPaymentMethodPicker();
    }

    public static final void onChangePaymentMethodClicked(BaseCheckoutFragment fragment, View view) {
        fragment.openPaymentMethodPicker();
    }

    public static final void dismissDialog(CustomDialog dialog) {
        // Dismissing with state loss allowed lets the Single be disposed after the activity has
        // saved its state without throwing.
        dialog.dismissAllowingStateLoss();
    }

    public static final void confirmTipDialog(SingleEmitter emitter, View view) {
        emitter.onSuccess(Boolean.TRUE);
    }

    public static final void declineTipDialog(SingleEmitter emitter, View view) {
        emitter.onSuccess(Boolean.FALSE);
    }

    public static final void showCustomTipDialog(final BaseCheckoutFragment fragment) {
        EnterCustomTipDialog.Factory factory = EnterCustomTipDialog.Companion;
        // blockingFirst waits on the calling thread for the current tip amount. If the stream
        // completes without a value, the dialog starts at 0.0.
        Object selectedAmount = ((BillPresenter) fragment.getPresenter()).getTipAmount().blockingFirst(0.0D);
        double total = ((Number) selectedAmount).doubleValue();
        factory.create(total, new Function2() {
            @Override
            public Object invoke(Object o1, Object o2) {
                this.invoke(((Number) o1).doubleValue(), (String) o2);
                return Unit.INSTANCE;
            }

            public final void invoke(double tipAmt, String text) {
                ((BillPresenter) fragment.getPresenter()).selectTip(new CheckoutTip(tipAmt, Tip.TipScheme.ABSOLUTE, text), false);
            }
        }).show(fragment.getChildFragmentManager(), "EnterCustomTipDialog");
    }

    public static final void onCustomTipLayoutClicked(BaseCheckoutFragment fragment, View view) {
        showCustomTipDialog(fragment);
    }

    public static final void onTipClicked(BaseCheckoutFragment fragment, View view) {
        showCustomTipDialog(fragment);
    }

    public static final int getPaymentMethodIconStatic(BaseCheckoutFragment fragment, PaymentMethod2 method) {
        return fragment.getPaymentMethodIcon(method);
    }

    public static final String getPaymentMethodLabelStatic(BaseCheckoutFragment fragment, PaymentMethod2 method) {
        return fragment.getPaymentMethodLabel(method);
    }

    public static final void setLoadingStatic(BaseCheckoutFragment fragment, boolean value) {
        fragment.setLoading(value);
    }

    public static final List emptyItemsOnError(Throwable it) {
        // The error is discarded. The caller only sees an empty list.
        return CollectionsKt.emptyList();
    }

    public static final CheckoutAwardAdapter getRewardsAdapterStatic(BaseCheckoutFragment fragment) {
        return fragment.getRewardsAdapter();
    }

    public static final OrderItemAdapter getItemsAdapterStatic(BaseCheckoutFragment fragment) {
        return fragment.getItemsAdapter();
    }

    public static final CheckoutOrderNoteAdapter getOrderNotesAdapterStatic(BaseCheckoutFragment fragment) {
        return fragment.getOrderNotesAdapter();
    }

    public static final CheckoutTipAdapter getTipsAdapterStatic(BaseCheckoutFragment fragment) {
        return fragment.getTipsAdapter();
    }

    public static final CheckoutPaymentInfoAdapter getPaymentInfosAdapterStatic(BaseCheckoutFragment fragment) {
        return fragment.getPaymentInfosAdapter();
    }

    public static final Pair combineAvailableAndSelected(List available, Optional selected) {
        // A Pair with a null second value means no award is selected. The awards observer relies
        // on this.
        return TuplesKt.to(available, selected.getValue());
    }

    // Clears focus and hides the keyboard when a touch lands outside the focused input.
    public static final boolean hideKeyboardOnTouchOutside(BaseCheckoutFragment fragment, View v, MotionEvent event) {
        // Only ACTION_DOWN (0) is handled. Moves and ups pass through untouched.
        if (event.getAction() != 0) {
            return false;
        } else {
            View focusedView = null;

            // Only the three text inputs are checked, in this order. Any other focused view is
            // ignored.
            if (fragment.getBaseViewBinding().customTipEt.isFocused()) {
                focusedView = (View) fragment.getBaseViewBinding().customTipEt;
            } else if (fragment.getBaseViewBinding().phoneNumberEt.isFocused()) {
                focusedView = (View) fragment.getBaseViewBinding().phoneNumberEt;
            } else if (fragment.getBaseViewBinding().giftCardEt.isFocused()) {
                focusedView = (View) fragment.getBaseViewBinding().giftCardEt;
            }

            if (focusedView != null) {
                Rect bounds = new Rect();
                focusedView.getGlobalVisibleRect(bounds);
                // Raw screen coordinates are compared with the global visible rect, so both are in
                // screen space regardless of scroll.
                boolean contains = bounds.contains((int) event.getRawX(), (int) event.getRawY());
                if (!contains) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        ViewUtilsKt.hideKeyboard(activity);
                    }

                    focusedView.clearFocus();
                }
            }

            // Always false: the keyboard is hidden as a side effect and the touch is never
            // consumed.
            return false;
        }
    }

    public static final void onTipDialogConfirm(BaseCheckoutFragment fragment, View it) {
        fragment.onTipDialogRequested();
    }

    public static final void setTipSettingsClick(BaseCheckoutFragment fragment, View it) {
        ((BillPresenter) fragment.getPresenter()).setStoreTipAsDefault(fragment.getBaseViewBinding().storeTipAsDefaultCb.isChecked());
    }
}
