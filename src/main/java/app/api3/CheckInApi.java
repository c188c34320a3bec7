/*
 * Retrofit endpoints that create a check-in and update one by id to check out. checkOut targets
 * the id in its path and signals only completion or an error, with no body parsed.
 */
package app.api3;

import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.checkin.CheckOutRequest;
import com.dorvono.peppersdk.model.checkin.CheckinRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface CheckInApi {

    @POST("checkins")
    Single<CheckIn> checkIn(@Body CheckinRequest request);

    @PUT("checkins/{id}")
    Completable checkOut(@Path("id") String checkinId, @Body CheckOutRequest request);

}
