/*
 * Single Retrofit endpoint that posts a gift request body and parses the created-gift response.
 */
package app.api3;

import com.dorvono.peppersdk.model.gift.CreateGiftRequest;
import com.dorvono.peppersdk.model.gift.CreateGiftResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftApi {

    @POST("gifts")
    Single<CreateGiftResponse> createGift(@Body CreateGiftRequest request);

}
