package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import kj.e_2;
import kj.h_2;

import app.core.CardinalAuthenticator;

import org.jetbrains.annotations.NotNull;

import sdk.ApiRepository;

/**
 * Each call to provide builds a new CardinalThreeDSAuthManager through the factory. The result
 * passes through h_2.d.
 */
public final class CardinalAuthManagerProvider implements e_2<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull ApiRepository sdkHelper, @NotNull CardinalAuthenticator cardinalAuthenticator, @NotNull AppCompatActivity activity) {
        return h_2.d(factory.createCardinalAuthManager(sdkHelper, cardinalAuthenticator, activity));
    }
}
