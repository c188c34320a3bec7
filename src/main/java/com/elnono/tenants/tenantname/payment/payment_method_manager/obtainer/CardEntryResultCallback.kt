/*
 * Turns a Square card entry result into the waiting Maybe. A cancel completes it empty, and a
 * success emits the card details; the obtainer's field is cleared either way.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer

import io.reactivex.MaybeEmitter
import sqip.Callback
import sqip.CardDetails
import sqip.CardEntryActivityResult

class CardEntryResultCallback(private val emitter: MaybeEmitter<CardDetails>,
                              private val obtainer: SquareCardObtainer) : Callback<CardEntryActivityResult> {
    override fun onResult(result: CardEntryActivityResult) {
        if (result.isCanceled) {
            // Completing empty makes obtainCard's chain skip buyer verification and finish with no
            // card.
            emitter.onComplete()
        } else if (result.isSuccess) {
            emitter.onSuccess(result.successValue)
        }
        obtainer.clearCardEntryRef()
    }
}
