/*
 * Obtains a Square payment nonce for a Google Pay token. fetchNonce wraps an asynchronous
 * requestGooglePayNonce call in a Single, which emits ResultData with the nonce on success or a
 * RuntimeException carrying the SDK's error message on failure. Disposing the Single cancels the
 * underlying call. The SDK's GooglePay object is built from the injected PaymentProviderFactory
 * the first time getGooglePay runs, and reused after that.
 */
package googlepay;

import app.core.PaymentProviderFactory;
import app.util2.Logger;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import sqip.Call;
import sqip.Callback;
import sqip.GooglePay;
import sqip.GooglePayNonceResult;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SquareGooglePayHandler extends GooglePayHandler {

    public final PaymentProviderFactory paymentSDKHelper;
    /**
     * Raw kotlin Lazy whose value is the GooglePay produced by createSquare().getGooglePay(),
     * computed once on first access.
     */
    public final Lazy googlePay;

    public SquareGooglePayHandler(PaymentProviderFactory paymentSDKHelper) {
        this.paymentSDKHelper = paymentSDKHelper;
        googlePay = LazyKt.lazy(() -> this.paymentSDKHelper.createSquare().getGooglePay());
    }


    @Override
    public Single<GooglePayManager.ResultData> fetchNonce(PaymentInfo paymentData) {
        // The request is subscribed on Schedulers.io() and its result is observed on the Android
        // main thread.
        return Single.create((SingleEmitter<GooglePayManager.ResultData> emitter) -> {
            // Forces the lazily created Google Pay instance to exist before the request
            getGooglePay();
            // Uses the token that GooglePayHandler parsed from the tokenizationData of the
            // PaymentData.
            Call<GooglePayNonceResult> call = GooglePay.requestGooglePayNonce(paymentData.getToken());
            call.enqueue(new Callback<GooglePayNonceResult>() {
                @Override
                public void onResult(GooglePayNonceResult result) {
                    if (result.isSuccess()) {
                        // Only the nonce is set; the second ResultData field stays null, unlike
                        // WorldpayGooglePayHandler, which fills it with a token map.
                        emitter.onSuccess(new GooglePayManager.ResultData(result.getSuccessValue().getNonce(), null));
                    } else {
                        // The log line carries the debug code and debug message, with a new
                        // RuntimeException supplying a stack trace; the error emitted downstream
                        // carries only getMessage.
                        Logger.error(
                            "Error: " + result.getErrorValue().getDebugCode() + ";   message: " + result.getErrorValue().getDebugMessage(),
                            new RuntimeException()
                        );
                        emitter.onError(
                            new RuntimeException(
                                result.getErrorValue().getMessage()
                            )
                        );
                    }
                }
            });
            emitter.setDisposable(new Disposable() {
                @Override
                public boolean isDisposed() {
                    // A call that has already executed also counts as disposed, not just a
                    // cancelled one.
                    return call.isCanceled() || call.isExecuted();
                }

                @Override
                public void dispose() {
                    call.cancel();
                }
            });
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The cast is needed because the field is a raw Lazy; the first call triggers
     * createSquare().getGooglePay().
     */
    public final GooglePay getGooglePay() {
        return (GooglePay) googlePay.getValue();
    }
}
