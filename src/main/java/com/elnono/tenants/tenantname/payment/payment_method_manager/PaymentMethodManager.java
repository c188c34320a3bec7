package com.elnono.tenants.tenantname.payment.payment_method_manager;

import processor.CardProcessor;

import com.dorvono.peppersdk.model.cards.Card;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Completable;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import obtainer.CardObtainer;

import dagger.Lazy;

public final class PaymentMethodManager {

  public final Lazy<CardObtainer> obtainer;
  public final Lazy<CardProcessor> processor;

  public PaymentMethodManager(
      Lazy<CardObtainer> obtainer,
      Lazy<CardProcessor> processor
  ) {
    Intrinsics.checkNotNullParameter(obtainer, "obtainer");
    Intrinsics.checkNotNullParameter(processor, "processor");

    this.obtainer = obtainer;
    this.processor = processor;
  }

  /**
   * Obtain a card using registered CardObtainer.
   *
   * @return Single<Card> that emits when a card has been obtained.
   */
  public final Single<Card> obtainCard() {
    // Obtainer and processor are fetched from their providers on every call. If obtain completes
    // without a card, flatMapSingle fails with NoSuchElementException, and mapCancellation reports
    // that as CanceledError.
    Single<Card> obtainCard = obtainer.get().obtainCard()
        .flatMapSingle(it -> processor.get().process(it))
        .onErrorResumeNext(PaymentMethodManager::mapCancellation);

    Intrinsics.checkNotNullExpressionValue(obtainCard, "obtainer.get().obtainCar…          }\n            }");

    return obtainCard;
  }

  /**
   * Removes the saved card through the registered CardProcessor.
   */
  public final Completable deleteSavedCard() {
    // Deletes through whatever processor the provider returns now, not one captured by an earlier
    // obtainCard.
    return processor.get().deleteSavedCard();
  }

  /**
   * Turns the NoSuchElementException of an empty obtain result into a CanceledError.
   */
  public static final SingleSource<Card> mapCancellation(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    if (it instanceof NoSuchElementException) {
      return Single.error(new CanceledError());
    } else {
      return Single.error(it);
    }
  }

  public static final class CanceledError extends RuntimeException {
  }
}
