package app.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.view.ItemType;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FragmentLocationsBinding;
import app.locationdetails.LocationDetailsFragment;
import backend.BackendServer;
import start.AppRun;
import start.FreshProcess;

/** The venues: browsing and searching them, a venue's details. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppRun.stopBackend();
    }

    @After
    public void releaseProcess() throws Exception {
        FreshProcess.reset();
    }

    /** The device stands at the given place, with the location permissions granted. */
    static void standAt(double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Waits as AppRun.await does, letting the app's timers (debounces, delays) run as the time passes. */
    static void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The titles the list shows, in order. */
    static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleTv);
            if (title != null && title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void searchFindsTheVenueAndItsRowOpensItsDetails() throws Exception {
        standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().showProductPicker(new ItemType[0], null, false, false, null, null);
        settle(() -> AppRun.fragment(home, LocationsFragment.class) != null);
        FragmentLocationsBinding screen = AppRun.fragment(home, LocationsFragment.class).getBinding();
        settle(() -> titles(screen.locationsList).size() == 2);
        assertEquals("Harbour Street", titles(screen.locationsList).get(0));

        screen.searchEt.setText("square");
        settle(() -> titles(screen.locationsList).equals(List.of("Market Square")));
        screen.locationsList.getChildAt(0).performClick();
        settle(() -> AppRun.fragment(home, LocationDetailsFragment.class) != null);
        LocationDetailsFragment details = AppRun.fragment(home, LocationDetailsFragment.class);
        settle(() -> "Market Square".equals(details.getTitleKey()));
        assertEquals("7 Market Square, Winchester SO23 9AA", details.getBinding().address.getText().toString());
    }
}
