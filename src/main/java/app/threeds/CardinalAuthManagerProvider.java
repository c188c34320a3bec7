package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.CardinalAuthenticator;

import org.jetbrains.annotations.NotNull;

import sdk.ApiRepository;

/**
 * Each call to provide builds a new CardinalThreeDSAuthManager through the factory. The result
 * passes through Preconditions.checkNotNullFromProvides.
 */
public final class CardinalAuthManagerProvider implements Factory<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull ApiRepository sdkHelper, @NotNull CardinalAuthenticator cardinalAuthenticator, @NotNull AppCompatActivity activity) {
        return Preconditions.checkNotNullFromProvides(factory.createCardinalAuthManager(sdkHelper, cardinalAuthenticator, activity));
    }
}
