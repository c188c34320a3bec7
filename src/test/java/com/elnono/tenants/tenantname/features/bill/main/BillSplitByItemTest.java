/*
 * Joins the check, opens its split and claims the latte, then checks that the pay button's text
 * ends with the price that row showed.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FragmentFenroTecByItemBinding;
import app.ui.base.FenroTecByItemFragment;
import start.AppRun;
import start.AppStartBase;

/** Split by item, at a tenant that doesn't split bills into shares: the bill's split opens the item claims; a tap on one claims it. */
@RunWith(RobolectricTestRunner.class)
public class BillSplitByItemTest extends AppStartBase {

    @Test
    public void claimingAnItemShowsItsPrice() throws Exception {
        // With percentage splitting off, the split button opens the by-item screen instead of the
        // shares one.
        server.setSetting("common.billSplittingByPercentageEnabled", false);
        BillMainActivity bill = BillTest.joinCheck("ada@example.com");
        AppRun.tap(BillTest.billView(bill).splitButton);
        AppRun.await(() -> AppRun.fragment(bill, FenroTecByItemFragment.class) != null);
        FragmentFenroTecByItemBinding items = AppRun.fragment(bill, FenroTecByItemFragment.class).getBinding();
        // Waits for both rows of the check, and for the second one, the latte, to be laid out
        // before reading it.
        AppRun.await(() -> items.itemsRv.getChildCount() == 2 && AppRun.laidOut(items.itemsRv.getChildAt(1)));
        View latte = items.itemsRv.getChildAt(1);
        String price = ((TextView) latte.findViewById(R.id.priceTv)).getText().toString();
        AppRun.tap(latte);
        // Waits for the claim to enable the pay button; the failure message below is the button's
        // own text.
        AppRun.await(() -> items.payButton.isEnabled() && AppRun.laidOut(items.payButton));
        assertTrue(items.payButton.getText().toString(), items.payButton.getText().toString().endsWith(price));
    }
}
