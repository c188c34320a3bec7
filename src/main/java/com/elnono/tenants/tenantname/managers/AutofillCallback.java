/*
 * Subclass that adds no overrides, so every autofill event gets the framework's default handling.
 */
package com.elnono.tenants.tenantname.managers;

import android.view.autofill.AutofillManager;

public final class AutofillCallback extends AutofillManager.AutofillCallback {
}
