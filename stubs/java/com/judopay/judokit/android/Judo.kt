// Stand-in for JudoKit Android's payment configuration (com.judopay:judokit-android), which is not served on Maven
// Central: the configuration object and its builder, holding what they are given. Like the SDK's, it travels in an
// Intent to JudoActivity (here as a Serializable), and the amount and reference it is built with are required.
package com.judopay.judokit.android

import com.judopay.judokit.android.api.model.Authorization
import com.judopay.judokit.android.model.Address
import com.judopay.judokit.android.model.Amount
import com.judopay.judokit.android.model.CardNetwork
import com.judopay.judokit.android.model.GooglePayConfiguration
import com.judopay.judokit.android.model.PBBAConfiguration
import com.judopay.judokit.android.model.PaymentMethod
import com.judopay.judokit.android.model.PaymentWidgetType
import com.judopay.judokit.android.model.PrimaryAccountDetails
import com.judopay.judokit.android.model.Reference
import com.judopay.judokit.android.model.UiConfiguration

class Judo internal constructor(
    val paymentWidgetType: PaymentWidgetType,
    val address: Address?,
    val amount: Amount,
    val authorization: Authorization?,
    val googlePayConfiguration: GooglePayConfiguration?,
    val isSandboxed: Boolean,
    val judoId: String?,
    val pbbaConfiguration: PBBAConfiguration?,
    val paymentMethods: Array<PaymentMethod>?,
    val primaryAccountDetails: PrimaryAccountDetails?,
    val reference: Reference,
    val supportedCardNetworks: Array<CardNetwork>?,
    val uiConfiguration: UiConfiguration?,
) : java.io.Serializable {
    class Builder(private val paymentWidgetType: PaymentWidgetType) {
        private var address: Address? = null
        private var amount: Amount? = null
        private var authorization: Authorization? = null
        private var googlePayConfiguration: GooglePayConfiguration? = null
        private var isSandboxed: Boolean = false
        private var judoId: String? = null
        private var pbbaConfiguration: PBBAConfiguration? = null
        private var paymentMethods: Array<PaymentMethod>? = null
        private var primaryAccountDetails: PrimaryAccountDetails? = null
        private var reference: Reference? = null
        private var supportedCardNetworks: Array<CardNetwork>? = null
        private var uiConfiguration: UiConfiguration? = null

        fun setAddress(address: Address?) = apply { this.address = address }
        fun setAmount(amount: Amount?) = apply { this.amount = amount }
        fun setAuthorization(authorization: Authorization?) = apply { this.authorization = authorization }
        fun setGooglePayConfiguration(configuration: GooglePayConfiguration?) = apply { this.googlePayConfiguration = configuration }
        fun setIsSandboxed(isSandboxed: Boolean?) = apply { this.isSandboxed = isSandboxed ?: false }
        fun setJudoId(judoId: String?) = apply { this.judoId = judoId }
        fun setPBBAConfiguration(configuration: PBBAConfiguration?) = apply { this.pbbaConfiguration = configuration }
        fun setPaymentMethods(paymentMethods: Array<PaymentMethod>?) = apply { this.paymentMethods = paymentMethods }
        fun setPrimaryAccountDetails(details: PrimaryAccountDetails?) = apply { this.primaryAccountDetails = details }
        fun setReference(reference: Reference?) = apply { this.reference = reference }
        fun setSupportedCardNetworks(networks: Array<CardNetwork>?) = apply { this.supportedCardNetworks = networks }
        fun setUiConfiguration(configuration: UiConfiguration?) = apply { this.uiConfiguration = configuration }

        fun build() = Judo(
            paymentWidgetType, address, requireNotNull(amount) { "Amount cannot be null" }, authorization, googlePayConfiguration, isSandboxed, judoId,
            pbbaConfiguration, paymentMethods, primaryAccountDetails, requireNotNull(reference) { "Reference cannot be null" }, supportedCardNetworks, uiConfiguration,
        )
    }
}
