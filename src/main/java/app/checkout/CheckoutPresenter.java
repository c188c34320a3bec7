/*
 * Runs the checkout screen for pre-order and order-to-table journeys by turning the
 * PreOrderUseCase's streams of order, items, awards, notes, totals and tips into view models and
 * handing them out through the overridden getters. The constructor builds most streams once and
 * keeps them in final fields, and most of the mapped ones fall back to an empty list, an absent
 * value or zero on error. User actions such as picking an award, tip, quantity or note are passed
 * on to the use case. submit validates the tip choice and asks the view to confirm, and placeOrder
 * captures the phone number, resolves the payment method and submits. A time-slot error reloads
 * the slots, and changeTimeSlot places the order again once the menu has refreshed and the basket
 * is unchanged.
 */
package app.checkout;

import app.api.service.PepperStorageHelper;
import app.auth.TokenService;
import app.basket.BasketAward;
import app.basket.OrderNote;
import app.basket.OrderState;
import app.basket.TimeSlot;
import app.checkout2.CheckoutAward;
import app.checkout2.CheckoutItemMappingKt;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutOrderNoteMapperKt;
import app.checkout2.CheckoutPaymentInfo;
import app.checkout2.CheckoutPaymentManager;
import app.checkout2.CheckoutTip;
import app.checkout2.PaymentMethod2;
import app.core.AppResources;
import app.core.InAppReviewManager;
import app.core.Logger;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;
import app.core.TipManager;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;
import app.preorder.PreOrderPresenter;
import app.util2.CredentialValidator;
import app.util2.ErrorHandler;

