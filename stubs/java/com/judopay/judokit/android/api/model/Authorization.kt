// Stand-in for JudoKit Android's API authorization (com.judopay:judokit-android), which is not served on Maven
// Central.
package com.judopay.judokit.android.api.model

interface Authorization
