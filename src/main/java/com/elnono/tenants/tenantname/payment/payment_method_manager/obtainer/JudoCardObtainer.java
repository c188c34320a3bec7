/*
 * Obtains a card by launching the Judo payment activity and turning its result into a
 * CardPaymentMethod. obtainCard wraps the launch in a Maybe whose emitter is kept in emitterRef.
 * The activity result comes back as an ActivityResultEvent on the event bus, and onActivityResult
 * finds that emitter, signals it and clears it. Bus registration follows the host activity's
 * lifecycle: it registers on start, and on stop it unregisters and drops any pending emitter. Only
 * one request can be pending, since obtainCard refuses while emitterRef is set.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer;

import events.Events;

import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.judopay.judokit.android.Judo;
import com.judopay.judokit.android.JudoActivity;
import com.judopay.judokit.android.api.model.response.CardToken;
import com.judopay.judokit.android.api.model.response.Consumer;
import com.judopay.judokit.android.model.CardNetwork;
import com.judopay.judokit.android.model.JudoResult;
import com.theporter.app.R;

import eventbus.EventBus;
import eventbus.Produce;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import app.core.PaymentProviderFactory;

import paymentmethods.CardPaymentMethod;

import obtainer.CardObtainer;

public final class JudoCardObtainer implements CardObtainer {
  public final AppCompatActivity activity;
  public final EventBus eventBus;
  public final Judo judo;
  /**
   * Set when a subscription launches the activity and reset to null by clearEmitter, so non-null
   * means a request is pending; held weakly, so the emitter can be collected if nothing else keeps
   * it.
   */
  public WeakReference<MaybeEmitter<JudoResult>> emitterRef;

  public JudoCardObtainer(
      PaymentProviderFactory paymentSDKHelper,
      AppCompatActivity activity, EventBus bus
  ) {
    Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(bus, "bus");

    this.activity = activity;
    this.eventBus = bus;
    // Built once from the factory's widget type and passed to every launched activity.
    this.judo = paymentSDKHelper.createJudo(paymentSDKHelper.getWidgetType());

    DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
      @Override
      public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        eventBus.unregister(JudoCardObtainer.this);
        // After this, onActivityResult returns early for any stale result, and a new obtainCard is
        // allowed.
        releaseOnStop(JudoCardObtainer.this);
      }

      @Override
      public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        eventBus.register(JudoCardObtainer.this);
      }
    };
    activity.getLifecycle().addObserver(observer);
  }

  @Override
  public Maybe<CardPaymentMethod> obtainCard() {
    Reference<MaybeEmitter<JudoResult>> reference = this.emitterRef;
    if (reference != null) {
      // A request is already pending, so this call fails at once instead of launching a second
      // activity.
      Maybe<CardPaymentMethod> err = Maybe.error(
          new RuntimeException(this.activity.getString(R.string.error_abstract)));
      Intrinsics.checkNotNullExpressionValue(err, "error(RuntimeException(a….string.error_abstract)))");
      return err;
    } else {
      // Nothing launches until subscription; the emitted result is then mapped through
      // toCardDetails.
      Maybe<CardPaymentMethod> maybe = Maybe.<JudoResult>create(emitter -> launchJudoActivity(this, emitter))
          .map(result -> toCardRequest(this, result));

      Intrinsics.checkNotNullExpressionValue(maybe, "create<JudoResult> {\n   … extractCardRequest(it) }");
      return maybe;
    }
  }

  public final void clearEmitter() {
    Reference<MaybeEmitter<JudoResult>> reference = this.emitterRef;
    if (reference != null) {
      reference.clear();
    }

    // Nulling the field, not just clearing the reference, is what lets the next obtainCard
    // proceed.
    this.emitterRef = null;
  }

  public final CardPaymentMethod toCardDetails(JudoResult result) {
    CardToken cardDetails = result.getCardDetails();
    Intrinsics.checkNotNull(cardDetails);
    String cardType = "";
    // Networks not listed leave cardType empty, and CHINA_UNION_PAY maps to the spaced label UNION
    // PAY.
    switch (CardNetwork.Companion.withIdentifier(cardDetails.getType())) {
      case MASTERCARD:
        cardType = "MASTERCARD";
        break;
      case VISA:
        cardType = "VISA";
        break;
      case MAESTRO:
        cardType = "MAESTRO";
        break;
      case AMEX:
        cardType = "AMEX";
        break;
      case JCB:
        cardType = "JCB";
        break;
      case CHINA_UNION_PAY:
        cardType = "UNION PAY";
        break;
      default:
        break;
    }

    String lastFour = cardDetails.getLastFour();
    // These checks throw if last four digits, end date or token are missing, which fails the Maybe
    // through map.
    Intrinsics.checkNotNull(lastFour);

    String endDate = cardDetails.getEndDate();
    Intrinsics.checkNotNull(endDate);

    String token = cardDetails.getToken();
    Intrinsics.checkNotNull(token);

    Consumer consumer = result.getConsumer();
    String consumerToken = "";
    if (consumer != null) {
      consumerToken = consumer.getConsumerToken();
    }
    // The consumer token falls back to an empty string when either the consumer or its token is
    // absent, whereas the consumer reference below stays null.
    if (consumerToken == null) {
      consumerToken = "";
    }

    Consumer resultConsumer = result.getConsumer();
    String consumerReference = null;

    if (resultConsumer != null) {
      consumerReference = resultConsumer.getYourConsumerReference();
    }

    return new CardPaymentMethod(
        lastFour,
        cardType,
        endDate,
        token,
        CardPaymentMethod.Provider.JUDO,
        null, consumerToken,
        consumerReference,
        null,
        null
    );
  }

  @Produce
  public final void onActivityResult(Events.ActivityResultEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    Reference<MaybeEmitter<JudoResult>> reference = this.emitterRef;
    if (reference != null) {
      MaybeEmitter<JudoResult> emitter = reference.get();
      // Only events with request code 501, the code launchJudoActivity starts with, are handled,
      // and only while the emitter is still reachable.
      if (emitter != null && event.requestCode == 501) {
        switch (event.resultCode) {
          // Code 2 delivers the JudoResult parcelled under the result extra. Code 3 completes
          // empty, which PaymentMethodManager's flatMapSingle turns into NoSuchElementException
          // and then CanceledError. Code 4 fails with the intent's data string as message. Any
          // other code signals nothing.
          case 2:
            Parcelable parcelableExtra = event.data.getParcelableExtra(
                "com.judopay.judokit.android.result");
            Intrinsics.checkNotNull(parcelableExtra);
            emitter.onSuccess((JudoResult) parcelableExtra);
            emitter.onComplete();
            break;
          case 3:
            emitter.onComplete();
            break;
          case 4:
            Intent data = event.data;
            emitter.onError(new RuntimeException(data != null ? data.getDataString() : null));
            emitter.onComplete();
        }

        // Cleared for every event that reaches this point, including codes that signalled nothing.
        this.clearEmitter();
      }
    }
  }

  public static final void launchJudoActivity(JudoCardObtainer this$0, MaybeEmitter it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    // Stored before starting the activity so the result event can find the emitter.
    this$0.emitterRef = new WeakReference<>(it);
    Intent intent = new Intent(this$0.activity, JudoActivity.class);
    intent.putExtra("com.judopay.judokit.android.options", this$0.judo);
    this$0.activity.startActivityForResult(intent, 501);
    // Disposing the subscription clears the emitter, so a later result is ignored and a new
    // request is allowed.
    it.setCancellable(() -> releaseOnCancel(this$0));
  }

  public static final void releaseOnStop(JudoCardObtainer this$0) {
    this$0.clearEmitter();
  }

  public static final void releaseOnCancel(JudoCardObtainer this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.clearEmitter();
  }

  public static final CardPaymentMethod toCardRequest(JudoCardObtainer this$0, JudoResult it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    return this$0.toCardDetails(it);
  }
}
