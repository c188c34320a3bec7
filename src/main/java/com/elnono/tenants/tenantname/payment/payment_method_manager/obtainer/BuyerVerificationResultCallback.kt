/*
 * Turns a Square buyer verification result into the waiting RxJava Single. An error becomes a
 * PepperError, and a success emits the verification token.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer

import com.dorvono.peppersdk.model.error.PepperError
import io.reactivex.SingleEmitter
import sqip.BuyerVerificationResult
import sqip.Callback

class BuyerVerificationResultCallback(private val emitter: SingleEmitter<String>,
                                      private val obtainer: SquareCardObtainer) : Callback<BuyerVerificationResult> {
    override fun onResult(result: BuyerVerificationResult) {
        if (result.isError) {
            emitter.onError(PepperError(result.errorValue.message))
        } else if (result.isSuccess) {
            emitter.onSuccess(result.successValue.verificationToken)
        }
        // The obtainer's verification field is cleared after every result, so obtainCard can start
        // a new flow.
        obtainer.clearVerificationRef()
    }
}
