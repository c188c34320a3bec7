/*
 * Retrofit endpoint listing causes filtered by state and title. Retrofit leaves out either query
 * parameter when it is passed null.
 */
package app.api3;

import com.dorvono.peppersdk.model.causes.CausesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CausesApi {

    @GET("causes")
    Single<CausesResponse> getCauses(@Query("state") String state, @Query("title") String search);

}