import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderTotals;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.OrderV4Payment;
import com.dorvono.peppersdk.model.users.Tip;
import com.theporter.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CheckoutPresenter extends BasePaymentPresenter {

	/**
	 * Same TipManager that is passed to super, kept here so toTipOptional can format the tip text.
	 */
	public final TipManager tipManager2;
	public final AppResources resourceManager2;
	public final ProgressDialogFactory uiLoadingManager;
	public final PreOrderUseCase preOrderUseCase;
	public final ErrorHandler rxUtils;
	public final InAppReviewManager appReviewManager;
	public final PreOrderPresenter parentPresenter;
	public final Observable<Boolean> phoneNumberRequired;
	public final Observable<List<CheckoutOrderItem>> orderItems;
	public final Observable<Optional<CheckoutAward>> selectedAward;
	public final Observable<List<CheckoutAward>> availableAwards;
	public final Observable<List<CheckoutOrderNote>> orderNotes;
	public final Observable<Double> orderTotal;
	/**
	 * getTotalToPay returns this stream unchanged, and it has no error fallback.
	 */
	public final Observable<Double> tipTotal;
	public final Observable<List<CheckoutPaymentInfo>> summaryLines;

	public CheckoutPresenter(
			final TenantSettingsRepository configDataManager, final TipManager tipManager, final GooglePayManager googlePayManager, final TokenService payByBankManager,
			final PepperStorageHelper storageHelper, final PaymentMethodManager paymentMethodManager2, final CheckoutPaymentManager checkoutHelper,
			final CredentialValidator credentialUtils, final AppResources resourceManager2,
			final ProgressDialogFactory uiLoadingManager, final PreOrderUseCase preOrderUseCase,
			final ErrorHandler rxUtils, final InAppReviewManager appReviewManager,
			final PreOrderPresenter parentPresenter
	) {
		super(configDataManager,tipManager,googlePayManager, payByBankManager,storageHelper, paymentMethodManager2, checkoutHelper, resourceManager2,credentialUtils);
		this.tipManager2 = tipManager;
		this.resourceManager2 = resourceManager2;
		this.uiLoadingManager = uiLoadingManager;
		this.preOrderUseCase = preOrderUseCase;
		this.rxUtils = rxUtils;
		this.appReviewManager = appReviewManager;
		this.parentPresenter = parentPresenter;

		// Read once at construction, so a later change in the use case does not reach this stream.
		phoneNumberRequired = Observable.just(preOrderUseCase.shouldCapturePhoneNumber());
		// Unlike the other mapped streams this has no onErrorReturn, so an error reaches
		// subscribers such as the one in onInit, which only prints it.
		orderItems = preOrderUseCase.getOrderItems().map(list -> {
			return toCheckoutItems(list);
		});

		// On error the view gets an absent award rather than a failed stream.
		selectedAward = preOrderUseCase.getSelectedAward()
				.map(optional -> this.toAwardOptional(optional))
				.onErrorReturn(throwable -> {
					return Optional.Companion.absent();
				});

		availableAwards = preOrderUseCase.getAvailableAwards()
				.map(list -> toAwards(list))
				.onErrorReturn(throwable -> {
					return CollectionsKt.emptyList();
				});

		orderNotes = preOrderUseCase.getOrderNotes()
				.map(list -> toNoteItems(list))
				.onErrorReturn(throwable -> {
					return CollectionsKt.emptyList();
				});

		orderTotal = preOrderUseCase.getOrderTotals()
				.map(orderTotals -> orderTotals.getTotal())
				.onErrorReturn(throwable -> {
					return 0.0;
				});
		tipTotal = preOrderUseCase.getTipTotal();



		// combineLatest emits only once all four sources have emitted. Here getSelectedTip
		// supplies the selected tip and getGiftCardPayment the gift card payment. Any error replaces
		// the whole summary with an empty list.
		summaryLines = Observable.combineLatest(
				preOrderUseCase.getOrder(), preOrderUseCase.getOrderTotals(), getSelectedTip(), getGiftCardPayment(), (
						(order, totals, tipOptional, giftCard) -> buildSummaryLines(order, totals, tipOptional.getValue(),  giftCard.getValue())
				))
				.onErrorReturn(error -> {
					return CollectionsKt.emptyList();
				});

		// Keeps the use case's update stream subscribed and discards its completion. Like every
		// other subscription here it is registered through addDisposable.
		addDisposable(ViewUtilsKt.subscribeCompletableEmpty(preOrderUseCase.observeUpdates()));
	}

	@Override
	public void placeOrder() {
		// The steps run in order: the phone-number completable must finish first, then only the
		// first payment-method emission is used. singleOrError fails if that stream completes
		// empty. Progress is wrapped with rxUtils.showDialogSingle using the place-order string.
		// Success goes to onOrderPlaced and any error goes to handleOrderError2.
		final Disposable disposable = capturePhoneNumber()
					.andThen(getSelectedPaymentMethod())
					.take(1L)
				    .singleOrError()
					.flatMap(paymentMethod -> submitWithPaymentMethod(this, paymentMethod))
					.compose(rxUtils.showDialogSingle(ProgressDialogFactory.createDialogFromResIdsDefaults(uiLoadingManager, R.string.progress_place_order, 0, false, null, 10, null)))
					.subscribe(
							order -> onOrderPlaced(this,order),
							e1 -> onSubmitError(this, e1)
					);
		addDisposable(disposable);
	}

	/**
	 * An absent method or an enum value without a case yields an IllegalArgumentException Single.
	 * That error skips the two special branches of handleOrderError2, so it is logged and passed
	 * to handleCheckoutError$default.
	 */
	private static SingleSource<OrderState> submitWithPaymentMethod(CheckoutPresenter presenter, Optional<PaymentMethod2> paymentMethod) {
		final PaymentMethod2 method = paymentMethod.getValue();
		if (method == null) {
			return Single.error(new IllegalArgumentException());
		}
		switch (method) {
			case CARD: return presenter.preOrderUseCase.submitOrderWithCard();
			case FREE: return presenter.preOrderUseCase.submitFreeOrder();
			case GPAY: return presenter.preOrderUseCase.submitOrderWithGooglePay();
			case PAY_BY_BANK: return presenter.preOrderUseCase.submitOrderWithPayByBank();
			default: return Single.error(new IllegalArgumentException());
		}
	}

	/**
	 * Tip state observation and the review flag are set before the success screen. A scenario
	 * other than PREORDER or ORDER_TO_TABLE shows nothing.
	 */
	private void onOrderPlaced(CheckoutPresenter presenter, OrderState order){
		presenter.observeTipState();
		// Mark user as good to ask for an in-app review
		presenter.appReviewManager.markUserGoodToReview();
		presenter.runOnView(p -> {
			switch(getUseCase(presenter).getOrderScenario()) {
					case PREORDER: p.showPreOrderSuccess(order); break;
					case ORDER_TO_TABLE: p.showOrderToTableSuccess(order); break;
					default: break;
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	public void resetJourney() {
		preOrderUseCase.resetJourney();
		parentPresenter.navigateBack();
	}

	/**
	 * A RetryCanceledException caused by NoInternetException closes the view through CloseAction.
	 * An unavailable time slot reloads the slots so another can be chosen. Everything else is
	 * logged and handed to the generic checkout error handler.
	 */
	public final void handleOrderError2(Throwable e1){
		if ((e1 instanceof RetryCanceledException) && (((RetryCanceledException) e1).getCause() instanceof NoInternetException) ) {
			 runOnView(CloseAction.instance);
		}
		else if( e1 instanceof PreOrderUseCase.JourneyError.TimeSlotNotAvailableError ){
			loadAvailableTimeSlots();
		}
		else {
			Logger.INSTANCE.logError("Order Error",e1);
			handleCheckoutError$default(this, e1, 0, 2, null);
		}
	}


	@Override
	public void selectAward( CheckoutAward award) {
		// A null award is passed as null. Otherwise every field is copied one to one into a
		// BasketAward, mirroring toAward.
		preOrderUseCase.selectAward(award != null ? new BasketAward(
			award.getId(),
			award.getAwardId(),
			award.getDescription(),
			award.getQuantity(),
			award.getValue(),
			award.getTaxToAdd(),
			award.getTotalValue()
		) : null );
	}

	@Override
	public void selectOrderItem( CheckoutOrderItem item) {
		// Only items whose extra is an OrderV4Item open the quantity dialog; any other extra is
		// ignored.
		if( item.getExtra() instanceof OrderV4Item){
			runOnView(___ -> {
				___.showQuantityDialog((OrderV4Item) item.getExtra());
				return Unit.INSTANCE;
			});
		}
	}

	@Override
	public void submit() {
		// This does not place the order. It only checks the tip selection and, on completion, asks
		// the view to confirm through onCheckoutValidated.
		Disposable disposable = combineTipSelection()
					.subscribe(
						() -> onCheckoutValidated(this),
						error -> {
							handleCheckoutError$default(this, error, 0, 2, null);
						}
					);
		addDisposable(disposable);
	}

	// Waits for the menu refresh and basket check after the time slot change, then places the order again
	@Override
	public void changeTimeSlot(TimeSlot newTimeslot) {
		// skip(1) drops the first emission, so this completes only on a later refresh. Both waits
		// are set up before selectTimeSlot at the end, so a refresh it triggers is not missed.
		Completable basketCompletable =  preOrderUseCase.getMenuRefreshed()
						.skip(1)
            .take(1L).singleOrError().ignoreElement();

		// Waits for the first terminal status and ignores the others. Only RESULT_NO_CHANGES
		// completes. RESULT_CHANGED or RESULT_ERROR fail with an IllegalStateException that names
		// the status, so no retry happens.
		Completable basketResult = preOrderUseCase.getBasketInvalidationStatus()
						.filter(it -> { return (
            it ==  PreOrderUseCase.BasketInvalidationStatus.RESULT_NO_CHANGES ||
						it == PreOrderUseCase.BasketInvalidationStatus.RESULT_CHANGED ||
						it == PreOrderUseCase.BasketInvalidationStatus.RESULT_ERROR) ; }
					)
					.take(1L).singleOrError()
					.flatMapCompletable(it -> {
						return (
              it == PreOrderUseCase.BasketInvalidationStatus.RESULT_NO_CHANGES ? Completable.complete():
              Completable.error(new IllegalStateException("Either basket changed or another error happened; State "+it)));
					});


		// The basket status is subscribed only after the refresh wait completes, and then the
		// whole placeOrder runs again. Errors are only printed.
		final Disposable menuRefreshedCallback = basketCompletable
				.andThen(basketResult)
				.subscribe(() -> { retrySubmit(this); } , err -> { err.printStackTrace(); });

		addDisposable(menuRefreshedCallback);

		// Any emission on the error emitter cancels the pending wait, so the order is not placed
		// again. Errors from the emitter itself are ignored.
		final Disposable errorEmitter = preOrderUseCase.getErrorEmitter().subscribe(e -> {
  						menuRefreshedCallback.dispose();
      	}, error -> { // NO-OP
      	});
		addDisposable(errorEmitter);
		// Called last so that both subscriptions above already exist when the slot changes.
		preOrderUseCase.selectTimeSlot(newTimeslot, true);
	}

	/**
	 * Uses only the first slot list. For example, an empty list, or a list whose first entry
	 * equals TimeSlot.Companion.getFirstSlot(), resets the journey and navigates back. Any other
	 * list opens the picker with the basket prep-time padding.
	 */
	public final void loadAvailableTimeSlots() {
		final Disposable disposable = preOrderUseCase.getAvailableTimeSlots()
			.take(1L).singleOrError()
			.subscribe(
				slots -> {
					if (slots.isEmpty() || Objects.equals(CollectionsKt.getOrNull(slots, 0), TimeSlot.Companion.getFirstSlot())) {
						resetJourney();
					} else {
						runOnView(__ -> {
							__.showTimeSlotPicker(slots, preOrderUseCase.getBasketPrepTimePadding());
							return Unit.INSTANCE;
						});
					}
				},
				error -> error.printStackTrace()
			);
		addDisposable(disposable);
	}

	@Override
	public void updateOrderNote( CheckoutOrderNote orderNote, String input) {
		preOrderUseCase.updateOrderNote(new OrderNote(
			orderNote.getTitle(),
			orderNote.getDescription(),
			orderNote.getContent()
		), input);
	}

	@Override
	public void onInit() {
		super.onInit();

		// skip(1) keeps the first item list from triggering the dialog. Only a later emission that
		// is empty shows the empty-basket dialog through ShowEmptyAction.
		final Disposable disposable = getOrderItems()
			.skip(1)
			.subscribe(
				itemsVal -> {
					if (itemsVal.isEmpty()) {
						runOnView(ShowEmptyAction.instance);
					}
				},
				error -> error.printStackTrace()
			);
    	addDisposable(disposable);
		// Loading is set when the subscription starts and cleared on the first order or on an
		// error.
		final Disposable d = preOrderUseCase.getOrder().take(1L).singleOrError()
			.doOnSubscribe(subscription -> {
				setLoading(true);
			})
			.subscribe(
				order -> setLoading(false),
				error -> setLoading(false)
			);
		addDisposable(d);
	}

	private void onSubmitError(CheckoutPresenter presenter, Throwable throwable) {
    presenter.handleOrderError2(throwable);
	}

	/**
	 * Re-runs the whole of placeOrder, including the phone-number submit.
	 */
	private void retrySubmit(CheckoutPresenter presenter) {presenter.placeOrder();}


	/**
	 * For PREORDER the selected slot, or null when the wrapper is missing, goes to confirmPreOrder
	 * together with the prep padding. Any scenario other than the two cases throws inside the view
	 * action.
	 */
	private void onCheckoutValidated( final CheckoutPresenter presenter){
		presenter.runOnView(___ -> {
			switch(getUseCase(presenter).getOrderScenario()) {
				case PREORDER:
					final Optional<TimeSlot> selectedSlot = (Optional<TimeSlot>) getUseCase(presenter).getSelectedTimeSlot().getValue();
					___.confirmPreOrder(selectedSlot != null ? selectedSlot.getValue() : null, getUseCase(presenter).getBasketPrepTimePadding());
					break;
				case ORDER_TO_TABLE:  ___.confirmOrderToTable(); break;
				default:
					throw new IllegalArgumentException("Unsupported Order Scenario: " + getUseCase(presenter).getOrderScenario());
			}
			return Unit.INSTANCE;
		});
	}

	private static PreOrderUseCase getUseCase(CheckoutPresenter presenter) { return presenter.preOrderUseCase; }

	private static Integer prepTimeForBasket(CheckoutPresenter presenter, List list) { return presenter.preOrderUseCase.getBasketPrepTimePadding(); }

	@Override
	public Observable<List<CheckoutPaymentInfo>> getBillItems() {
		return summaryLines;
	}

	@Override
	public Observable<Optional<CheckoutAward>> getSelectedAward() {
		return selectedAward;
	}

	@Override
	public Observable<Optional<CheckoutTip>> getSelectedTip() {
		// A new mapped stream is built on each call; summaryLines takes its copy at construction.
		return preOrderUseCase.getSelectedTip().map(tip -> toTipOptional(tip));
	}

	@Override
	public Observable<Boolean> isPhoneNumberRequired() {
		return phoneNumberRequired;
	}

	@Override
	public Location getLocation() {
		return preOrderUseCase.getLocation();
	}

	@Override
	public Observable<Double> getTippableTotal() {
		return orderTotal;
	}

	@Override
	public Observable<Integer> observePrepTimePadding() {
		// Padding is read again from the use case each time the basket items emit, so the view
		// follows basket changes.
		return preOrderUseCase.getBasketItems()
			.map(list -> {
				return prepTimeForBasket(this,list);
			});
	}

	@Override
	public Observable<Double> getTotalToPay() {
		return tipTotal;
	}

	@Override
	public String getTableNumber() {
		return preOrderUseCase.getTableNumber();
	}

	@Override
	public void navigateBack() {
		parentPresenter.navigateBack();
	}

	@Override
	public void openOrderNoteEditor(CheckoutOrderNote orderNote) {
		this.runOnView(___ -> {
			___.showOrderNoteEditor(orderNote);
			return Unit.INSTANCE;
		});
	}

	@Override
	public void updateItemQuantity(OrderV4Item item, int quantity) {
		this.preOrderUseCase.updateItemQuantity(item, quantity);
	}

	@Override
	public void selectTip(CheckoutTip tip, boolean dismiss) {
		// Only the scheme and value reach the use case.
		preOrderUseCase.setTip(new Tip(tip.getScheme(), tip.getValue()));
	}

	public final CheckoutAward toAward(BasketAward  award) {
		return new CheckoutAward(
			award.getId(),
			award.getAwardId(),
			award.getDescription(),
			award.getQuantity(),
			award.getValue(),
			award.getTaxToAdd(),
			award.getTotalValue()
		);
	}

	@Override
	public void setNote(String s) {
		preOrderUseCase.setNote(s);
	}

	private List<CheckoutOrderItem>  toCheckoutItems(List<OrderV4Item> list){
		List<OrderV4Item>  orderItems = list;
		// collectionSizeOrDefault gives the list's size for a collection, so the result is
		// presized to hold every mapped item.
		List <CheckoutOrderItem>  orderItems2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderItems, 10));

		for (OrderV4Item it : orderItems){
			orderItems2.add(CheckoutItemMappingKt.fromOrderItem(it));
		}
		return orderItems2;
	}

	private List<CheckoutAward> toAwards( List<BasketAward> orderItems) {
		final List<CheckoutAward> orderItems2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderItems, 10));

			for (final BasketAward item :orderItems) {
					orderItems2.add(toAward(item));
			}
		return orderItems2;
	}

	private List<CheckoutOrderNote> toNoteItems( List<OrderNote> orderItems) {
		final List<CheckoutOrderNote> orderItems2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderItems, 10));
		for (OrderNote item :orderItems){
			orderItems2.add(CheckoutOrderNoteMapperKt.toCheckoutOrderNote(item));
		}
			return orderItems2;
	}



	private Optional<CheckoutAward> toAwardOptional( final Optional<BasketAward> it) {
		final BasketAward t = it.getValue();
		final CheckoutAward award = t != null ? toAward(t) : null;
		// When the basket award is absent, null goes to toOptionalValue.
		return ViewUtilsKt.toOptionalValue(award);
	}

	@Override
	public Observable<Optional<String>> getErrorMessage() {
		return preOrderUseCase.getErrorMessage();
	}

	@Override
	public Observable<Optional<OrderV4Payment>> getGiftCardPayment() {
		return preOrderUseCase.getGiftCardPayment();
	}

	@Override
	public Observable<List<CheckoutAward>> getAvailableAwards() {
		return availableAwards;
	}

	@Override
	public Observable<List<CheckoutOrderItem>> getOrderItems() {
		return orderItems;
	}

	@Override
	public Observable<List<CheckoutOrderNote>> getOrderNotes() {
		return orderNotes;
	}

	private Optional<CheckoutTip> toTipOptional(final Optional<Tip> it) {
		final Tip t = it.getValue();
		CheckoutTip tipDetails;
		if(t != null){
			// The display text comes from tipManager2.formatTipText for the same Tip.
			tipDetails = (new CheckoutTip(t.getAmount(), t.getScheme(),  tipManager2.formatTipText(t)) );
		} else {
			tipDetails = null;
		}

		return ViewUtilsKt.toOptionalValue(tipDetails);
	}

	/**
	 * Lines appear in a fixed order: items cost, charges, discounts, exclusive taxes, tip, gift
	 * card, and total to pay, and only the last is flagged true. For example, cost 10.00, one
	 * charge of 1.50, one exclusive tax of 0.80, tips 0 and a gift card of 5.00 give Items 10.00,
	 * the charge 1.50, the tax 0.80, Gift card -5.00, then the balance.
	 */
	public final List<CheckoutPaymentInfo> buildSummaryLines(
		final OrderV4 order, final OrderTotals totals, final CheckoutTip tipDetails,
		final OrderV4Payment payment
	) {

		final List<CheckoutPaymentInfo> summaryItems = new ArrayList<>();

		List<OrderV4Adjustment> adjustments;
		// Null adjustments give no charge lines. Deleted and allocation adjustments are always
		// skipped.
		if (order.getAdjustments() == null) {
			adjustments = null;
		} else {
			adjustments = new ArrayList<>();
			for (OrderV4Adjustment it : order.getAdjustments()) {
				if (!it.isDeleted() && !it.isAllocation() &&
						(it.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.CHARGE)) {
					adjustments.add(it);
				}
			}
		}



		List<OrderV4Adjustment> discount;
		// Uses the same filter as the charges but keeps DISCOUNT adjustments. Amounts are shown
		// exactly as getTotalValue returns them, without negation.
		if (order.getAdjustments() == null) {
			discount = null;
		} else {
			discount = new ArrayList<>();
			for (OrderV4Adjustment it : order.getAdjustments()) {
				if (!it.isDeleted() && !it.isAllocation() &&
						(it.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.DISCOUNT)) {
					discount.add(it);
				}
			}
		}


		String itemsLabel = resourceManager2.getString(R.string.bill_checkout_payment_info_items);
		summaryItems.add(new CheckoutPaymentInfo(
				itemsLabel,  totals.getCost(),false));

		if (adjustments != null) {
			for (OrderV4Adjustment it : adjustments) {
				String title = it.getDescription();
				double amt = it.getTotalValue();
				summaryItems.add(new CheckoutPaymentInfo(
						title, amt,false));
			}
		}

		if (discount != null) {
			for (OrderV4Adjustment it : discount) {
				String title = it.getDescription();
				double amt = it.getTotalValue();
				summaryItems.add(new CheckoutPaymentInfo(
						title, amt,false));
			}
		}

		// Inclusive taxes get no line; only taxes with isInclusive false are listed.
		List<OrderTotals.TaxPart> exclusiveTaxes = new ArrayList<>();
		for (OrderTotals.TaxPart it : totals.getTaxes()) {
			if (!it.isInclusive()) {
				exclusiveTaxes.add(it);
			}
		}

		for( OrderTotals.TaxPart tax : exclusiveTaxes ){
			String title = tax.getName();
			double amt = tax.getAmount();
			summaryItems.add(new CheckoutPaymentInfo(
					title,amt,false));

		}

		// A tip line appears only for a positive amount, so a zero tip adds nothing.
		if( totals.getTips() > 0  ) {
			String tip = resourceManager2.getString(R.string.bill_checkout_payment_info_tip);
			summaryItems.add(new CheckoutPaymentInfo(
					tip, totals.getTips(), false));
		}

		if(payment != null){
			String ccLabel = resourceManager2.getString(R.string.bill_checkout_payment_info_giftcard);
			// Negated so the gift card shows as a deduction; for example, 5.00 becomes -5.00.
			double amt = -payment.getAmount();
			summaryItems.add(new CheckoutPaymentInfo(
					ccLabel,amt,false));
		}



		// The total is the balance from the totals, not a sum of the lines above.
		String toPayLabel = resourceManager2.getString(R.string.bill_checkout_payment_info_total_to_pay);
		summaryItems.add(new CheckoutPaymentInfo(
				toPayLabel, totals.getBalance(), true));

		return summaryItems;
	}
}
