/*
 * Robolectric tests that drive the signed-in app from its home activity through the account area,
 * tapping views as a finger does and then checking either what reached the fake backend through
 * the static server field or what the screen shows. Each test starts with home(), which signs in,
 * boots the main activity and stores the new user's id in a field that the later server lookups
 * read. Screens are reached through chained helpers: account() forces the refresh-failure dialog
 * to reach the account screen, section() taps a menu row there, and dialogButton() answers the
 * shared dialog. Every wait polls with AppRun.await until its condition holds.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.theporter.app.R;
import com.yalantis.ucrop.UCrop;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import about.AboutFragment;
import addaccount.AddSecondaryCredentialFragment;
import app.account.UserDetailsFragment;
import app.dialogs.SetDefaultTipAmountDialog;
import app.dialogs2.CustomDialog;
import app.gdpr.GdprFragment;
import app.main.MainFragment;
import app.markdown.MarkdownFragment;
import app.main.dob_enrollment.DOBEnrollmentDialog;
import app.preferences.ui.PreferencesFragment;
import start.AppRun;
import start.AppStartBase;

/** The account area's jobs from the home screen: account menu, user details, preferences, consent, birthdate, second credential, avatar, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppStartBase {
    /**
     * Set by each home() call, and read by every server lookup in the tests, so home() must run
     * before any of them.
     */
    private String userId;

    @Test
    public void accountMenuOpensUserDetails() throws Exception {
        MainActivity home = home(true);
        AccountFragment account = account(home);
        View screen = account.requireView();
        // Waits until the greeting carries the seeded full name and the credential row is laid
        // out, because the profile fills in after the screen opens.
        AppRun.await(() -> "Welcome Ada Lovelace".equals(text(screen, R.id.fullNameTv)) && AppRun.laidOut(screen.findViewById(R.id.credentialTv)));
        // Each of these rows must be laid out, not merely present, once the screen is ready.
        for (int row : new int[] {R.id.avatarIv, R.id.fullNameTv, R.id.aboutTv, R.id.actionBtn}) assertTrue(AppRun.laidOut(screen.findViewById(row)));
        // Uses the overload that takes the account screen already open, so the refresh-failure
        // route is not taken a second time.
        UserDetailsFragment details = section(home, account, R.string.menu_user_details, UserDetailsFragment.class);
        AppRun.await(() -> "Lovelace".equals(text(details.requireView(), R.id.lastNameEt)) && AppRun.laidOut(details.requireView().findViewById(R.id.lastNameEt)));
    }

    @Test
    public void userDetailsSavesEditedName() throws Exception {
        MainActivity home = home(true);
        UserDetailsFragment details = section(home, R.string.menu_user_details, UserDetailsFragment.class);
        // Waits until the loaded profile has filled the form before the name is edited.
        AppRun.await(() -> "Ada".equals(text(details.requireView(), R.id.firstNameEt)));
        ((TextView) details.requireView().findViewById(R.id.firstNameEt)).setText("Grace");
        View save = details.requireView().findViewById(R.id.submit);
        // Save can be tapped only once the edit has enabled it and the button is on screen.
        AppRun.await(() -> save.isEnabled() && AppRun.laidOut(save));
        AppRun.tap(save);
        // The change is checked in the backend's stored profile, not in the form.
        AppRun.await(() -> "Grace".equals(server.profile(userId).get("firstName").getAsString()));
    }

    @Test
    public void userDetailsSaveNeedsBothNames() throws Exception {
        MainActivity home = home(true);
        UserDetailsFragment details = section(home, R.string.menu_user_details, UserDetailsFragment.class);
        AppRun.await(() -> "Ada".equals(text(details.requireView(), R.id.firstNameEt)));
        ((TextView) details.requireView().findViewById(R.id.firstNameEt)).setText("Grace");
        View save = details.requireView().findViewById(R.id.submit);
        // With both names filled, the edit enables save.
        AppRun.await(save::isEnabled);
        ((TextView) details.requireView().findViewById(R.id.lastNameEt)).setText(" ");
        // A last name of a single space counts as empty, so save must turn disabled again.
        AppRun.await(() -> !save.isEnabled());
    }

    @Test
    public void deletingTheAccountRestartsTheAppSignedOut() throws Exception {
        MainActivity home = home(true);
        UserDetailsFragment details = section(home, R.string.menu_user_details, UserDetailsFragment.class);
        tapWhenLaidOut(details.requireView().findViewById(R.id.deleteAccountBtn));
        // Answers the confirmation dialog with its second button, which this test uses to confirm
        // the deletion.
        dialogButton(home, R.id.buttonTwo);
        // Both the backend profile and the local signed-in state must be gone for the test to
        // pass.
        AppRun.await(() -> server.profile(userId) == null);
        AppRun.await(() -> !storage(home).isLoggedIn());
    }

    @Test
    public void preferencesMarketingToggleIsSaved() throws Exception {
        MainActivity home = home(true);
        PreferencesFragment preferences = section(home, R.string.menu_preferences, PreferencesFragment.class);
        tapWhenLaidOut(preferences.requireView().findViewById(R.id.receiveMarketingSwitch));
        // Waits for the key to appear with a non-null value before reading it, since the saved
        // flag reaches the backend asynchronously.
        AppRun.await(() -> has(server.profile(userId), "hasAgreedToReceiveMarketing"));
        assertTrue(server.profile(userId).get("hasAgreedToReceiveMarketing").getAsBoolean());
    }

    @Test
    public void preferencesDefaultTipIsSaved() throws Exception {
        MainActivity home = home(true);
        PreferencesFragment preferences = section(home, R.string.menu_preferences, PreferencesFragment.class);
        TextView amount = preferences.requireView().findViewById(R.id.defaultTipAmountTv);
        // The seeded default tip shows as 10% before any change.
        AppRun.await(() -> "10%".equals(amount.getText().toString()));
        tapWhenLaidOut(amount);
        AppRun.await(() -> resumed(AppRun.fragment(home, SetDefaultTipAmountDialog.class)));
        View picker = AppRun.fragment(home, SetDefaultTipAmountDialog.class).requireView();
        ((ExtendedNumberPicker) picker.findViewById(R.id.amountPicker)).setValue(2);
        tapWhenLaidOut(picker.findViewById(R.id.setButton));
        AppRun.await(() -> has(server.profile(userId), "defaultTip") && "15%".equals(amount.getText().toString()));
        // The backend stores the tip as the integer 15 under defaultTip.amount.
        assertEquals(15, server.profile(userId).getAsJsonObject("defaultTip").get("amount").getAsInt());
    }

    @Test
    public void consentPromptSavesConsentAndHomeShowsAgain() throws Exception {
        // With false, home() removes the stored share-data consent before boot, so home shows the
        // consent prompt and home() does not wait for the main fragment.
        MainActivity home = home(false);
        AppRun.await(() -> resumed(AppRun.fragment(home, GdprFragment.class)));
        View gdpr = AppRun.fragment(home, GdprFragment.class).requireView();
        View submit = gdpr.findViewById(R.id.submit);
        AppRun.await(() -> AppRun.laidOut(submit));
        // Submit stays disabled until the data-use choice is ticked.
        assertFalse(submit.isEnabled());
        AppRun.tap(gdpr.findViewById(R.id.gdpr_use_data));
        AppRun.tap(submit);
        AppRun.await(() -> has(server.profile(userId), "hasAgreedToShareData"));
        assertTrue(server.profile(userId).get("hasAgreedToShareData").getAsBoolean());
        // The prompt took home's place; closing it brings home back, whose avatar opens the consent screen again
        AppRun.await(() -> resumed(AppRun.fragment(home, MainFragment.class)) && AppRun.laidOut(home.findViewById(R.id.avatar)));
        assertFalse(home.isFinishing());
        AppRun.tap(home.findViewById(R.id.avatar));
        AppRun.await(() -> resumed(AppRun.fragment(home, GdprFragment.class)) && AppRun.laidOut(AppRun.fragment(home, GdprFragment.class).requireView().findViewById(R.id.submit)));
    }

    @Test
    public void birthdatePromptSavesAnAdultBirthdate() throws Exception {
        // Age requests are turned on in the fake tenant settings for this test only, and the
        // finally block turns them off again so later tests see them off.
        JsonObject app = server.tenantSettings().getAsJsonObject("app");
        app.addProperty("ageRequestEnabled", true);
        try {
            MainActivity home = home(true);
            AppRun.await(() -> resumed(AppRun.fragment(home, DOBEnrollmentDialog.class)));
            DOBEnrollmentDialog dialog = AppRun.fragment(home, DOBEnrollmentDialog.class);
            View submit = dialog.requireView().findViewById(R.id.submitBtn);
            // The date picker hands the picked day to the presenter; a child's birthdate keeps submit disabled
            dialog.getPresenter().setDate(day(2020, Calendar.MARCH, 1));
            AppRun.await(() -> !submit.isEnabled());
            // An adult birthdate enables submit.
            dialog.getPresenter().setDate(day(1990, Calendar.MAY, 17));
            AppRun.await(() -> submit.isEnabled() && AppRun.laidOut(submit));
            AppRun.tap(submit);
            AppRun.await(() -> has(server.profile(userId), "birthdate"));
            // Only the date prefix is compared, so any time part stored after the date does not
            // matter.
            assertTrue(server.profile(userId).get("birthdate").getAsString().startsWith("1990-05-17"));
        } finally {
            app.addProperty("ageRequestEnabled", false);
        }
    }

    @Test
    public void secondEmailIsAddedAndVerified() throws Exception {
        MainActivity home = home(true);
        UserDetailsFragment details = section(home, R.string.menu_user_details, UserDetailsFragment.class);
        // addCredential types the address and confirms step one, which makes the backend issue a
        // verification code for it.
        AddSecondaryCredentialFragment add = addCredential(home, details, "ada.work@example.com");
        // The code is read from the fake backend, as a user would read it from their inbox, and
        // then typed into step two.
        AppRun.await(() -> server.verificationCode("ada.work@example.com") != null);
        ((TextView) add.requireView().findViewById(R.id.step2Input)).setText(server.verificationCode("ada.work@example.com"));
        View confirm = add.requireView().findViewById(R.id.step2Confirmation);
        AppRun.await(() -> confirm.isEnabled() && AppRun.laidOut(confirm));
        AppRun.tap(confirm);
        // Passes once that credential's isVerified flag is true on the backend user.
        AppRun.await(() -> verified(server.user(userId), "ada.work@example.com"));
    }

    @Test
    public void secondEmailInUseShowsTheBackendError() throws Exception {
        // Seeds another user who already owns the address, so adding it as a second credential
        // must fail.
        server.seedUser("grace@example.com", "secret-2", "Grace", "Hopper");
        MainActivity home = home(true);
        UserDetailsFragment details = section(home, R.string.menu_user_details, UserDetailsFragment.class);
        addCredential(home, details, "grace@example.com");
        // The backend's error message must appear in a dialog.
        AppRun.await(() -> shows(home, "This credential is already in use"));
    }

    @Test
    public void phoneNumberIsCheckedAgainstTheTenantsRegion() throws Exception {
        MainActivity home = home(true);
        // The external-loyalty CTA asks a user who has no phone for one through this navigator call
        home.getNavigationCallback().addSecondaryPhone().subscribe(() -> { }, e -> { });
        // The subscription's outcome is ignored, because only the screen it opens matters here.
        AppRun.await(() -> resumed(AppRun.fragment(home, AddSecondaryCredentialFragment.class)));
        AddSecondaryCredentialFragment add = AppRun.fragment(home, AddSecondaryCredentialFragment.class);
        TextView input = add.requireView().findViewById(R.id.step1Input);
        View confirm = add.requireView().findViewById(R.id.step1Confirmation);
        input.setText("+1 202 555 0143");
        // A number written in another region's format keeps confirm disabled.
        AppRun.await(() -> !confirm.isEnabled());
        input.setText("07400 123456");
        // A number in the tenant region's national format is accepted and enables confirm.
        AppRun.await(confirm::isEnabled);
        tapWhenLaidOut(confirm);
        // The backend issues the code under the number exactly as it was typed.
        AppRun.await(() -> server.verificationCode("07400 123456") != null);
    }

    @Test
    public void aboutGetInTouchWritesToTheFeedbackAddress() throws Exception {
        MainActivity home = home(true);
        // About is a row of the account screen, which is reached through account().
        tapWhenLaidOut(account(home).requireView().findViewById(R.id.aboutTv));
        AppRun.await(() -> resumed(AppRun.fragment(home, AboutFragment.class)));
        View about = AppRun.fragment(home, AboutFragment.class).requireView();
        // Each of these rows must be laid out, and the loop waits for them one after another.
        for (int row : new int[] {R.id.faqTv, R.id.termsTv, R.id.privacyTv, R.id.versionTv}) AppRun.await(() -> AppRun.laidOut(about.findViewById(row)));
        AppRun.tap(about.findViewById(R.id.getInTouchTv));
        // Robolectric's shadow records started activities instead of launching them, so the test
        // waits for the next one to be recorded.
        AppRun.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The email goes out through a chooser, whose wrapped intent carries the tenant's feedback
        // address as its data's scheme-specific part.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("feedback@tenant-demo.invalid", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
    }

    @Test
    public void aboutTermsShowsTheTenantsTerms() throws Exception {
        MainActivity home = home(true);
        tapWhenLaidOut(account(home).requireView().findViewById(R.id.aboutTv));
        AppRun.await(() -> resumed(AppRun.fragment(home, AboutFragment.class)));
        tapWhenLaidOut(AppRun.fragment(home, AboutFragment.class).requireView().findViewById(R.id.termsTv));
        // Polls until the markdown screen exists, has a view and shows the tenant's terms text,
        // and the null checks keep the poll from throwing while it loads.
        AppRun.await(() -> {
            MarkdownFragment terms = AppRun.fragment(home, MarkdownFragment.class);
            return terms != null && terms.getView() != null && find((ViewGroup) terms.getView(), "This is the terms document of the demo tenant.") != null;
        });
    }

    @Test
    public void accountLogoutAsksForConfirmationThenSignsOut() throws Exception {
        MainActivity home = home(true);
        // actionBtn is the account screen's logout button, and the first dialog button confirms
        // the logout.
        tapWhenLaidOut(account(home).requireView().findViewById(R.id.actionBtn));
        dialogButton(home, R.id.buttonOne);
        AppRun.await(() -> !storage(home).isLoggedIn());
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        MainActivity home = home(true);
        // Grants storage read permission up front so that no permission prompt interrupts the
        // gallery path.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tapWhenLaidOut(account(home).requireView().findViewById(R.id.avatarIv));
        // The second button of the picture-source dialog is the choice this test uses to go to the
        // gallery.
        dialogButton(home, R.id.buttonTwo);
        // The gallery hands back a picked image, then the crop screen writes the square it cut to the file it was given
        Uri picked = Uri.fromFile(png(new java.io.File(home.getCacheDir(), "picked.png")));
        // Returns the picked image as the gallery's result, after which the app starts the crop
        // screen for a result.
        answer(home, new Intent().setData(picked));
        // The crop request carries the output URI that the cropped file must be written to.
        Intent crop = shadowOf(home).peekNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes a real PNG at that path so that a file exists there when the crop result comes
        // back.
        png(new java.io.File(cropped.getPath()));
        answer(home, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Passes once the backend user reports a profile photo.
        AppRun.await(() -> server.user(userId).get("hasProfilePhoto").getAsBoolean());
    }

    /**
     * Signs in a fresh user on each call and records its id, and with consented false it removes
     * the share-data flag from the server profile before boot.
     */
    private MainActivity home(boolean consented) throws InterruptedException {
        userId = AppRun.signIn("ada@example.com");
        if (!consented) server.profile(userId).remove("hasAgreedToShareData");
        MainActivity home = AppRun.boot(MainActivity.class);
        // Home settles on the main fragment only when consent is stored, so without it the caller
        // waits for the consent prompt itself.
        if (consented) AppRun.await(() -> AppRun.fragment(home, MainFragment.class) != null);
        return home;
    }

    /**
     * The account screen as a user reaches it from home: by the Skip button of the dialog that home shows when a pull
     * to refresh cannot fetch the app layout (home keeps the layout it has).
     */
    private static AccountFragment account(MainActivity home) throws Exception {
        // Layout fetches are down only for the pull, so the refresh fails and home shows its
        // dialog, and the finally block restores them even if the pull or the tap throws.
        server.setLayoutsDown(true);
        try {
            pull(home);
            // buttonTwo is that dialog's Skip button.
            dialogButton(home, R.id.buttonTwo);
        } finally {
            server.setLayoutsDown(false);
        }
        AppRun.await(() -> resumed(AppRun.fragment(home, AccountFragment.class)));
        return AppRun.fragment(home, AccountFragment.class);
    }

    /**
     * Pulls home down from the top of its content as a finger does, past the distance that refreshes it. Robolectric ends
     * the spinner's settling animation without telling the spinner view, so the test tells it, as Android does.
     */
    private static void pull(MainActivity home) throws Exception {
        SwipeRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        AppRun.await(() -> refresh.isEnabled() && AppRun.laidOut(refresh));
        // Window coordinates of the refresh layout's top-left corner, used to aim the touches.
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // Thirteen events: a down at i=0, eleven moves and an up at i=12, each 20 ms later and 25
        // px lower than the one before, so the finger ends 300 px below where it started after 240
        // ms.
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event sits at the layout's horizontal centre in window coordinates, and
            // dispatching from the root view lets normal touch routing carry it to the layout.
            MotionEvent event = MotionEvent.obtain(now, now + 20 * i, action, at[0] + refresh.getWidth() / 2f, at[1] + 10 + 25 * i, 0);
            refresh.getRootView().dispatchTouchEvent(event);
            // Each obtained event goes back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        // The pull must have started a refresh, otherwise the distance was too short to count.
        assertTrue(refresh.isRefreshing());
        // View.onAnimationEnd is protected, so it is reached by reflection and made accessible.
        java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // The layout's ImageView children are taken to be the spinner view that the javadoc
        // describes.
        for (int i = 0; i < refresh.getChildCount(); i++) if (refresh.getChildAt(i) instanceof android.widget.ImageView) ended.invoke(refresh.getChildAt(i));
    }

    /** Taps the account menu's row with the given title and waits for the screen it opens. */
    public static <F extends Fragment> F section(MainActivity home, int title, Class<F> screen) throws Exception {
        // Opens the account screen first through the refresh-failure route, so every call goes
        // through that dialog again.
        return section(home, account(home), title, screen);
    }

    private static <F extends Fragment> F section(MainActivity home, AccountFragment account, int title, Class<F> screen) throws InterruptedException {
        RecyclerView rows = account.requireView().findViewById(R.id.accountSectionsRv);
        // The row is matched by its title text, resolved from the string resource.
        String text = account.getString(title);
        // A row below the list's fold is scrolled up as a finger would
        AppRun.await(() -> {
            View row = find(rows, text);
            // A row counts as reachable only when it is laid out and lies wholly inside the list's
            // visible height, otherwise the list scrolls by half its height and the poll tries
            // again.
            if (row != null && AppRun.laidOut(row) && row.getTop() >= 0 && row.getBottom() <= rows.getHeight()) return true;
            rows.scrollBy(0, rows.getHeight() / 2);
            return false;
        });
        AppRun.tap(find(rows, text));
        AppRun.await(() -> resumed(AppRun.fragment(home, screen)));
        return AppRun.fragment(home, screen);
    }

    /**
     * Returns the credential screen once step one is confirmed, so the caller can go on to step
     * two or check for the error.
     */
    private static AddSecondaryCredentialFragment addCredential(MainActivity home, UserDetailsFragment details, String email) throws InterruptedException {
        tapWhenLaidOut(details.requireView().findViewById(R.id.addSecondaryCredentialBtn));
        AppRun.await(() -> resumed(AppRun.fragment(home, AddSecondaryCredentialFragment.class)));
        AddSecondaryCredentialFragment fragment = AppRun.fragment(home, AddSecondaryCredentialFragment.class);
        ((TextView) fragment.requireView().findViewById(R.id.step1Input)).setText(email);
        View confirm = fragment.requireView().findViewById(R.id.step1Confirmation);
        // Confirm is enabled only once the typed value is accepted.
        AppRun.await(confirm::isEnabled);
        tapWhenLaidOut(confirm);
        return fragment;
    }

    /**
     * Waits for the shared dialog fragment to be resumed, then taps one of its buttons by id.
     */
    private static void dialogButton(MainActivity home, int button) throws InterruptedException {
        AppRun.await(() -> resumed(AppRun.fragment(home, CustomDialog.class)));
        tapWhenLaidOut(AppRun.fragment(home, CustomDialog.class).requireView().findViewById(button));
    }

    /** Waits until the view is laid out on screen, then taps it as a finger does. */
    private static void tapWhenLaidOut(View view) throws InterruptedException {
        AppRun.await(() -> AppRun.laidOut(view));
        AppRun.tap(view);
    }

    private static app.api.service.PepperStorageHelper storage(MainActivity home) {
        // The storage helper is held by the application object, so this cast requires the tenant
        // application class to be the one running.
        return ((com.elnono.tenants.tenantname.TenantApplication) home.getApplication()).getStorageHelper();
    }

    private static boolean resumed(Fragment fragment) {
        // A null fragment counts as not resumed, so polls can call this before the fragment
        // exists.
        return fragment != null && fragment.isResumed();
    }

    private static String text(View screen, int id) {
        CharSequence text = ((TextView) screen.findViewById(id)).getText();
        return text == null ? null : text.toString();
    }

    private static boolean has(JsonObject object, String key) {
        // A key that is present with a JSON null value counts as absent.
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static boolean verified(JsonObject user, String credential) {
        // Scans the user's credentials for the one whose id matches, and a credential that is not
        // found counts as unverified.
        for (JsonElement c : user.getAsJsonArray("credentials")) {
            JsonObject o = c.getAsJsonObject();
            if (credential.equals(o.get("id").getAsString())) return o.get("isVerified").getAsBoolean();
        }
        return false;
    }

    /** Whether a dialog shown anywhere in the activity holds the text. */
    private static boolean shows(MainActivity home, String text) {
        // Only the CustomDialog fragment that AppRun.fragment finds is checked, and a dialog with
        // no view yet counts as not showing.
        CustomDialog dialog = AppRun.fragment(home, CustomDialog.class);
        return dialog != null && dialog.getView() != null && find((ViewGroup) dialog.getView(), text) != null;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text, visiting
     * children in order and searching each ViewGroup fully before its later siblings.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Uses contains rather than equals, so a view with extra text around the wanted text
            // still matches.
            if (child instanceof TextView && ((TextView) child).getText() != null && ((TextView) child).getText().toString().contains(text)) return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the activity that the screen started for a result, as it finishes with RESULT_OK. */
    private static void answer(MainActivity home, Intent data) throws InterruptedException {
        AppRun.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        // Takes the next pending request off the shadow's record and delivers RESULT_OK with the
        // given data to it, so each call answers the next outstanding request.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, data);
    }

    private static java.io.File png(java.io.File file) throws java.io.IOException {
        // A blank 40 by 30 RGB image is written as PNG through the desktop ImageIO classes of the
        // JVM running the test.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static java.util.Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() resets every field, so the time is midnight UTC of that day, and the month is
        // zero-based like the Calendar constants, for example MAY is 4.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
