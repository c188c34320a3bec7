/*
 * Robolectric tests of the activity history. history() seeds the fake backend with a top-up, a
 * paid order and a joined check, boots home, and opens the history through AccountTest's menu
 * helper. Rows are found by action type through the list's adapter, so each test reaches the first
 * row of a type without knowing its position. The tests check row titles, the receipt screen and
 * its email chooser, the order detail, and the receipt resend, which is verified in the backend's
 * record of resent receipts.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvono.peppersdk.model.events.Action;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.actions2.UserActionsAdapter;
import app.databinding.FragmentEnterFieldBinding;
import app.dialogs.EnterFieldDialogFragment;
import app.dialogs.InfoDialog;
import app.orderdetail.OrderDetailFragment;
import app.receipt.ActionDetailsFragment;
import start.AppRun;
import start.AppStartBase;

/** The activity history from the home screen's account menu: the list of the user's actions, a receipt, an order's detail and its receipt sent again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppStartBase {

    /** Signs in, tops up from the saved card, places a paid order at the harbour, joins the tab of check C-100 by its PIN, opens the history from the account menu as a finger does and waits for its rows. */
    private static MainActivity history() throws Exception {
        // Each call signs in again and seeds fresh actions, and the 27.50 top-up seeded here is
        // the amount the receipt checks below read.
        String userId = AppRun.signIn("ada@example.com");
        AppRun.giveSavedCard(userId);
        server.topUp(userId, 27.50);
        server.placeOrder(userId, "loc-harbour", "p-latte");
        // Joins the check using the PIN the backend holds for it.
        server.joinByPin(userId, server.checkPin("C-100"));
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, app.main.MainFragment.class) != null);
        // Reuses AccountTest's section helper, which opens the account screen and taps the history
        // row.
        account.AccountTest.section(home, R.string.menu_history, ActionsListFragment.class);
        // Waits until at least one row is bound and laid out before any test looks rows up.
        AppRun.await(() -> list(home).getChildCount() > 0 && AppRun.laidOut(list(home).getChildAt(0)));
        return home;
    }

    private static RecyclerView list(MainActivity home) {
        // The fragment's binding is cast to the history layout's binding to reach its list.
        return ((app.databinding.HistoryBinding) AppRun.fragment(home, ActionsListFragment.class).getBinding()).actionsListRv;
    }

    /** The first row of the given action type. */
    private static View row(MainActivity home, Action.ActionType type) {
        RecyclerView list = list(home);
        UserActionsAdapter adapter = (UserActionsAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives a holder only for a row that is currently
            // attached, so this helper needs the matching row to be on screen.
            if (adapter.peek(i).getSource().getType() == type) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        // A missing row of that type fails the test here.
        throw new AssertionError("No row of type " + type);
    }

    /** Taps the first row of the given action type. */
    private static void tap(MainActivity home, Action.ActionType type) {
        AppRun.tap(row(home, type));
    }

    @Test
    public void historyListsThePaidOrderAndItsRowOpensTheOrder() throws Exception {
        MainActivity home = history();
        tap(home, Action.ActionType.TYPE_ORDER_COMPLETED);
        AppRun.await(() -> AppRun.fragment(home, OrderDetailFragment.class) != null);
    }

    @Test
    public void historyLoadingDialogShowsTheGenericTitleAboveItsMessage() throws Exception {
        history();
        // The latest dialog Robolectric recorded is taken to be the loading dialog shown while the
        // history loaded.
        InfoDialog loading = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", loading.binding.titleTv.getText().toString());
        assertEquals("Loading your activity…", loading.binding.bodyTv.getText().toString());
    }

    /** The row's text in one of its views. */
    private static String text(MainActivity home, Action.ActionType type, int viewId) {
        return ((TextView) row(home, type).findViewById(viewId)).getText().toString();
    }

    @Test
    public void tabJoinAndOrderPaymentRowsReadUnderTheirOwnTitles() throws Exception {
        MainActivity home = history();
        assertEquals("Joined an order", text(home, Action.ActionType.TYPE_ORDER_USER_JOINED, R.id.actionTitle));
        String joined = text(home, Action.ActionType.TYPE_ORDER_USER_JOINED, R.id.actionDescription);
        // The description must begin with a fixed phrase and separator before its variable part,
        // and the description itself is the failure message.
        assertTrue(joined, joined.startsWith("You joined the order | "));
        assertEquals("Payment received", text(home, Action.ActionType.TYPE_ORDER_PAYMENT_RECIEVED, R.id.actionTitle));
    }

    @Test
    public void topUpRowOpensItsReceiptAndEmailsIt() throws Exception {
        MainActivity home = history();
        TextView amount = row(home, Action.ActionType.TYPE_TOPUP).findViewById(R.id.actionDescription);
        assertTrue(AppRun.laidOut(amount));
        // The row shows the top-up amount in pounds with two decimals.
        assertTrue(amount.getText().toString(), amount.getText().toString().contains("£27.50"));
        tap(home, Action.ActionType.TYPE_TOPUP);
        AppRun.await(() -> AppRun.fragment(home, ActionDetailsFragment.class) != null);
        TextView receipt = home.findViewById(R.id.details);
        AppRun.await(() -> AppRun.laidOut(receipt) && receipt.getText().toString().startsWith("Top-up of £27.50 "));
        // the receipt names the saved card and the top-up's transaction id
        Matcher details = Pattern.compile("Top-up of £27\\.50 at .+ on .+ with VISA ending 4242 \\((\\w{6})\\)").matcher(receipt.getText().toString());
        // Only a full match passes, and the receipt text is the failure message.
        assertTrue(receipt.getText().toString(), details.matches());
        View email = home.findViewById(R.id.emailButton);
        AppRun.await(() -> AppRun.laidOut(email));
        AppRun.tap(email);
        // The email goes out through a chooser, whose wrapped intent holds the subject and the
        // body.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("The Porter receipt", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The body must start with the thank-you heading, a rule line, the user's full name and a
        // receipt number equal to the id captured from the screen.
        assertTrue(body, body.startsWith("Thanks for topping up your balance at The Porter\n------------\nAda Lovelace\nReceipt #" + details.group(1) + "\n"));
        assertTrue(body, body.contains("Amount: £27.50"));
    }

    @Test
    public void orderDetailResendsTheReceiptToTheEnteredAddress() throws Exception {
        MainActivity home = history();
        tap(home, Action.ActionType.TYPE_ORDER_COMPLETED);
        AppRun.await(() -> AppRun.fragment(home, OrderDetailFragment.class) != null);
        View resend = home.findViewById(R.id.resend_receipt_btn);
        // The resend button becomes visible only after the order detail has loaded.
        AppRun.await(() -> resend.getVisibility() == View.VISIBLE);
        // Scrolls the detail until the button's bottom edge is in view, so the layout check below
        // can pass.
        home.findViewById(R.id.nestedScrollView).scrollTo(0, resend.getBottom());
        AppRun.await(() -> AppRun.laidOut(resend));
        AppRun.tap(resend);
        // The tap opens the enter-field dialog, whose binding gives access to the input and its
        // buttons.
        EnterFieldDialogFragment dialog = AppRun.fragment(home, EnterFieldDialogFragment.class);
        FragmentEnterFieldBinding fields = dialog.requireBinding();
        fields.inputEt.setText("ada@work.example");
        AppRun.tap(fields.firstButton);
        // The backend must record exactly one resend, and its userEmail must be the typed address.
        AppRun.await(() -> server.resentReceipts().size() == 1);
        assertEquals("ada@work.example", server.resentReceipts().get(0).get("userEmail").getAsString());
    }
}
