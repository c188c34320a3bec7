/*
 * Marker type for data gathered before a 3DS payment: a Square verification token, or Worldpay
 * device-collection results. ThreeDSData reads these holders by their concrete type. They carry no
 * Gson annotations and reach JSON only through the values ThreeDSData copies out of them.
 */
package com.dorvono.peppersdk.model.order;

public interface ThreeDSPreparatoryData {
    /**
     * Verification data for Square orders that require 3DS verification.
     */
    class SquareVerificationData implements ThreeDSPreparatoryData {

        private final String token;

        public SquareVerificationData(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Its values end up in three places in ThreeDSData: deviceData and both headers go into
     * DeviceData, the return URL goes into ChallengeData, and the transaction reference goes to
     * the top level.
     */
    class WorldpayDeviceData implements ThreeDSPreparatoryData {
        private final String deviceData;
        private final String userAgentHeader;
        private final String acceptHeader;
        private final String challengeReturnUrl;
        private final String transactionReference;

        /**
         * All five parameters are Strings, so passing them in the wrong order still compiles and
         * sends values under the wrong JSON names.
         */
        public WorldpayDeviceData(String deviceData,
                                  String userAgentHeader,
                                  String acceptHeader,
                                  String challengeReturnUrl,
                                  String transactionReference) {
            this.deviceData = deviceData;
            this.userAgentHeader = userAgentHeader;
            this.acceptHeader = acceptHeader;
            this.challengeReturnUrl = challengeReturnUrl;
            this.transactionReference = transactionReference;
        }

        public String getAcceptHeader() {
            return acceptHeader;
        }

        public String getChallengeReturnUrl() {
            return challengeReturnUrl;
        }

        public String getDeviceData() {
            return deviceData;
        }

        public String getTransactionReference() {
            return transactionReference;
        }

        public String getUserAgentHeader() {
            return userAgentHeader;
        }
    }
}
