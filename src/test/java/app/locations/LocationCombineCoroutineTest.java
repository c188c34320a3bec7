/*
 * Calls the map camera's combiner directly, with one shared instance, and checks the target it
 * returns for a selected venue, for the device alone, and with a limited range. The instance keeps
 * state between calls: the same inputs give the device on the first ask and null on the next.
 */
package app.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dorvono.peppersdk.model.locations.Location;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.optional.FlipOnceDelegate;
import app.core.optional.Optional;
import app.location.LocationListItem.SummarisedLocationData;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The locations map's camera target: a selected venue first, else the device only while it may lead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationCombineCoroutineTest {

    private static android.location.Location target(LocationCombineCoroutine camera, SummarisedLocationData selected,
            android.location.Location device, boolean limitedRange) throws InterruptedException {
        // From Java, the suspend invoke takes its continuation as the last argument; runBlocking
        // supplies it and returns the Pair, whose first element is the camera target.
        Pair<? extends android.location.Location, Boolean> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> camera.invoke(Optional.of(selected), Optional.of(device), limitedRange, continuation));
        return result.getFirst();
    }

    @Test
    public void aSelectedVenueWinsAndTheDeviceLeadsOnlyTheFirstZoomUnlessTheRangeIsLimited() throws Exception {
        LocationCombineCoroutine camera = new LocationCombineCoroutine(new FlipOnceDelegate(true));
        android.location.Location device = new android.location.Location("gps");
        device.setLatitude(51.5);
        // geo lists longitude then latitude, so this venue's latitude is 50.796.
        Location venue = new Gson().fromJson("{\"_id\":\"loc-harbour\",\"geo\":[-1.104,50.796]}", Location.class);

        // A selected venue wins even though a device fix is also given.
        assertEquals(50.796, target(camera, new SummarisedLocationData(venue, false, false, null, false), device, false).getLatitude(), 1e-9);
        // The device leads the first time; a second ask with the same inputs gets null; with
        // limitedRange true the device leads again.
        assertSame(device, target(camera, null, device, false));
        assertNull(target(camera, null, device, false));
        assertSame(device, target(camera, null, device, true));
    }
}
