/*
 * Replaces texts on the test server and checks that the screens show them: a dialog message behind
 * a home item, and a plural phrase split around a count on the stamp award dialog. Both tests
 * drive the UI as a user would, through AppRun's boot, tap, follow and await calls. They locate
 * views by walking the view tree with find or HomeTest.texts.
 */
package app.localization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elnono.tenants.tenantname.databinding.DialogPhysicalStampAwardBinding;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.award.ui.AwardStampCard;
import app.dialogs2.CustomDialog;
import app.main.HomeTest;
import app.main.MainFragment;
import app.ui.stamping.PhysicalStampAwardDialog;
import start.AppRun;
import start.AppStartBase;

/** The server's copy of the app's texts, under the keys of TextKey and PluralUnit, in place of the built-in ones. */
@RunWith(RobolectricTestRunner.class)
public class LocalizationTest extends AppStartBase {
    @Test
    public void theSignInRequiredDialogShowsTheServersText() throws Exception {
        // Set before boot, so the app loads the replaced text with the rest of its texts.
        server.setText("DIALOG_ACCOUNT_REQUIRED_MESSAGE", "Join the Porter club to order ahead.");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.skipBtn)));
        // Skipping sign-in leaves the user without an account, which is what leads the home item
        // to the account-required dialog.
        AppRun.tap(welcome.findViewById(R.id.skipBtn));
        MainActivity home = AppRun.follow(welcome, MainActivity.class);
        View root = home.getWindow().getDecorView();
        // Both conditions are needed: the main fragment can exist before its modules show the
        // item's text.
        AppRun.await(() -> AppRun.fragment(home, MainFragment.class) != null && HomeTest.texts(root).contains("Order ahead"));
        // Taps the first TextView whose whole text equals the label, not one that only contains
        // it.
        AppRun.tap(find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Order ahead")));
        // Waits until the dialog fragment has a view, since requireView on the next line throws
        // otherwise.
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null && AppRun.fragment(home, CustomDialog.class).getView() != null);
        View dialog = AppRun.fragment(home, CustomDialog.class).requireView();
        AppRun.await(() -> AppRun.laidOut(dialog.findViewById(R.id.description)));
        assertEquals("Join the Porter club to order ahead.", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void theStampCardCountsTheCardsWithTheServersPlural() throws Exception {
        // %s marks where the count goes; the dialog shows the text before and after it in two
        // separate views.
        server.setText("REWARD_PHYSICAL_STAMP_BURN_MESSAGE_PLURAL", "You have %s free coffees");
        String userId = AppRun.signIn("stamps@example.com");
        server.setAwardPoints(userId, "award-stamps", 25); // two full cards of ten
        MainActivity home = AppRun.boot(MainActivity.class);
        View root = home.getWindow().getDecorView();
        AppRun.await(() -> find(root, v -> v instanceof AwardStampCard) != null);
        View card = find(root, v -> v instanceof AwardStampCard);
        // Asks the ancestors to scroll the card fully into view at once; this does not page the
        // carousel, hence the loop below.
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        // The card must sit inside a ViewPager: the climb stops only there.
        View carousel = card;
        while (!(carousel instanceof ViewPager)) carousel = (View) carousel.getParent();
        for (int page = 0; !AppRun.laidOut(card) && page < 5; page++) { // the carousel swiped page by page until the card shows
            ((ViewPager) carousel).setCurrentItem(page, false);
            // Idling the main looper lets the page change lay out before laidOut is checked again;
            // pages 0 to 4 are tried at most.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRun.tap(card);
        AppRun.await(() -> AppRun.fragment(home, PhysicalStampAwardDialog.class) != null && AppRun.fragment(home, PhysicalStampAwardDialog.class).getView() != null);
        DialogPhysicalStampAwardBinding stamps = AppRun.fragment(home, PhysicalStampAwardDialog.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(stamps.switchModeButtonIv)); // the cards to burn are on the burn screen, behind the mode switch
        AppRun.tap(stamps.switchModeButtonIv);
        for (int reveal = 0; reveal < 2; reveal++) { // the switch's reveal and hide run on a render thread, which the host lacks: ended as their 300 ms end them
            // mRenderNode is a private View field, so it is read by reflection, and
            // endAllAnimators finishes its animators; the idle then runs the main-thread work due
            // by the animation's end. Two rounds cover the reveal and then the hide.
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(stamps.screenChangeOverlay, "mRenderNode"), "endAllAnimators");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // 25 points fill two cards of ten with five left over, so the counter is expected to read
        // 2.
        AppRun.await(() -> AppRun.laidOut(stamps.cardsCounterCounterPart) && stamps.cardsCounterCounterPart.getText().toString().equals("2"));
        // Joins both parts around the count with spaces, so this equals the server text with %s
        // replaced by 2, and differs if either part still holds the built-in text.
        assertEquals("You have 2 free coffees", stamps.cardsCounterLeftPart.getText() + " 2 " + stamps.cardsCounterRightPart.getText());
    }

    /** The first view in the tree that the test takes. */
    static View find(View v, Predicate<View> test) {
        // Depth first, preorder: the view itself is tested before its children, the first match in
        // child order wins, and null comes back when nothing matches.
        if (test.test(v)) return v;
        // The loop condition also covers views that are not ViewGroups, which get no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }
}
