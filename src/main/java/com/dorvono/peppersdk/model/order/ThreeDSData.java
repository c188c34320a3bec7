package com.dorvono.peppersdk.model.order;

import wa.a_2;
import wa.c_2;

/**
 * 3DS data sent when paying for an order, built from the provider-specific client auth
 * and preparatory data.
 */

public class ThreeDSData {

    @a_2
    @c_2("challenge")
    private final ChallengeData challenge;

    @a_2
    @c_2("deviceData")
    private final DeviceData deviceData;

    @a_2
    @c_2("transactionReference")
    private final String transactionReference;

    @a_2
    @c_2("verificationToken")
    private final String verificationToken;

    @a_2
    @c_2("paymentIntentId")
    private final String paymentIntentId;

    /**
     * Each field is chosen by instanceof, so null arguments leave every field null. Nothing forces
     * both arguments to come from one provider. A Stripe client auth with Square data sets both
     * paymentIntentId and verificationToken.
     */
    public ThreeDSData(
            final ThreeDSClientAuth clientAuth,
            final ThreeDSPreparatoryData preparatoryData) {

        // The challenge is built when either side is Worldpay. If only one side is Worldpay, the
        // other half of the challenge is null, either the reference or the returnUrl.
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

        // Device data comes only from Worldpay preparatory data. Its deviceData string becomes
        // collectionReference.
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

        // Taken from the preparatory data, not from the Worldpay client auth reference.
        this.transactionReference =
                preparatoryData instanceof ThreeDSPreparatoryData.WorldpayDeviceData
                        ? ((ThreeDSPreparatoryData.WorldpayDeviceData) preparatoryData).getTransactionReference()
                        : null;

        // Set only for Square preparatory data.
        this.verificationToken =
                preparatoryData instanceof ThreeDSPreparatoryData.SquareVerificationData
                        ? ((ThreeDSPreparatoryData.SquareVerificationData) preparatoryData).getToken()
                        : null;

        // Set only for a Stripe client auth, whatever the preparatory data is.
        this.paymentIntentId =
                clientAuth instanceof ThreeDSClientAuth.StripeThreeDSClientAuth
                        ? ((ThreeDSClientAuth.StripeThreeDSClientAuth) clientAuth).getPaymentIntentId()
                        : null;
    }

    public static final class DeviceData {
        @a_2
        @c_2("collectionReference")
        private final String collectionReference;

        @a_2
        @c_2("userAgentHeader")
        private final String userAgentHeader;

        @a_2
        @c_2("acceptHeader")
        private final String acceptHeader;

        public DeviceData(final String collectionReference, final String userAgentHeader, final String acceptHeader) {
            this.collectionReference = collectionReference;
            this.userAgentHeader = userAgentHeader;
            this.acceptHeader = acceptHeader;
        }
    }

    public static final class ChallengeData {
        @a_2
        @c_2("reference")
        private final String reference;

        @a_2
        @c_2("returnUrl")
        private final String returnUrl;

        public ChallengeData(final String reference, final String returnUrl) {
            this.reference = reference;
            this.returnUrl = returnUrl;
        }
    }
}
