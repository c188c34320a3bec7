/*
 * Retrofit endpoint listing time slots for a tenant, location and date. Its leading slash resolves
 * the path from the base URL's host root.
 */
package app.api3;

import com.dorvono.peppersdk.model.common.ItemsListResponse;
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimeSlotApi {

    @GET("/timeslots")
    Single<ItemsListResponse<TimeSlotModel>> getTimeSlots(@Query("tenantId") String tenantId, @Query("locationId") String locationId, @Query("date") String date);

}
