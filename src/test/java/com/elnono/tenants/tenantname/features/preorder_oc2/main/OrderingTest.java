package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvono.peppersdk.model.locations.Location;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.dorvono.peppersdk.model.order.OrderTotals;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.api2.ApiClient;
import app.basket2.RecentOrderItemsFragment;
import app.checkout.model2.CheckoutAction;
import app.databinding.ProductDetailsBinding;
import app.di2.ActivityComponentImpl;
import app.dialogs.OrderingJourneyPickerDialog;
import app.dialogs.PreorderOc2BasketQuantityDialog;
import app.favourites.ProductDetailsOc2Fragment;
import app.hilt.fragment.PreOrderMainFragment;
import app.jalridor.StartOrderInputDialog;
import app.listrows.FilterGroupAdapter;
import app.listrows.ListRow;
import app.listrows.MenuAdapter;
import app.dialogs2.CustomDialog;
import io.reactivex.observers.TestObserver;
import preorder.basket.SimpleBasketFragment;
import start.AppRun;
import start.AppStartBase;

/** Ordering from the home screen: the journey picker, the order-at-table input and the pre-order host's menu, on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest extends AppStartBase {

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

    /** The ordering journey the host's screens share. */
    static PreOrderUseCase journey(PreOrderOC2Activity order) {
        return ((ActivityComponentImpl) order.generatedComponent()).preOrderUseCaseProvider.get();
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

    /** Taps the row at the position as the list shows it: the list is laid out with the row on screen, and its view clicked. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** From the menu, opens the product's details, raises the quantity to two and adds it to the basket. */
    static void addTwo(PreOrderOC2Activity order, String productId) throws Exception {
        PreOrderMainFragment menu = menu(order);
        tapRow(menu.getBinding().menuItemsRv, productRow((MenuAdapter) menu.getBinding().menuItemsRv.getAdapter(), productId));
        AppRun.await(() -> AppRun.fragment(order, ProductDetailsOc2Fragment.class) != null);
        ProductDetailsBinding details = AppRun.fragment(order, ProductDetailsOc2Fragment.class).getBinding();
        details.quantityCounter.findViewById(R.id.plusButton).performClick();
        details.addToBasketBtn.performClick();
    }

    /** The latest totals the backend priced the basket at, once it has. */
    static OrderTotals pricedTotals(PreOrderUseCase journey, double total) throws Exception {
        TestObserver<OrderTotals> totals = journey.getOrderTotals().test();
        AppRun.await(() -> totals.valueCount() > 0 && Math.abs(totals.values().get(totals.valueCount() - 1).getTotal() - total) < 0.001);
        return totals.values().get(totals.valueCount() - 1);
    }

    @Test
    public void preOrderShowsTheLocationsMenu() throws Exception {
        PreOrderOC2Activity order = startPreOrder("loc-harbour");
        MenuAdapter rows = (MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter();
        assertTrue(productRow(rows, "p-latte") >= 0);
    }

    @Test
    public void productDetailsAddTheChosenQuantityPricedByTheBackend() throws Exception {
        PreOrderOC2Activity order = startPreOrder("loc-harbour");
        addTwo(order, "p-latte");
        pricedTotals(journey(order), 6.40);
        assertEquals(2, journey(order).getProductQuantity(((ListRow.ProductRow) ((MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter())
                .getCurrentList().get(productRow((MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter(), "p-latte"))).product));
        assertTrue(menu(order).getBinding().incViewBasketButton.totalValue.getText().contains("6.40"));
    }

    @Test
    public void basketChangesAnItemsQuantityAndIsPricedAgain() throws Exception {
        // the basket of an order open at the table: the bill's order more opens the journey with the tab's order
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().startPreOrder("loc-harbour", null, AppRun.server.openTab(home.storageHelper.getUserId(), "loc-harbour"));
        PreOrderOC2Activity order = AppRun.follow(home, PreOrderOC2Activity.class);
        addTwo(order, "p-espresso");
        pricedTotals(journey(order), 4.20);
        menu(order).getBinding().incViewBasketButton.getRoot().performClick();
        AppRun.await(() -> AppRun.fragment(order, SimpleBasketFragment.class) != null);
        RecyclerView items = AppRun.fragment(order, SimpleBasketFragment.class).getBinding().itemsRv;
        AppRun.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        tapRow(items, 0);
        AppRun.await(() -> AppRun.fragment(order, PreorderOc2BasketQuantityDialog.class) != null);
        View quantity = AppRun.fragment(order, PreorderOc2BasketQuantityDialog.class).requireView();
        quantity.findViewById(R.id.plusButton).performClick();
        quantity.findViewById(R.id.button).performClick();
        pricedTotals(journey(order), 6.30);
    }

    @Test
    public void filterButtonNarrowsTheMenuToTheChosenTag() throws Exception {
        PreOrderOC2Activity order = startPreOrder("loc-harbour");
        PreOrderMainFragment menu = menu(order);
        BadgeIconButton filter = menu.getBinding().incPreOrderHeaderContainer.actionToolbarBtn;
        // The category picker opens on its own over a menu of several categories; a tap on the overlay closes it
        AppRun.await(() -> menu.getBinding().contentOverlay.getVisibility() == View.VISIBLE);
        menu.getBinding().contentOverlay.performClick();
        AppRun.await(() -> filter.getVisibility() == View.VISIBLE);
        filter.performClick();
        RecyclerView groups = menu.getBinding().incPreOrderFilters.filtersRv;
        AppRun.await(() -> groups.getAdapter().getItemCount() > 0);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        tapRow(((FilterGroupAdapter.FilterGroupViewHolder) groups.findViewHolderForAdapterPosition(0)).getFiltersView(), 0);
        filter.performClick();
        MenuAdapter rows = (MenuAdapter) menu.getBinding().menuItemsRv.getAdapter();
        AppRun.await(() -> productRow(rows, "p-latte") < 0 && productRow(rows, "p-margherita") >= 0);
    }

    @Test
    public void recentOrderIsOrderedAgainFromTheMenu() throws Exception {
        String userId = AppRun.signIn("grace@example.com");
        AppRun.server.placeOrder(userId, "loc-harbour", "p-latte", "p-latte");
        MainActivity home = AppRun.boot(MainActivity.class);
        home.getNavigationCallback().startPreOrderDialog("loc-harbour", null);
        PreOrderOC2Activity order = AppRun.follow(home, PreOrderOC2Activity.class);
        RecyclerView rows = menu(order).getBinding().menuItemsRv;
        AppRun.await(() -> ((MenuAdapter) rows.getAdapter()).getCurrentList().get(0) instanceof ListRow.OrderRow);
        tapRow(rows, 0);
        AppRun.await(() -> AppRun.fragment(order, RecentOrderItemsFragment.class) != null && AppRun.fragment(order, RecentOrderItemsFragment.class).getView() != null);
        View add = AppRun.fragment(order, RecentOrderItemsFragment.class).requireView().findViewById(R.id.addToBasketBtn);
        AppRun.await(() -> add.isEnabled() && ((TextView) add).getText().toString().contains("6.40"));
        add.performClick();
        pricedTotals(journey(order), 6.40);
    }

    @Test
    public void journeyPickerAnswersThePickedJourney() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        TestObserver<OrderingJourneyPickerDialog.PickerResult> picked = home.getNavigationCallback().loadOrdersObservable().test();
        AppRun.await(() -> AppRun.fragment(home, OrderingJourneyPickerDialog.class) != null
                && AppRun.fragment(home, OrderingJourneyPickerDialog.class).getView() != null);
        View picker = AppRun.fragment(home, OrderingJourneyPickerDialog.class).requireView();
        AppRun.await(() -> AppRun.laidOut(picker.findViewById(R.id.titleTv)) && AppRun.laidOut(picker.findViewById(R.id.preOrderBtn)));
        AppRun.tap(picker.findViewById(R.id.ottBtn));
        picked.assertValue(OrderingJourneyPickerDialog.PickerResult.OTT);
    }

    /** Opens the order-at-table input at Harbour Street, enters the table and confirms it; returns the dialog's answer. */
    static TestObserver<CheckoutAction> startAtTable(MainActivity home, String table) throws Exception {
        Location harbour = ApiClient.getGson().fromJson("{\"_id\": \"loc-harbour\", \"title\": \"Harbour Street\"}", Location.class);
        TestObserver<CheckoutAction> started = home.getNavigationCallback().showOttScreen(harbour).map(a -> (CheckoutAction) a).test();
        AppRun.await(() -> AppRun.fragment(home, StartOrderInputDialog.class) != null
                && AppRun.fragment(home, StartOrderInputDialog.class).getView() != null);
        StartOrderInputDialog input = AppRun.fragment(home, StartOrderInputDialog.class);
        input.getBinding().tableNumberEt.setText(table);
        AppRun.await(() -> input.getBinding().doneBtn.isEnabled());
        input.getBinding().doneBtn.performClick();
        return started;
    }

    @Test
    public void orderAtTableStartsAtAValidTable() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        TestObserver<CheckoutAction> started = startAtTable(home, "12");
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null && AppRun.fragment(home, CustomDialog.class).getView() != null);
        AppRun.fragment(home, CustomDialog.class).requireView().findViewById(R.id.buttonOne).performClick();
        AppRun.await(() -> started.valueCount() == 1);
        CheckoutAction.LocationAction action = (CheckoutAction.LocationAction) started.values().get(0);
        assertEquals("loc-harbour", action.getLocation().getId());
        assertEquals("12", action.getSessionId());
    }

    @Test
    public void orderAtTableRefusesATableOutsideTheLocationsZones() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        TestObserver<CheckoutAction> started = startAtTable(home, "99");
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        started.assertNoValues();
        assertTrue(AppRun.fragment(home, StartOrderInputDialog.class) != null);
    }
}
