/*
 * Retrofit endpoint that creates a top-up by posting the request and returns the parsed top-up
 * response.
 */
package app.api3;

import com.dorvono.peppersdk.model.topup.TopupRequest;
import com.dorvono.peppersdk.model.topup.TopupResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TopupApi {

    @POST("topups")
    Single<TopupResponse> createTopup(@Body TopupRequest request);

}
