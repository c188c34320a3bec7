package obtainer

import androidx.appcompat.app.AppCompatActivity
import app.api.service.PepperStorageHelper
import app.core.PaymentProviderFactory
import app.payments.worldpay.RegisterWorldpayCardFragment
import io.reactivex.Maybe
import paymentmethods.CardPaymentMethod

/**
 * Takes the card in the Worldpay card sheet, which turns it into a Worldpay session; the session is
 * what the card is saved with. Completes empty when the user closes the sheet.
 */
class WorldpayCardObtainer(
    private val activity: AppCompatActivity,
    private val paymentSDKHelper: PaymentProviderFactory,
    private val storageHelper: PepperStorageHelper
) : CardObtainer {

    override fun obtainCard(): Maybe<CardPaymentMethod> {
        val fragment = RegisterWorldpayCardFragment.factory.create(paymentSDKHelper.createPaymentSession())
        fragment.show(activity.supportFragmentManager, fragment.fragmentTag)
        return fragment.tokenSubject.map { session ->
            CardPaymentMethod(
                last4 = null,
                brand = null,
                expirationDate = null,
                stripeId = session,
                provider = CardPaymentMethod.Provider.WORLDPAY,
                methodType = null,
                consumerToken = null,
                consumerReference = storageHelper.getUser()?.id
            )
        }
    }
}
