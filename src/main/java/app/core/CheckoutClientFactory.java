/*
 * Builds card-payment session clients and card-validation config builders from tenant settings.
 * Both share one base URL chosen by the tenant's production-payments flag. The session client also
 * takes the configured merchant id, the stored context, and a lifecycle owner and response
 * listener given on each call.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.worldpay.access.checkout.client.session.AccessCheckoutClient;
import com.worldpay.access.checkout.client.session.AccessCheckoutClientBuilder;
import com.worldpay.access.checkout.client.session.listener.SessionResponseListener;
import com.worldpay.access.checkout.client.validation.config.CardValidationConfig;

public final class CheckoutClientFactory {
    public final Context context;
    public final TenantSettingsRepository configDataManager;

    public CheckoutClientFactory(Context context, TenantSettingsRepository configDataManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.context = context;
        this.configDataManager = configDataManager;
    }

    /**
     * A true production flag selects the live host and false selects the test host. The flag is
     * read on every call, so a settings change affects the next client built.
     */
    public final String getBaseUrl() {
        return this.configDataManager.isProductionPayments() ? "https://access.worldpay.com/" : "https://try.access.worldpay.com/";
    }

    public final String getMerchantId() {
        String merchantId = this.configDataManager.getWorldpayMerchantId();
        // Throws if no merchant id is configured, so building a session client fails before the
        // builder is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNull(merchantId);
        return merchantId;
    }

    public final CardValidationConfig.Builder createCardValidationConfig() {
        // Returned unbuilt so callers can add their own validation settings before calling build.
        return new CardValidationConfig.Builder().baseUrl(this.getBaseUrl());
    }

    public final AccessCheckoutClient createCheckoutClient(SessionResponseListener listener, LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        return new AccessCheckoutClientBuilder().baseUrl(this.getBaseUrl()).merchantId(this.getMerchantId()).context(this.context).lifecycleOwner(lifecycleOwner).sessionResponseListener(listener).build();
    }
}
