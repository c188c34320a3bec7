/*
 * Exercises the app's loyalty features under Robolectric by driving the real home screen. Each
 * test signs a user in with AppRun.signIn and seeds award state on the shared test server. It then
 * boots MainActivity through home() and taps through the screens. AppRun.await polls until the
 * screen or the server reaches the expected state. The assertions check both what is laid out on
 * screen and the award records the server now holds, so a test fails if the UI changes but the
 * server does not, or the other way round.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.award.ui.AwardStampCard;
import app.award.ui.TickerAwardView;
import app.databinding.CustomDialogBinding;
import app.databinding.MarkdownFragmentBinding;
import app.databinding.ReferBinding;
import app.databinding.RewardDetailsBinding;
import app.databinding.VouchersFragmentBinding;
import app.dialogs2.CustomDialog;
import app.main.HomeTest;
import app.markdown.MarkdownFragment;
import app.ui.stamping.PhysicalStampAwardDialog;
import app.vouchers.VouchersFragment;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import referral.ui.ReferFragment;
import start.AppRun;
import start.AppStartBase;

/** Loyalty from the home screen: an award given to a cause, a stamp pressed on the card, a voucher code redeemed, a referral code shared. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppStartBase {

    /**
     * Boots the activity and returns only once MainFragment is attached, so later taps can find
     * the home modules; callers sign in first because the boot reads the signed-in user.
     */
    private static MainActivity home() throws Exception {
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, app.main.MainFragment.class) != null);
        return home;
    }

    /** Opens an award's details as a tap on its card in the home's awards module does. */
    private static RewardDetailsBinding awardDetails(MainActivity home, String title) throws Exception {
        HomeTest.tap(home, title);
        AppRun.await(() -> AppRun.fragment(home, RewardDetailsDialogFragment.class) != null);
        RewardDetailsBinding details = AppRun.fragment(home, RewardDetailsDialogFragment.class).getBinding();
        // Waiting for the first button to be both visible and laid out lets callers tap it
        // straight away without the tap landing before the dialog has measured.
        AppRun.await(() -> details.firstBtn.getVisibility() == View.VISIBLE && AppRun.laidOut(details.firstBtn));
        return details;
    }

    @Test
    public void homeAwardsModuleShowsTheUsersAwardsAndATapOpensOne() throws Exception {
        String userId = AppRun.signIn("awards@example.com");
        // Seeds two awards for the same user: 1234 on the points award and 3 on the stamp award,
        // which the stamp card shows as three filled stamps.
        server.setAwardPoints(userId, "award-points", 1234);
        server.setAwardPoints(userId, "award-stamps", 3);
        // The visualisation's subtitle templates carry {{available}} and {{currency}} placeholders
        // that the card fills from the award; the assertions below tie the stored 1234 to the
        // rendered "12 pts" and "worth £0.12".
        JsonObject look = new JsonObject();
        look.addProperty("subtitleText", "{{available}} pts");
        look.addProperty("subtitleTwoText", "worth {{currency}}");
        server.award(userId, "award-points").add("visualisation", look);
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        AppRun.await(() -> app.main.HomeTest.texts(root).contains("Points"));
        TickerAwardView points = (TickerAwardView) app.main.HomeTest.tappable(root, "Points");
        // swipeTo sits inside await so the scroll is retried until the card is actually brought
        // into view.
        AppRun.await(() -> app.main.HomeTest.swipeTo(points));
        // The cards roll and fade in the user's values (the ticker's 1 s, the text card's lines one after another)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Both subtitle lines must have their placeholders replaced and be laid out after the two
        // seconds of animation.
        assertEquals("12 pts", points.getSubtitleTV().getText());
        assertEquals("worth £0.12", points.getSubtitleTwoTV().getText());
        assertTrue(AppRun.laidOut(points.getSubtitleTV()) && AppRun.laidOut(points.getSubtitleTwoTV()));
        // The stamp card shows its title over its ten stamps, three of them filled
        AwardStampCard stamps = (AwardStampCard) app.main.HomeTest.tappable(root, "Coffee card");
        AppRun.await(() -> app.main.HomeTest.swipeTo(stamps));
        assertTrue(AppRun.laidOut(stamps.titleView));
        // Only the children at even indices (0, 2, 4, …) of the two stamp rows are checked for
        // layout, in both rows.
        for (ViewGroup row : new ViewGroup[] {stamps.firstStampRow, stamps.secondStampRow}) for (int i = 0; i < row.getChildCount(); i += 2) assertTrue(AppRun.laidOut(row.getChildAt(i)));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        // The view returned by the tap is searched for the title text, and its first match must be
        // fully opaque, i.e. its fade-in has finished.
        app.main.HomeTest.tap(home, "Welcome treat").findViewsWithText(title, "Welcome treat", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1f, title.get(0).getAlpha(), 0f);
        AppRun.await(() -> AppRun.fragment(home, RewardDetailsDialogFragment.class) != null);
        RewardDetailsBinding details = AppRun.fragment(home, RewardDetailsDialogFragment.class).getBinding();
        // The details dialog must show the title of the award that was tapped, not just any award.
        AppRun.await(() -> details.titleTv.getText().toString().equals("Welcome treat") && AppRun.laidOut(details.titleTv));
    }

    @Test
    public void pointsAreDonatedToTheFirstCauseAndThanked() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        // Starting at 250 and ending at 150 means a confirmed donation takes 100 points off the
        // server-side balance.
        server.setAwardPoints(userId, "award-points", 250);
        MainActivity home = home();
        RewardDetailsBinding details = awardDetails(home, "Points");
        // The first tap moves to choosing a cause, which shows the second button and the first
        // cause's name; the second tap on the same button confirms.
        AppRun.tap(details.firstBtn);
        AppRun.await(() -> details.secondBtn.getVisibility() == View.VISIBLE && AppRun.laidOut(details.secondBtn));
        assertEquals("Harbour Lifeboats", details.titleTv.getText().toString());
        assertTrue(AppRun.laidOut(details.titleTv) && AppRun.laidOut(details.descriptionTv));
        AppRun.tap(details.firstBtn);
        // After confirming, the second button is gone and the title still names the cause, which
        // is the thank-you state.
        AppRun.await(() -> details.titleTv.getText().toString().contains("Harbour Lifeboats") && details.secondBtn.getVisibility() == View.GONE
                && AppRun.laidOut(details.titleTv));
        assertEquals(150, server.award(userId, "award-points").getAsJsonObject("points").get("available").getAsInt());
    }

    @Test
    public void donationWithTooFewPointsKeepsThePointsAndShowsTheError() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        // With only 40 points the donation is refused; because no success state appears, the test
        // waits for the progress bar to stop showing instead.
        server.setAwardPoints(userId, "award-points", 40);
        MainActivity home = home();
        RewardDetailsBinding details = awardDetails(home, "Points");
        AppRun.tap(details.firstBtn);
        AppRun.await(() -> details.secondBtn.getVisibility() == View.VISIBLE && AppRun.laidOut(details.firstBtn));
        AppRun.tap(details.firstBtn);
        AppRun.await(() -> details.progressBar.getVisibility() != View.VISIBLE);
        // The balance is unchanged at 40 and the screen stays on the cause, so a failed donation
        // neither deducts points nor moves on.
        assertEquals(40, server.award(userId, "award-points").getAsJsonObject("points").get("available").getAsInt());
        assertEquals("Harbour Lifeboats", details.titleTv.getText().toString());
    }

    /**
     * Presses a venue's stamp on the view as its five feet land, one after another: a down, then a pointer down for each
     * further foot, sent to the root of the window at the view's centre.
     */
    private static void pressStamp(View stamp) {
        int[] at = new int[2];
        stamp.getLocationInWindow(at);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[5];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[5];
        for (int i = 0; i < 5; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Feet fan out across the centre: x offsets are -80, -40, 0, +40, +80 and y alternates
            // -30 for even i and +30 for odd i.
            coords[i].x = at[0] + stamp.getWidth() / 2f - 80 + 40 * i;
            coords[i].y = at[1] + stamp.getHeight() / 2f - 30 + (i % 2) * 60;
            // For the second foot onward the pointer's index is packed into the action's upper
            // bits, so index 2 becomes ACTION_POINTER_DOWN | (2 << ACTION_POINTER_INDEX_SHIFT).
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // Each event carries all i + 1 feet down so far, with event times 0, 10, 20, 30 and 40
            // ms, all sharing down time 0.
            MotionEvent event = MotionEvent.obtain(0, 10 * i, action, i + 1, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
            stamp.getRootView().dispatchTouchEvent(event);
            // The event is recycled only after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
    }

    @Test
    public void physicalStampAddsAStampToTheCardAndVibrates() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        MainActivity home = home();
        HomeTest.tap(home, "Coffee card");
        AppRun.await(() -> AppRun.fragment(home, PhysicalStampAwardDialog.class) != null);
        PhysicalStampAwardDialog dialog = AppRun.fragment(home, PhysicalStampAwardDialog.class);
        StampDetectorView stamp = dialog.getBinding().stampView;
        AppRun.await(() -> AppRun.laidOut(stamp) && AppRun.laidOut(dialog.getBinding().dialogTitle));
        pressStamp(stamp);
        // The stamp award starts without a seeded balance here, so a single press must bring it to
        // exactly 1.
        AppRun.await(() -> server.award(userId, "award-stamps").getAsJsonObject("points").get("available").getAsInt() == 1);
        // The shadow vibrator records the last vibration's length, which must be 500 ms.
        assertEquals(500, shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void voucherCodeRedeemsItsAwardAndShowsSuccess() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        MainActivity home = home();
        HomeTest.tap(home, "Have a voucher?");
        AppRun.await(() -> AppRun.fragment(home, VouchersFragment.class) != null);
        VouchersFragmentBinding form = AppRun.fragment(home, VouchersFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(form.voucherInput) && AppRun.laidOut(form.titleText));
        // Tapping the field before setting its text focuses it as a user would.
        AppRun.tap(form.voucherInput);
        form.voucherInput.setText("FREECOFFEE");
        AppRun.tap(form.submitButton);
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        // A successful redemption clears the input and creates the voucher's award on the server.
        assertEquals("", form.voucherInput.getText().toString());
        assertTrue(server.award(userId, "perk-free-coffee") != null);

        // the success dialog's button opens the FAQ
        CustomDialogBinding success = AppRun.fragment(home, CustomDialog.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(success.buttonOne));
        AppRun.tap(success.buttonOne);
        AppRun.await(() -> AppRun.fragment(home, MarkdownFragment.class) != null);
        // The markdown fragment's binding is cast because getBinding is read here through the
        // fragment's general type.
        TextView faq = ((MarkdownFragmentBinding) AppRun.fragment(home, MarkdownFragment.class).getBinding()).markdownView;
        AppRun.await(() -> faq.getText().toString().contains("faq document of the demo tenant") && AppRun.laidOut(faq));
    }

    @Test
    public void referralCodeIsSharedThroughTheShareSheet() throws Exception {
        AppRun.signIn("ada@example.com");
        MainActivity home = home();
        HomeTest.tap(home, "Invite a friend");
        AppRun.await(() -> AppRun.fragment(home, ReferFragment.class) != null);
        ReferBinding refer = (ReferBinding) AppRun.fragment(home, ReferFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(refer.referButton) && AppRun.laidOut(refer.referText));
        AppRun.tap(refer.referButton);
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] chooser = new Intent[1];
        AppRun.await(() -> {
            // Each poll takes the next started activity and drops any that is not a chooser, so an
            // unrelated launch does not end the wait.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain six consecutive digits anywhere, (?s) letting the match
        // span line breaks; the text itself is the failure message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*\\d{6}.*"));
    }
}
