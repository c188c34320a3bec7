package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.dorvono.peppersdk.model.awards.Award;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.award.ui.TickerAwardView;
import app.databinding.ReferBinding;
import app.databinding.RewardDetailsBinding;
import app.databinding.VouchersFragmentBinding;
import app.dialogs2.CustomDialog;
import app.ui.stamping.PhysicalStampAwardDialog;
import app.vouchers.VouchersFragment;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import referral.ui.ReferFragment;
import start.AppRun;
import start.AppStartBase;

/** Loyalty from the home screen: an award given to a cause, a stamp pressed on the card, a voucher code redeemed, a referral code shared. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppStartBase {

    private static MainActivity home(String userId) throws Exception {
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, app.main.MainFragment.class) != null);
        return home;
    }

    /** Opens an award's details as a tap on its card does, with the award as GET awards gives it. */
    private static RewardDetailsBinding awardDetails(MainActivity home, String userId, String awardId) throws Exception {
        Award award = new Gson().fromJson(server.award(userId, awardId), Award.class);
        home.getNavigationCallback().showAwardDetail(award);
        AppRun.await(() -> AppRun.fragment(home, RewardDetailsDialogFragment.class) != null);
        RewardDetailsBinding details = AppRun.fragment(home, RewardDetailsDialogFragment.class).getBinding();
        AppRun.await(() -> details.firstBtn.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void homeAwardsModuleShowsTheUsersAwardsAndATapOpensOne() throws Exception {
        String userId = AppRun.signIn("awards@example.com");
        server.setAwardPoints(userId, "award-points", 1234);
        JsonObject look = new JsonObject();
        look.addProperty("subtitleText", "{{available}} pts");
        look.addProperty("subtitleTwoText", "worth {{currency}}");
        server.award(userId, "award-points").add("visualisation", look);
        MainActivity home = home(userId);
        View root = home.getWindow().getDecorView();
        AppRun.await(() -> app.main.HomeTest.texts(root).contains("Points"));
        TickerAwardView points = (TickerAwardView) app.main.HomeTest.tappable(root, "Points");
        AppRun.await(() -> app.main.HomeTest.swipeTo(points));
        // The cards roll and fade in the user's values (the ticker's 1 s, the text card's lines one after another)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("12 pts", points.getSubtitleTV().getText());
        assertEquals("worth £0.12", points.getSubtitleTwoTV().getText());
        assertTrue(AppRun.laidOut(points.getSubtitleTV()) && AppRun.laidOut(points.getSubtitleTwoTV()));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        app.main.HomeTest.tap(home, "Welcome treat").findViewsWithText(title, "Welcome treat", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1f, title.get(0).getAlpha(), 0f);
        AppRun.await(() -> AppRun.fragment(home, RewardDetailsDialogFragment.class) != null);
        RewardDetailsBinding details = AppRun.fragment(home, RewardDetailsDialogFragment.class).getBinding();
        AppRun.await(() -> details.titleTv.getText().toString().equals("Welcome treat"));
    }

    @Test
    public void pointsAreDonatedToTheFirstCauseAndThanked() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        server.setAwardPoints(userId, "award-points", 250);
        MainActivity home = home(userId);
        RewardDetailsBinding details = awardDetails(home, userId, "award-points");
        details.firstBtn.performClick();
        AppRun.await(() -> details.secondBtn.getVisibility() == View.VISIBLE);
        assertEquals("Harbour Lifeboats", details.titleTv.getText().toString());
        details.firstBtn.performClick();
        AppRun.await(() -> details.titleTv.getText().toString().contains("Harbour Lifeboats") && details.secondBtn.getVisibility() == View.GONE);
        assertEquals(150, server.award(userId, "award-points").getAsJsonObject("points").get("available").getAsInt());
    }

    @Test
    public void donationWithTooFewPointsKeepsThePointsAndShowsTheError() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        server.setAwardPoints(userId, "award-points", 40);
        MainActivity home = home(userId);
        RewardDetailsBinding details = awardDetails(home, userId, "award-points");
        details.firstBtn.performClick();
        AppRun.await(() -> details.secondBtn.getVisibility() == View.VISIBLE);
        details.firstBtn.performClick();
        AppRun.await(() -> details.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(40, server.award(userId, "award-points").getAsJsonObject("points").get("available").getAsInt());
        assertEquals("Harbour Lifeboats", details.titleTv.getText().toString());
    }

    /** Five fingers landing one after another, as a venue's stamp presses them: the last snapshot holds all five. */
    private static MotionEvent fiveFingers() {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[5];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[5];
        for (int i = 0; i < 5; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 40 * i;
            coords[i].y = 300 + (i % 2) * 60;
        }
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (4 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 5, properties, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void physicalStampAddsAStampToTheCardAndVibrates() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        MainActivity home = home(userId);
        home.getNavigationCallback().showAwardInfo(new Gson().fromJson(server.award(userId, "award-stamps"), Award.class));
        AppRun.await(() -> AppRun.fragment(home, PhysicalStampAwardDialog.class) != null);
        StampDetectorView stamp = AppRun.fragment(home, PhysicalStampAwardDialog.class).getBinding().stampView;
        stamp.dispatchTouchEvent(fiveFingers());
        AppRun.await(() -> server.award(userId, "award-stamps").getAsJsonObject("points").get("available").getAsInt() == 1);
        assertEquals(500, shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void voucherCodeRedeemsItsAwardAndShowsSuccess() throws Exception {
        String userId = AppRun.signIn("ada@example.com");
        MainActivity home = home(userId);
        home.getNavigationCallback().showHelpPage();
        AppRun.await(() -> AppRun.fragment(home, VouchersFragment.class) != null);
        VouchersFragment vouchers = AppRun.fragment(home, VouchersFragment.class);
        VouchersFragmentBinding form = vouchers.getBinding();
        form.voucherInput.setText("FREECOFFEE");
        form.submitButton.performClick();
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        assertEquals("", form.voucherInput.getText().toString());
        assertTrue(server.award(userId, "perk-free-coffee") != null);
    }

    @Test
    public void referralCodeIsSharedThroughTheShareSheet() throws Exception {
        MainActivity home = home(AppRun.signIn("ada@example.com"));
        home.getNavigationCallback().showCheckout();
        AppRun.await(() -> AppRun.fragment(home, ReferFragment.class) != null);
        ((ReferBinding) AppRun.fragment(home, ReferFragment.class).getBinding()).referButton.performClick();
        Intent[] chooser = new Intent[1];
        AppRun.await(() -> {
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*\\d{6}.*"));
    }
}
