/*
 * Runs the Secret DJ feature end to end from its home module against the test server. Each test
 * gets a signed-in home whose presenter has chosen a venue, then opens the jukebox activity and
 * works through it by tapping visible text. Requesting a song first goes through the check-in
 * dialog in checkedInFor. Results are read from the server's queue and request log. Two tests
 * control the venue's play history on the server and restore or release it in finally so later
 * tests see the usual state. The helpers at the end find text depth-first, scroll it into view,
 * and climb to the nearest clickable parent before tapping.
 */
package com.elnono.secretdj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elnono.secretdj.ui.dialog.CheckInDialog;
import com.elnono.secretdj.ui.dialog.InformationDialog;
import com.elnono.secretdj.ui.fragment.SongDetailsFragment;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.MainFragment;
import start.AppRun;
import start.AppStartBase;

/** Secret DJ from its home module: the venue's jukebox, a song requested after checking in there, what the venue plays now. */
@RunWith(RobolectricTestRunner.class)
public class SecretDjTest extends AppStartBase {
    /**
     * Runs once per class, so every test's home screen includes the Secret DJ module.
     */
    @BeforeClass
    public static void addModule() {
        server.addHomeModule("mod-secretdj");
    }

    /** The home screen once it knows the venue nearby, which the jukebox plays at. */
    private static MainActivity home() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        MainFragment main = AppRun.fragment(home, MainFragment.class);
        // The jukebox plays at the selected venue, so nothing is opened until the presenter has
        // one.
        AppRun.await(() -> main.getPresenter().getSelectedLocation() != null);
        return home;
    }

    /** The jukebox, opened from its home module. */
    private static SecretDjActivity jukebox() throws Exception {
        MainActivity home = home();
        tap(home.getWindow().getDecorView(), home.getString(R.string.secret_dj_module_logged_in));
        // follow waits for the activity the tap started and returns it.
        return AppRun.follow(home, SecretDjActivity.class);
    }

    @Test
    public void aSongPickedFromTheJukeboxIsRequestedAtTheVenue() throws Exception {
        SecretDjActivity dj = jukebox();
        View details = checkedInFor(dj, "Harbour Lights");
        tap(details, dj.getString(R.string.secret_dj_request_song));

        AppRun.await(() -> dialog(dj, InformationDialog.TAG) != null);
        // The queue must hold exactly the one requested song.
        assertEquals(List.of("song-101"), AppRun.server.secretDjQueue("sdj-harbour"));
        shown(dialog(dj, InformationDialog.TAG).getWindow().getDecorView(), dj.getString(R.string.secret_dj_song_requested));
    }

    @Test
    public void aSongIsRequestedAfterTheAccountSignedInElsewhere() throws Exception {
        SecretDjActivity dj = jukebox();
        View details = checkedInFor(dj, "Northern Pier");
        // the server refuses the old token's signature and answers with the new token
        server.renewSecretDjTokens();
        tap(details, dj.getString(R.string.secret_dj_request_song));

        AppRun.await(() -> dialog(dj, InformationDialog.TAG) != null);
        assertTrue(AppRun.server.secretDjQueue("sdj-harbour").contains("song-102"));
    }

    @Test
    public void signingInToTheJukeboxPutsThePasswordInNoAddress() throws Exception {
        SecretDjActivity dj = jukebox();
        shown(dj.getWindow().getDecorView(), "Harbour Lights");
        // Every address the app requested while signing in is searched for the word "password".
        assertTrue(server.requestAddresses().stream().noneMatch(address -> address.contains("password")));
    }

    @Test
    public void theModulesNowPlayingShowsTheSongTheVenuePlays() throws Exception {
        MainActivity home = home();
        tap(home.getWindow().getDecorView(), "Now playing");
        SecretDjActivity dj = AppRun.follow(home, SecretDjActivity.class);
        AppRun.await(() -> AppRun.fragment(dj, SongDetailsFragment.class) != null);
        View details = AppRun.fragment(dj, SongDetailsFragment.class).getView();
        shown(details, dj.getString(R.string.secret_dj_now_playing));
        shown(details, "Pizza for Two");
    }

    @Test
    public void nowPlayingAtAVenueThatHasPlayedNothingYetShowsNoSong() throws Exception {
        // Clears the venue's played songs; finally puts back song-202 and song-101 even if the
        // test fails.
        server.setSecretDjPlayed("sdj-harbour");
        try {
            MainActivity home = home();
            // Counting asks before the tap lets the wait below see a new request rather than an
            // earlier one.
            long asked = playHistoryAsks();
            tap(home.getWindow().getDecorView(), "Now playing");
            SecretDjActivity dj = AppRun.follow(home, SecretDjActivity.class);
            AppRun.await(() -> playHistoryAsks() > asked);
            // Giving the answer a second to arrive shows that no song details appear afterwards.
            aSecondPasses();
            assertNull(AppRun.fragment(dj, SongDetailsFragment.class));
        } finally {
            server.setSecretDjPlayed("sdj-harbour", "song-202", "song-101");
        }
    }

    @Test
    public void leavingNowPlayingBeforeTheVenuesHistoryComesBackCrashesNothing() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The server holds its play-history answer until the latch is counted down.
        server.holdSecretDjPlayHistory(answer);
        try {
            MainActivity home = home();
            long asked = playHistoryAsks();
            tap(home.getWindow().getDecorView(), "Now playing");
            AppRun.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            // The activity is built from the started intent by hand, so the test owns its
            // controller and can destroy it.
            ActivityController<SecretDjActivity> dj = Robolectric.buildActivity(SecretDjActivity.class, shadowOf(home).getNextStartedActivity()).setup();
            AppRun.await(() -> playHistoryAsks() > asked);
            // the user leaves the screen while the server is still answering
            dj.pause().stop().destroy();
        } finally {
            // Counting down in finally releases the held answer even if a step above fails.
            answer.countDown();
        }
        // Runs the looper after release so the late answer reaches the destroyed screen; the test
        // passes if nothing throws.
        aSecondPasses();
    }

    /** How many times the server has been asked for a venue's play history. */
    private static long playHistoryAsks() {
        // Counts logged request addresses containing the play-history path.
        return server.requestAddresses().stream().filter(address -> address.contains("secretdj/playhistory")).count();
    }

    /** Runs the main looper for a second, in which an answer the server has sent comes back to the app. */
    private static void aSecondPasses() throws InterruptedException {
        // Uses wall-clock time because the held server answer arrives in real time, not looper
        // time.
        long end = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > end);
    }

    /** Opens the song and asks for it, which first checks the user in at the venue. */
    private static View checkedInFor(SecretDjActivity dj, String song) throws InterruptedException {
        tap(dj.getWindow().getDecorView(), song);
        AppRun.await(() -> AppRun.fragment(dj, SongDetailsFragment.class) != null);
        View details = AppRun.fragment(dj, SongDetailsFragment.class).getView();
        tap(details, dj.getString(R.string.secret_dj_request_song));
        AppRun.await(() -> dialog(dj, CheckInDialog.TAG) != null);
        // The positive button confirms the check-in; the wait then checks the profile really is
        // checked in.
        AppRun.tap(((AlertDialog) dialog(dj, CheckInDialog.TAG)).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await(() -> dj.getProfile().isCheckedIn());
        return details;
    }

    private static Dialog dialog(SecretDjActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /** Waits for the text and checks it is laid out, scrolled into view as a finger would. */
    private static View shown(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        // Assignment inside the condition keeps the found view for use after the wait.
        AppRun.await(() -> (found[0] = find(root, text)) != null);
        return scrolledTo(found[0]);
    }

    private static View scrolledTo(View view) throws InterruptedException {
        // true asks for the scroll to happen at once, without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.await(() -> AppRun.laidOut(view));
        return view;
    }

    /** Taps the control that the text lies on. */
    private static void tap(View root, String text) throws InterruptedException {
        // Text usually sits on a label inside the control, so the loop climbs parents until one
        // has a click listener.
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        AppRun.tap(scrolledTo(view));
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of the view's text, so a styled text matches the
        // same plain string; the search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
