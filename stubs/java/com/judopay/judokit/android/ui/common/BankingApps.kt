// Stands in for JudoKit Android's check (com.judopay:judokit-android; not served on Maven Central) whether a banking
// app that takes Pay by Bank payments is installed: one that opens the zapp scheme.
package com.judopay.judokit.android.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.isBankingAppAvailable(): Boolean =
    Intent(Intent.ACTION_VIEW, Uri.parse("zapp://")).resolveActivity(packageManager) != null
