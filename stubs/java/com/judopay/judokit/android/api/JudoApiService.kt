// Stands in for JudoKit Android's API service (com.judopay:judokit-android; not served on Maven Central), with the
// Google Pay pre-authorisation the app calls.
package com.judopay.judokit.android.api

import com.judopay.judokit.android.api.model.request.GooglePayRequest
import com.judopay.judokit.android.api.model.response.JudoApiCallResult
import com.judopay.judokit.android.api.model.response.Receipt
import retrofit2.Call

interface JudoApiService {
    fun preAuthGooglePayPayment(request: GooglePayRequest): Call<JudoApiCallResult<Receipt>>
}
