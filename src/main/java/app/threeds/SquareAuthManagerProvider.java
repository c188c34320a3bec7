package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

import sdk.ApiRepository;
import sdk.StorageHelper;

/**
 * Each call to provide builds a new SquareThreeDSAuthManager through the factory. The result
 * passes through Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class SquareAuthManagerProvider implements Factory<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull StorageHelper storageHelper, @NotNull TenantSettingsRepository configDataManager, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull ApiRepository sdkHelper) {
        return Preconditions.checkNotNullFromProvides(factory.createSquareAuthManager(paymentSDKHelper, storageHelper, configDataManager, activity, bus, sdkHelper));
    }
}
