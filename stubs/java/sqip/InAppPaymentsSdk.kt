// Stands in for Square In-App Payments SDK (com.squareup.sdk.in-app-payments), which is not served on Maven Central:
// the SDK's entry objects that PaymentProviderFactory hands on, with the application id it sets.
package sqip

object InAppPaymentsSdk {
    @JvmStatic
    var squareApplicationId: String = ""
}

object CardEntry

object GooglePay

object BuyerVerification
