package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.features.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.hilt.fragment.PreOrderMainFragment;
import app.listrows.ListRow;
import app.listrows.MenuAdapter;
import start.AppRun;
import start.FreshProcess;

/** Ordering from the home screen: the pre-order host, its menu, product, basket and time slot, on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppRun.stopBackend();
    }

    @After
    public void releaseProcess() throws Exception {
        FreshProcess.reset();
    }

    /** Opens the pre-order host at the location as a location's order button does, and waits for its first screen. */
    static PreOrderOC2Activity startPreOrder(String locationId) throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().startPreOrderDialog(locationId, null);
        return AppRun.follow(home, PreOrderOC2Activity.class);
    }

    /** The menu screen of the host, once the location's menu has come. */
    static PreOrderMainFragment menu(PreOrderOC2Activity order) throws Exception {
        AppRun.await(() -> AppRun.fragment(order, PreOrderMainFragment.class) != null);
        PreOrderMainFragment menu = AppRun.fragment(order, PreOrderMainFragment.class);
        RecyclerView rows = menu.getBinding().menuItemsRv;
        AppRun.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return menu;
    }

    @Test
    public void preOrderShowsTheLocationsMenu() throws Exception {
        PreOrderOC2Activity order = startPreOrder("loc-harbour");
        MenuAdapter rows = (MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter();
        assertTrue(productRow(rows, "p-latte") >= 0);
    }

    /** The position of the product's row in the menu list; -1 when it isn't there. */
    static int productRow(MenuAdapter rows, String productId) {
        List<ListRow> list = rows.getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ListRow.ProductRow && productId.equals(((ListRow.ProductRow) list.get(i)).product.getProductId())) {
                return i;
            }
        }
        return -1;
    }
}
