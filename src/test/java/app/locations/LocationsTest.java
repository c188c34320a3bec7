/*
 * End-to-end tests of the venues: each places the simulated device with standAt, signs in through
 * AppRun.home, reaches the venue list from home's nearby module, then acts on rows, filters,
 * details or check-in. Results are read from the visible views or from the app's storage helper.
 * Helpers find views by text across the activity and its dialog windows, tap them, and wait with
 * settle, which advances the main looper's clock while waiting so debounced and delayed work runs.
 * Server settings changed in a test are reset in finally blocks, and the last two tests check
 * opening-hours parsing on its own.
 */
package app.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.dorvono.peppersdk.model.locations.OpeningHours;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.google.gson.Gson;
import com.theporter.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.databinding.FragmentLocationsBinding;
import app.locationdetails.LocationDetailsFragment;
import start.AppRun;
import start.AppStartBase;

/** The venues: browsing and searching them, a venue's details, checking in there. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest extends AppStartBase {

    /** The device stands at the given place, with the location permissions granted. */
    public static void standAt(double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        // Both fine and coarse are granted, so the app's permission checks pass whichever one it
        // asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time, so its age is near zero rather than counted
        // from time 0.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the shadow LocationManager, which delivers it to
        // registered listeners and keeps it as the last known location.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Waits as AppRun.await does, letting the app's timers (debounces, delays) run as the time passes. */
    public static void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds: each sleeps 25 ms of real time for work on other threads and advances
        // the main looper by 100 ms of virtual time. The wait therefore spans at most 10 s of app
        // time and about 2.5 s of wall time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Checking once more after the loop makes a condition that is still false after 100 rounds
        // fail the test instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    static app.api.service.PepperStorageHelper storage() {
        // The cast requires the test application to be the tenant application class.
        return ((com.elnono.tenants.tenantname.TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper();
    }

    /** The titles of the rows the list lays out on screen, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleTv);
            // Only attached children are visited, so rows scrolled off have no entry; rows without
            // a title view, or whose title AppRun.laidOut rejects, are left out as well.
            if (title != null && AppRun.laidOut(title)) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Opens the venues as a finger does on home: scrolls to the "Near you" module, whose map shows, taps its See all and waits for the list. */
    static FragmentLocationsBinding locations(MainActivity home) throws InterruptedException {
        // Waits until a shown See all exists, since the map lookup below assumes the module is
        // present.
        settle(() -> withText(home.getWindow().getDecorView(), "See all") != null);
        View map = home.findViewById(R.id.map);
        // Brings the module's map on screen first, as the helper's contract says.
        settle(() -> app.main.HomeTest.swipeTo(map));
        // Looked up again after the swipe rather than reused from the first wait.
        View seeAll = withText(home.getWindow().getDecorView(), "See all");
        settle(() -> app.main.HomeTest.swipeTo(seeAll));
        AppRun.tap(seeAll);
        settle(() -> AppRun.fragment(home, LocationsFragment.class) != null);
        FragmentLocationsBinding screen = AppRun.fragment(home, LocationsFragment.class).getBinding();
        // Returns only once the list shows at least one titled row.
        settle(() -> !titles(screen.locationsList).isEmpty());
        return screen;
    }

    @Test
    public void searchFindsTheVenueAndItsRowOpensItsDetails() throws Exception {
        standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        FragmentLocationsBinding screen = locations(home);
        // Tapping the drag pill expands the sheet, so more rows lay out; both venues are then
        // expected.
        AppRun.tap(screen.dragPillIv);
        settle(() -> titles(screen.locationsList).size() == 2);
        // The device stands at Harbour Street's coordinates, and that venue is expected at the
        // top.
        assertEquals("Harbour Street", titles(screen.locationsList).get(0));

        AppRun.tap(screen.searchEt);
        // Setting the text fires the search; settle lets any debounce on it elapse.
        screen.searchEt.setText("square");
        settle(() -> titles(screen.locationsList).equals(List.of("Market Square")));
        AppRun.tap(screen.locationsList.getChildAt(0));
        settle(() -> AppRun.fragment(home, LocationDetailsFragment.class) != null);
        LocationDetailsFragment details = AppRun.fragment(home, LocationDetailsFragment.class);
        // Waits for the details to show the tapped venue before the address is read.
        settle(() -> "Market Square".equals(details.getTitleKey()));
        assertEquals("7 Market Square, Winchester SO23 9AA", details.getBinding().address.getText().toString());
        AppRun.tap(details.getBinding().favouritesToggle);
        // The favourite must reach the stored user, checked by the venue's id rather than its
        // title.
        settle(() -> storage().getUser().getFavouriteLocations().contains("loc-market"));
    }

    @Test
    public void filterSheetListsTheTagGroupsAndTheTappedTagNarrowsTheList() throws Exception {
        standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        FragmentLocationsBinding screen = locations(home);
        settle(() -> home.findViewById(R.id.filterIv) != null && AppRun.laidOut(home.findViewById(R.id.filterIv)));
        AppRun.tap(home.findViewById(R.id.filterIv));
        // Terrace showing means the filter sheet has its tags; onScreen searches dialog windows
        // before the activity.
        settle(() -> onScreen(home, "Terrace") != null);
        // Each group header and tag must be laid out; the row name serves as the failure message.
        for (String row : List.of("Cuisine", "Coffee", "Pizza", "Amenities")) assertTrue(row, AppRun.laidOut(onScreen(home, row)));
        View terrace = onScreen(home, "Terrace");
        androidx.core.widget.NestedScrollView tags = (androidx.core.widget.NestedScrollView) terrace.getRootView().findViewById(R.id.contentScrollView);
        // Scrolling by the content's full height is clamped at the bottom, which brings the
        // Terrace row found above on screen before the tap.
        tags.scrollTo(0, tags.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(terrace);
        // The apply button is matched by its string resource's exact text.
        tap(home, home.getString(R.string.locations_filters_apply));
        // Only the venue that carries the Terrace tag remains.
        settle(() -> titles(screen.locationsList).equals(List.of("Harbour Street")));
    }

    /** The first view of the tree, depth first, that shows the given text. */
    public static View withText(View view, String text) {
        // Only shown TextViews match; contentEquals compares characters, so styled spans do not
        // affect the match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that shows the text. */
    static void tap(androidx.fragment.app.FragmentActivity activity, String text) {
        // Dialog windows are searched before the activity window.
        AppRun.tap(onScreen(activity, text));
    }

    /** Taps the home screen's action with the text, paging its carousel to it first as a swipe does. */
    static void tapOnHome(MainActivity home, String text) throws InterruptedException {
        settle(() -> onScreen(home, text) != null);
        View action = onScreen(home, text);
        // The action must sit inside a ViewPager, as the climb has no other stop.
        android.view.ViewParent parent = action.getParent();
        while (!(parent instanceof androidx.viewpager.widget.ViewPager)) parent = parent.getParent();
        androidx.viewpager.widget.ViewPager carousel = (androidx.viewpager.widget.ViewPager) parent;
        // Pages forward from the current page, up to five times, until the action lays out;
        // HomeTest.swipeTo, by contrast, starts from page 0.
        for (int i = 0; i < 5 && !AppRun.laidOut(action); i++) {
            carousel.setCurrentItem(carousel.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRun.tap(action);
    }

    static View onScreen(androidx.fragment.app.FragmentActivity activity, String text) {
        // Dialogs come first because a dialog covers the activity, and the same text may also be
        // shown behind it.
        View found = inDialogs(activity.getSupportFragmentManager().getFragments(), text);
        return found != null ? found : withText(activity.getWindow().getDecorView(), text);
    }

    /** The view that shows the text in a dialog of the fragments or of their child fragments. */
    private static View inDialogs(List<androidx.fragment.app.Fragment> fragments, String text) {
        for (androidx.fragment.app.Fragment f : fragments) {
            View found = null;
            // A DialogFragment without a Dialog has no window of its own to search.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                found = withText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), text);
            }
            // Child fragments are searched only when the fragment is added, as
            // getChildFragmentManager throws for one that is not attached.
            if (found == null && f.isAdded()) found = inDialogs(f.getChildFragmentManager().getFragments(), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens a venue's details as a finger does: home's See all, the sheet pulled up, a tap on the venue's title; waits for its buttons. */
    static View details(MainActivity home, String venue) throws InterruptedException {
        FragmentLocationsBinding screen = locations(home);
        AppRun.tap(screen.dragPillIv);
        settle(() -> titles(screen.locationsList).contains(venue));
        // Taps the title text itself, found within the list.
        AppRun.tap(withText(screen.locationsList, venue));
        settle(() -> AppRun.fragment(home, LocationDetailsFragment.class) != null && AppRun.fragment(home, LocationDetailsFragment.class).getView() != null);
        View details = AppRun.fragment(home, LocationDetailsFragment.class).requireView();
        // The Check in button showing marks the details as loaded.
        settle(() -> withText(details, "Check in") != null);
        return details;
    }

    @Test
    public void checkInButtonOfAVenueChecksTheUserInThere() throws Exception {
        standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        AppRun.tap(withText(details(home, "Harbour Street"), "Check in"));
        // The checkout label shows once the user is checked in; both it and the stored check-in
        // are awaited.
        String checkout = home.getString(R.string.cta_checkout);
        settle(() -> onScreen(home, checkout) != null && storage().getCurrentCheckIn() != null);
        assertEquals("loc-harbour", storage().getCurrentCheckIn().getLocationId());
    }

    @Test
    public void checkInFromTooFarAwayIsRefusedWhenTheRangeIsLimited() throws Exception {
        // With the range limit on and the device away from Harbour Street, the check-in is refused
        // with a dialog and nothing is stored.
        server.setSetting("common.checkins.limitLocationRange", true);
        try {
            standAt(51.0620, -1.3150);
            MainActivity home = AppRun.home("ada@example.com");
            AppRun.tap(withText(details(home, "Harbour Street"), "Check in"));
            settle(() -> AppRun.fragment(home, app.dialogs2.CustomDialog.class) != null);
            assertEquals(null, storage().getCurrentCheckIn());
        } finally {
            // Reset in finally, so a failure leaves no setting behind for later tests.
            server.setSetting("common.checkins.limitLocationRange", false);
        }
    }

    @Test
    public void homeCheckInOffersTheVenuesNearbyAndChecksInAtThePickedOne() throws Exception {
        standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        // Home's Check in action sits in a carousel, hence tapOnHome rather than a plain tap.
        tapOnHome(home, "Check in");
        settle(() -> AppRun.fragment(home, app.hilt.LocationsDialogFragment.class) != null);
        settle(() -> onScreen(home, "Harbour Street") != null);
        tap(home, "Harbour Street");
        settle(() -> storage().getCurrentCheckIn() != null);
        assertEquals("loc-harbour", storage().getCurrentCheckIn().getLocationId());
    }

    @Test
    public void withNoVenueInReachThePickerOffersAnotherAndChecksInThere() throws Exception {
        // No venue is in reach here, so the picker offers to select another location.
        standAt(51.5007, -0.1246);
        MainActivity home = AppRun.home("ada@example.com");
        tapOnHome(home, "Check in");
        settle(() -> AppRun.fragment(home, app.hilt.LocationsDialogFragment.class) != null);
        View picker = AppRun.fragment(home, app.hilt.LocationsDialogFragment.class).requireView();
        // The cancel button being laid out shows that the picker has finished its search.
        settle(() -> AppRun.laidOut(picker.findViewById(R.id.cancelBtn)));
        tap(home, home.getString(R.string.button_select_another_location));
        settle(() -> AppRun.fragment(home, LocationsFragment.class) != null);
        FragmentLocationsBinding screen = AppRun.fragment(home, LocationsFragment.class).getBinding();
        settle(() -> AppRun.laidOut(screen.dragPillIv));
        AppRun.tap(screen.dragPillIv);
        settle(() -> titles(screen.locationsList).contains("Harbour Street"));
        tap(home, "Harbour Street");
        settle(() -> storage().getCurrentCheckIn() != null);
        assertEquals("loc-harbour", storage().getCurrentCheckIn().getLocationId());
    }

    @Test
    public void venueWithOfflineCheckInShowsTheMemberCodeAtFullBrightness() throws Exception {
        server.setSetting("common.offlineCheckinEnabled", true);
        try {
            standAt(51.0621, -1.3151);
            MainActivity home = AppRun.home("ada@example.com");
            tapOnHome(home, "Check in");
            // With offline check-in on, picking the venue shows the member barcode instead of
            // checking in: brightness goes to 1.0, the maximum, and nothing is stored.
            settle(() -> onScreen(home, "Market Square") != null);
            tap(home, "Market Square");
            settle(() -> AppRun.fragment(home, app.dialogs.BarcodeDialog.class) != null);
            app.dialogs.BarcodeDialog dialog = AppRun.fragment(home, app.dialogs.BarcodeDialog.class);
            settle(() -> dialog.getView() != null);
            assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.codeImage).getVisibility());
            assertEquals(1.0f, home.getWindow().getAttributes().screenBrightness, 0f);
            assertEquals(null, storage().getCurrentCheckIn());
        } finally {
            server.setSetting("common.offlineCheckinEnabled", false);
        }
    }

    @Test
    public void walkingUpToAVenuePromptsACheckInThere() throws Exception {
        server.setSetting("common.checkins.suggestOnAnchor", true);
        try {
            standAt(51.5007, -0.1246);
            MainActivity home = AppRun.home("ada@example.com");
            // The prompt starts at home and waits for the next fix, which comes once the device moves.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            // The second fix is the move that the prompt reacts to.
            standAt(50.7962, -1.1042);
            settle(() -> onScreen(home, "Harbour Street") != null);
            tap(home, "Harbour Street");
            settle(() -> storage().getCurrentCheckIn() != null);
            assertEquals("loc-harbour", storage().getCurrentCheckIn().getLocationId());
        } finally {
            server.setSetting("common.checkins.suggestOnAnchor", false);
        }
    }

    @Test
    public void aCheckInMadeAtTheTillIsKnownWhenTheAppComesBackToFront() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        AppRun.startProviders();
        // Built by hand rather than through AppRun.home, so the lifecycle can be driven step by
        // step.
        ActivityController<BootActivity> boot = Robolectric.buildActivity(BootActivity.class).setup();
        // BootActivity hands off by starting the next activity, and that intent is reused to build
        // home.
        AppRun.await(() -> shadowOf(boot.get()).peekNextStartedActivity() != null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(boot.get()).getNextStartedActivity()).setup();
        boot.pause().stop().destroy();
        // Pausing and stopping home puts the app in the background; a second of idle lets the
        // stop-time work run.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, storage().getCurrentCheckIn());
        // The server records a check-in made outside the app while home is stopped.
        server.checkIn(userId, "loc-harbour");
        // Restart and resume bring the app back to the front, where it must learn of the check-in
        // on its own.
        home.restart().resume();
        settle(() -> storage().getCurrentCheckIn() != null);
        assertEquals("loc-harbour", storage().getCurrentCheckIn().getLocationId());
    }

    @Test
    public void aVenueOpenRoundTheClockReadsAsOpen() {
        // 00:00 - 00:00 on every day is expected to read as open round the clock, not as an empty
        // range.
        String day = "\"00:00 - 00:00\"";
        OpeningHours hours = new Gson().fromJson("{\"monday\":" + day
                + ",\"tuesday\":" + day + ",\"wednesday\":" + day + ",\"thursday\":" + day + ",\"friday\":" + day
                + ",\"saturday\":" + day + ",\"sunday\":" + day + "}", OpeningHours.class);
        assertTrue(hours.isOpenNow());
    }

    @Test
    public void aVenueOutsideTodaysHoursReadsAsClosedWhenYesterdayHasNone() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes the names
        // from sunday.
        String today = new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}[now.get(java.util.Calendar.DAY_OF_WEEK) - 1];
        // The range is chosen away from the current hour: before noon the venue opens in the
        // evening, and from noon it opened in the morning. At 14:00, for example, 6:00 - 8:00 is
        // already past. Yesterday has no entry, so no overnight range can count.
        String range = now.get(java.util.Calendar.HOUR_OF_DAY) < 12 ? "18:00 - 20:00" : "6:00 - 8:00";
        OpeningHours hours = new Gson().fromJson("{\"" + today + "\":\"" + range + "\"}", OpeningHours.class);
        assertFalse(hours.isOpenNow());
    }
}
