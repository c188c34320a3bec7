/*
 * Routes provider-specific 3DS values into one JSON body. The constructor tests the concrete
 * classes of its two arguments with instanceof. Worldpay values fill challenge, deviceData and
 * transactionReference, a Square token fills verificationToken, and a Stripe intent fills
 * paymentIntentId. Any field that does not apply stays null.
 */
package com.dorvono.peppersdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 3DS data sent when paying for an order, built from the provider-specific client auth
 * and preparatory data.
 */

public class ThreeDSData {

    @Expose
    @SerializedName("challenge")
    private final ChallengeData challenge;

    @Expose
    @SerializedName("deviceData")
    private final DeviceData deviceData;

    @Expose
    @SerializedName("transactionReference")
    private final String transactionReference;

    @Expose
    @SerializedName("verificationToken")
    private final String verificationToken;

    @Expose
    @SerializedName("paymentIntentId")
    private final String paymentIntentId;

    /**
     * Either argument may be null; instanceof is then false, so every derived field ends up null.
     */
    public ThreeDSData(
            final ThreeDSClientAuth clientAuth,
            final ThreeDSPreparatoryData preparatoryData) {

        // A challenge is built when either side is Worldpay, and the side that is not gives a null
        // member. Example: Worldpay device data with Stripe auth gives a challenge with a null
        // reference and the device data's return URL.
        if (clientAuth instanceof ThreeDSClientAuth.WorldpayThreeDSClientAuth || preparatoryData instanceof ThreeDSPreparatoryData.WorldpayDeviceData) {
            this.challenge =
                    new ChallengeData(
                            clientAuth instanceof ThreeDSClientAuth.WorldpayThreeDSClientAuth
                                    ? ((ThreeDSClientAuth.WorldpayThreeDSClientAuth) clientAuth).getReference()
                                    : null,
                            preparatoryData instanceof ThreeDSPreparatoryData.WorldpayDeviceData
                                    ? ((ThreeDSPreparatoryData.WorldpayDeviceData) preparatoryData).getChallengeReturnUrl()
                                    : null
                    );
        } else {
            this.challenge = null;
        }

        // Only Worldpay preparatory data produces device data. Its deviceData string is sent as
        // "collectionReference".
        if (preparatoryData instanceof ThreeDSPreparatoryData.WorldpayDeviceData) {
            final ThreeDSPreparatoryData.WorldpayDeviceData worldpayData =
                    (ThreeDSPreparatoryData.WorldpayDeviceData) preparatoryData;
            this.deviceData = new DeviceData(
                    worldpayData.getDeviceData(),
                    worldpayData.getUserAgentHeader(),
                    worldpayData.getAcceptHeader()
            );
        } else {
            this.deviceData = null;
        }

        // Taken from the preparatory data, not from the client auth reference, which goes into
        // challenge instead.
        this.transactionReference =
                preparatoryData instanceof ThreeDSPreparatoryData.WorldpayDeviceData
                        ? ((ThreeDSPreparatoryData.WorldpayDeviceData) preparatoryData).getTransactionReference()
                        : null;

        // Set only for Square; Worldpay and Stripe inputs leave it null.
        this.verificationToken =
                preparatoryData instanceof ThreeDSPreparatoryData.SquareVerificationData
                        ? ((ThreeDSPreparatoryData.SquareVerificationData) preparatoryData).getToken()
                        : null;

        // Set only for Stripe client auth, whatever the preparatory data is.
        this.paymentIntentId =
                clientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                        ? ((ThreeDSClientAuth.StripeThreeDSClientAuth) clientAuth).getPaymentIntentId()
                        : null;
    }

    /**
     * Serialized under "deviceData" and built only from Worldpay preparatory data.
     */
    public static final class DeviceData {
        @Expose
        @SerializedName("collectionReference")
        private final String collectionReference;

        @Expose
        @SerializedName("userAgentHeader")
        private final String userAgentHeader;

        @Expose
        @SerializedName("acceptHeader")
        private final String acceptHeader;

        public DeviceData(final String collectionReference, final String userAgentHeader, final String acceptHeader) {
            this.collectionReference = collectionReference;
            this.userAgentHeader = userAgentHeader;
            this.acceptHeader = acceptHeader;
        }
    }

    /**
     * Both members may be null when only one of the two Worldpay inputs was given.
     */
    public static final class ChallengeData {
        @Expose
        @SerializedName("reference")
        private final String reference;

        @Expose
        @SerializedName("returnUrl")
        private final String returnUrl;

        public ChallengeData(final String reference, final String returnUrl) {
            this.reference = reference;
            this.returnUrl = returnUrl;
        }
    }
}
