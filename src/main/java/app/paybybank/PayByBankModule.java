/*
 * Provides the pay-by-bank TokenService. provideJudoManager builds a JudoPayByBankManager from
 * five non-null dependencies. provideJudoManagerOrDefault returns that manager only when the
 * tenant's payments provider is JUDOPAY, and a PbbCanceledPaymentStub otherwise.
 */
package app.paybybank;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.payment.paybybank.providers.JudoPayByBankManager;

import dagger.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppResources;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;
import eventbus.EventBus;
import app.auth.TokenService;
import payment.pbb.PbbCanceledPaymentStub;

public final class PayByBankModule {

    public final TokenService provideJudoManager(TenantSettingsRepository configDataManager, AppCompatActivity activity, EventBus eventBus, AppResources resourceManager, PaymentProviderFactory paymentSDKHelper) {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");

        return new JudoPayByBankManager(configDataManager, activity, eventBus, resourceManager, paymentSDKHelper);
    }

    /**
     * The Judo manager arrives as a Lazy, so it is built only in the JUDOPAY branch and never
     * created for any other provider.
     */
    public final TokenService provideJudoManagerOrDefault(Lazy<TokenService> judoPBBManager, TenantSettingsRepository configDataManager) {
        TokenService result;
        Intrinsics.checkNotNullParameter(judoPBBManager, "judoPBBManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        // The switch throws a NullPointerException if the payments provider is null.
        switch (configDataManager.getPaymentsProvider()) {
            case JUDOPAY: {
                Object manager = judoPBBManager.get();
                // Fails if the Lazy yields null rather than passing a null manager on.
                Intrinsics.checkNotNullExpressionValue(manager, "judoPBBManager.get()");
                result = (TokenService) manager;
                break;
            }
            default: {
                result = (TokenService) (new PbbCanceledPaymentStub());

            }

        }

        return result;
    }

    public PayByBankModule() {
    }
}
