/*
 * Checks BillSplitter's rules on who may pay a tab and how its payment lines total. One builder,
 * tab, makes a single-user order with one item, one modifier option, a tip and a partial payment,
 * varying only scenario, open state and whether the user has left. The static rules are checked
 * directly, and the instance methods after the current user's id has been stored where
 * PepperStorageHelper reads it.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.api.service.PepperStorageHelper;

import com.dorvono.peppersdk.model.order.OrderV4;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Who may pay a tab, and what its bill lines add up to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillSplitterTest {
    /**
     * Gson's lenient parsing accepts the unquoted keys and single quotes; the order has user u1,
     * two Ales at 5 each with a 1 Lime option, a tip of 2 and a payment of 4.
     */
    private static OrderV4 tab(String scenario, boolean open, boolean hasLeft) {
        return new Gson().fromJson("{id:'1',scenario:'" + scenario + "',isOpen:" + open
                + ",users:[{userId:'u1',hasLeft:" + hasLeft + "}],"
                + "items:[{id:'i1',productName:'Ale',cost:5,quantity:2,isClaimedBy:['u1'],"
                + "modifiers:[{options:[{id:'o1',name:'Lime',cost:1,quantity:1}]}]}],"
                + "adjustments:[{id:'a1',type:'TIP',value:2}],payments:[{id:'p1',userId:'u1',amount:4}]}", OrderV4.class);
    }

    @Test
    public void onlyMembersOfAnOpenTabMayPay() {
        // u1 may pay an open TABLE tab it belongs to, but not as a non-member, after leaving, or
        // once the tab is closed; a PREORDER is not an open tab.
        assertTrue(BillSplitter.canUserPay(tab("TABLE", true, false), "u1"));
        assertFalse(BillSplitter.canUserPay(tab("TAB", true, false), "u2"));
        assertFalse(BillSplitter.canUserPay(tab("TAB", true, true), "u1"));
        assertFalse(BillSplitter.canUserPay(tab("TAB", false, false), "u1"));
        assertFalse(BillSplitter.hasOpenTab(tab("PREORDER", true, false), "u1"));
    }

    @Test
    public void linesAddUpToWhatIsLeftToPay() {
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("bill", 0);
        // commit writes synchronously, so the id is stored before the helper is built.
        prefs.edit().putString(PepperStorageHelper.PEPPER_USERID_STORAGE_KEY, "u1").commit();
        BillSplitter splitter = new BillSplitter(new PepperStorageHelper(prefs, new Gson()));
        OrderV4 order = tab("TAB", true, false);
        assertTrue(splitter.canCurrentUserPay(order));
        // (5 + 1 lime) x 2 + 2 tip - 4 paid
        assertEquals(10.0, BillSplitter.Companion.calculateTotal(splitter.createPaymentItems(order)), 0.001);
        // Worked: (5 + 1) × 2 = 12, plus the 2 tip is 14, minus the 4 paid is 10; passing false
        // gives 14, so the payment is not taken off.
        assertEquals(14.0, BillSplitter.Companion.calculateTotal(splitter.createPaymentItems(order, false)), 0.001);
        // The first payment line belongs to the claiming user u1.
        assertEquals("u1", splitter.createPaymentItems(order).get(0).getUser().getUserId());
    }
}
