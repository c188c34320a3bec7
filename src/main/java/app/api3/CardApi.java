/*
 * Retrofit endpoints for card setup, client tokens, adding cards, switching auto top-up and
 * deleting cards. The Completable methods discard any response body and signal only success or
 * failure.
 */
package app.api3;

import com.dorvono.peppersdk.model.cards.AddCardRequest;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.cards.CardSetupResponse;
import com.dorvono.peppersdk.model.cards.ClientToken;
import com.dorvono.peppersdk.model.cards.PaymentClientTokenRequest;
import com.dorvono.peppersdk.model.cards.ToggleAutoTopupRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface CardApi {
    @POST("cards/setup")
    Single<CardSetupResponse> getCardSetup();

    /**
     * Shares POST cards with addCard. The two differ only in request body type and in the response
     * type Retrofit parses.
     */
    @POST("cards")
    Single<ClientToken> createClientToken(@Body PaymentClientTokenRequest request);

    @POST("cards")
    Single<Card> addCard(@Body AddCardRequest request);

    @PUT("cards/{id}")
    Completable updateCardAutoTopup(@Path("id") String id, @Body ToggleAutoTopupRequest request);

    @DELETE("cards/{id}")
    Completable deleteCard(@Path("id") String id);
}
