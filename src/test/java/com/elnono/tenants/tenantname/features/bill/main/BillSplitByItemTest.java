package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FragmentFenroTecByItemBinding;
import app.ui.base.FenroTecByItemFragment;
import start.AppRun;
import start.AppStartBase;

/** Split by item, at a tenant that doesn't split bills into shares: the bill's split opens the item claims. */
@RunWith(RobolectricTestRunner.class)
public class BillSplitByItemTest extends AppStartBase {

    @Test
    public void claimingAllItemsShowsTheirPrice() throws Exception {
        server.setSetting("common.billSplittingByPercentageEnabled", false);
        BillMainActivity bill = BillTest.joinCheck("ada@example.com");
        BillTest.billView(bill).splitButton.performClick();
        AppRun.await(() -> AppRun.fragment(bill, FenroTecByItemFragment.class) != null);
        FragmentFenroTecByItemBinding items = AppRun.fragment(bill, FenroTecByItemFragment.class).getBinding();
        AppRun.await(() -> items.itemsRv.getAdapter().getItemCount() > 0);
        items.checkAllButton.performClick();
        AppRun.await(() -> items.payButton.isEnabled());
        assertTrue(items.payButton.getText().toString().endsWith("£22.20"));
    }
}
