/*
 * Dagger factory for the ThreeDSAuthManager built by createCardinalAuthManager from the API
 * repository, a CardinalAuthenticator and an AppCompatActivity.
 */
package app.threeds;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.CardinalAuthenticator;

import org.jetbrains.annotations.NotNull;

import app.api.service.PepperApiRepository;

/**
 * Each call to provide builds a new CardinalThreeDSAuthManager through the factory. The result
 * passes through Preconditions.checkNotNullFromProvides.
 */
public final class CardinalAuthManagerProvider implements Factory<ThreeDSAuthManager> {
    private final ThreeDSAuthManagerFactory factory;
    private final Provider<PepperApiRepository> sdkHelperProvider;
    private final Provider<CardinalAuthenticator> cardinalAuthenticatorProvider;
    private final Provider<AppCompatActivity> activityProvider;

    public CardinalAuthManagerProvider(ThreeDSAuthManagerFactory factory, Provider<PepperApiRepository> sdkHelperProvider, Provider<CardinalAuthenticator> cardinalAuthenticatorProvider, Provider<AppCompatActivity> activityProvider) {
        this.factory = factory;
        this.sdkHelperProvider = sdkHelperProvider;
        this.cardinalAuthenticatorProvider = cardinalAuthenticatorProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public ThreeDSAuthManager get() {
        // All three providers are resolved on every get, so each call builds its manager from
        // fresh provider results and never reuses an earlier one.
        return provide(factory, sdkHelperProvider.get(), cardinalAuthenticatorProvider.get(), activityProvider.get());
    }

    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PepperApiRepository sdkHelper, @NotNull CardinalAuthenticator cardinalAuthenticator, @NotNull AppCompatActivity activity) {
        // A null from the factory makes checkNotNullFromProvides throw instead of returning.
        return Preconditions.checkNotNullFromProvides(factory.createCardinalAuthManager(sdkHelper, cardinalAuthenticator, activity));
    }
}
