/*
 * Runs two server-linked steps before and during payment. First it fetches the device-data JWT and
 * passes it to Cardinal's setup, then wraps the resulting session id with the browser user agent
 * and the transaction reference. Later getClientAuth reads the server's challenge map, lets
 * Cardinal continue the challenge, and returns the challenge reference. Google Pay payments take
 * the same preparatory path.
 */
package app.threeds;

import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import java.util.Map;

import app.api.service.PepperApiRepository;
import app.core.CardinalAuthenticator;
import app.core.optional.Optional;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Worldpay's 3-D Secure through Cardinal: before paying, the device data collection that the
 * server sets up is run (its session becomes the device data); when the server asks for a challenge
 * ("worldpay" in the payment's data), Cardinal continues it and the payment goes on under the
 * challenge's reference.
 */
public final class CardinalThreeDSAuthManager implements ThreeDSAuthManager {
    public final PepperApiRepository sdkHelper;
    public final CardinalAuthenticator cardinalManager;
    public final AppCompatActivity activity;

    public CardinalThreeDSAuthManager(PepperApiRepository sdkHelper, CardinalAuthenticator cardinalManager, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(cardinalManager, "cardinalManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.sdkHelper = sdkHelper;
        this.cardinalManager = cardinalManager;
        this.activity = activity;
    }

    @Override
    public Single<Optional<ThreeDSPreparatoryData>> getPreparatoryData(double amount) {
        // The steps run in sequence: Cardinal's setup starts only after the server answers, and an
        // error in either step ends the Single with that error.
        return sdkHelper.getWorldpayDeviceData(null)
                .flatMap(info -> cardinalManager.setupJwt(info.getJwt())
                        .map(sessionId -> Optional.<ThreeDSPreparatoryData>of(new ThreeDSPreparatoryData.WorldpayDeviceData(
                                sessionId,
                                WebSettings.getDefaultUserAgent(activity),
                                "text/html",
                                null,
                                info.getTransactionReference()))));
    }

    @Override
    public Single<Optional<ThreeDSPreparatoryData>> getGooglePayPreparatoryData(double amount, GooglePayManager.PaymentResult gPayData) {
        Intrinsics.checkNotNullParameter(gPayData, "gPayData");
        // Gives the same device data as a card payment; gPayData is only checked for null.
        return getPreparatoryData(amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<Optional<ThreeDSClientAuth>> getClientAuth(Map<String, ? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Without a worldpay entry no challenge runs, and an absent Optional is emitted at once.
        if (!data.containsKey("worldpay")) {
            return Single.just(Optional.Companion.<ThreeDSClientAuth>absent());
        }
        // The entry is cast, unchecked, to a string map. The reference is read before the Cardinal
        // call so the lambda can capture it.
        Map<String, String> challenge = (Map<String, String>) data.get("worldpay");
        String reference = challenge.get("reference");
        // Cardinal's result value is discarded; only its success matters, and the reference from
        // the server's map becomes the client auth.
        return cardinalManager.continueAuthentication(challenge.get("transactionId"), challenge.get("payload"))
                .map(payment -> Optional.<ThreeDSClientAuth>of(new ThreeDSClientAuth.WorldpayThreeDSClientAuth(reference)));
    }
}
