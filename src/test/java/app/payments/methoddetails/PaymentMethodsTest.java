/*
 * Drives the payment method screen under Robolectric with a Stripe test double and the app's test
 * server. One test turns Stripe approvals on, enters a card and expects the server to hold a token
 * and storage to hold the last four digits. Another leaves approvals off and expects an error
 * dialog with no card saved. The top-up test uses PREPAY mode and a seeded card, confirms two
 * dialogs in turn and waits for the wallet balance to reach 10. Stripe approvals, payment mode and
 * process state are reset after each test.
 */
package app.payments.methoddetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.elnono.tenants.tenantname.TenantApplication;
import com.google.gson.Gson;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;
import com.theporter.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout.ui.StripeCardFragment;
import app.dialogs2.CustomDialog;
import start.AppRun;
import start.AppStartBase;
import start.FreshProcess;

/** The payment method screen (account, Payment methods): adding a card through the tenant's provider (Stripe) and topping up the wallet. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest extends AppStartBase {

    /**
     * Tests change the Stripe approval flag and the server's payment mode, so both return to their
     * defaults here, approvals off and CARD mode, before the process is reset for the next test.
     */
    @After
    public void releaseProcess() throws Exception {
        Stripe.approvePayments(false);
        server.setPaymentMode("CARD");
        FreshProcess.reset();
    }

    /** Opens the screen the way the account's Payment methods entry does. */
    private static PaymentMethodDetailsFragment open(MainActivity home) throws InterruptedException {
        home.navigationCallback.showPaymentMethodDetails(false);
        // The helper waits for the fragment to be resumed, not just added, so its binding can be
        // used at once.
        AppRun.await(() -> AppRun.fragment(home, PaymentMethodDetailsFragment.class) != null
                && AppRun.fragment(home, PaymentMethodDetailsFragment.class).isResumed());
        return AppRun.fragment(home, PaymentMethodDetailsFragment.class);
    }

    /** Enters a card on the Stripe sheet and submits it; the provider's confirmation screen answers as the result of the activity. */
    private static void enterCard(MainActivity home, String number) throws InterruptedException {
        AppRun.await(() -> AppRun.fragment(home, StripeCardFragment.class) != null);
        View sheet = AppRun.fragment(home, StripeCardFragment.class).requireView();
        CardInputWidget widget = sheet.findViewById(R.id.cardInputWidget);
        widget.setCardNumber(number);
        ((EditText) widget.getChildAt(1)).setText("12/30");
        widget.setCvcCode("123");
        AppRun.await(() -> AppRun.laidOut(sheet.findViewById(R.id.addCardBtn)));
        AppRun.tap(sheet.findViewById(R.id.addCardBtn));
        // Work posted by the tap runs before the result is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // The result is RESULT_OK with an empty Intent under Stripe.SETUP_REQUEST_CODE. Whether
        // the card is saved then depends on the test's setup, and the two card tests differ both
        // in card number and in whether approvePayments is set.
        shadowOf(home).callOnActivityResult(Stripe.SETUP_REQUEST_CODE, Activity.RESULT_OK, new Intent());
    }

    /** The dialog shown last. */
    private static CustomDialog dialog(MainActivity home) {
        // The helper scans the fragment list in order and keeps the last CustomDialog, returning
        // null when there is none.
        CustomDialog last = null;
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomDialog) last = (CustomDialog) f;
        }
        return last;
    }

    @Test
    public void addCardSavesTheProvidersTokenAndShowsTheCard() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        // Approvals are switched on before the screen opens, which is the one setup step the
        // declined test leaves out.
        Stripe.approvePayments(true);
        PaymentMethodDetailsFragment screen = open(home);
        AppRun.await(() -> AppRun.laidOut(screen.getBinding().addPaymentMethod));
        AppRun.tap(screen.getBinding().addPaymentMethod);
        enterCard(home, "4242 4242 4242 4242");
        AppRun.await(() -> AppRun.laidOut(screen.getBinding().cardLayout));
        // The server must hold a token for the user, and local storage must show the card's last
        // four digits.
        assertNotNull(server.cardToken(home.storageHelper.getUserId()));
        assertEquals("4242", home.storageHelper.getPaymentCard().getLast4());
    }

    @Test
    public void declinedCardIsNotSaved() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        PaymentMethodDetailsFragment screen = open(home);
        AppRun.await(() -> AppRun.laidOut(screen.getBinding().addPaymentMethod));
        AppRun.tap(screen.getBinding().addPaymentMethod);
        enterCard(home, "4000 0000 0000 0002");
        AppRun.await(() -> dialog(home) != null);
        // The empty-state container is still visible, because no card was added.
        assertEquals(View.VISIBLE, screen.getBinding().noPaymentMethodContainer.getVisibility());
        assertEquals(null, server.cardToken(home.storageHelper.getUserId()));
    }

    @Test
    public void autoTopUpOnLowBalanceTopsUpTheWallet() throws Exception {
        // The PREPAY mode set here is returned to CARD by releaseProcess.
        server.setPaymentMode("PREPAY");
        String userId = AppRun.signIn("ada@example.com");
        server.seedCard(userId, "pm_seeded", "4242");
        // The user with the card, as the login screen keeps them.
        ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper()
                .saveUser(new Gson().fromJson(server.signIn(userId), UserLoginResponse.class).getUser());
        MainActivity home = AppRun.boot(MainActivity.class);
        PaymentMethodDetailsFragment screen = open(home);
        AppRun.await(() -> AppRun.laidOut(screen.getBinding().autoTopupSwitch) && AppRun.laidOut(screen.getBinding().autoTopupText));
        AppRun.tap(screen.getBinding().autoTopupSwitch);
        // The first dialog is confirmed through its buttonOne.
        AppRun.await(() -> dialog(home) != null && AppRun.laidOut(dialog(home).requireDialog().findViewById(R.id.buttonOne)));
        CustomDialog confirm = dialog(home);
        AppRun.tap(confirm.requireDialog().findViewById(R.id.buttonOne));
        // The test waits for a different dialog instance, because the confirm dialog may still be
        // last in the fragment list, and tapping its buttonTwo would hit the wrong dialog.
        AppRun.await(() -> dialog(home) != confirm && dialog(home) != null && AppRun.laidOut(dialog(home).requireDialog().findViewById(R.id.buttonTwo)));
        AppRun.tap(dialog(home).requireDialog().findViewById(R.id.buttonTwo));
        // The test passes once the server reports a wallet balance of exactly 10 for the user.
        AppRun.await(() -> server.balance(userId) == 10);
    }
}
