package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import kj.e_2;
import kj.h_2;

import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

import sdk.ApiRepository;
import sdk.StorageHelper;

/**
 * Each call to provide builds a new SquareThreeDSAuthManager through the factory. The result
 * passes through h_2.d before it is returned.
 */
public final class SquareAuthManagerProvider implements e_2<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull StorageHelper storageHelper, @NotNull TenantSettingsRepository configDataManager, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull ApiRepository sdkHelper) {
        return h_2.d(factory.createSquareAuthManager(paymentSDKHelper, storageHelper, configDataManager, activity, bus, sdkHelper));
    }
}
