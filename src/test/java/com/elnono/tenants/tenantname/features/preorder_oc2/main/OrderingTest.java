/*
 * Drives the app's ordering screens through Robolectric as a user would, tapping laid-out views
 * and waiting with AppRun.await until each screen or value appears. The static helpers form one
 * path: start at the venues, open the pre-order host, reach its menu, open a product's details or
 * the basket, and read the shared PreOrderUseCase to check the totals the backend priced. Tests
 * build on these helpers, so each helper returns only once its screen is laid out and the next tap
 * can land. Tests that change a server setting turn it back off before they end.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import app.basket.MenuCategoryGroup;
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
import app.locations.LocationsFragment;
import app.locations.LocationsTest;
import app.menu.MenuCategoriesAdapter;
import app.preorder2.PreOrderMenuCategoriesFragment;
import app.productrecommendation.ProductRecommendationDialog;
import app.main.HomeTest;
import app.dialogs2.CustomDialog;
import io.reactivex.observers.TestObserver;
import preorder.basket.SimpleBasketFragment;
import start.AppRun;
import start.AppStartBase;

/** Ordering from the home screen: the journey picker, the order-at-table input and the pre-order host's menu, on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest extends AppStartBase {

    /** Standing by the venues, opens the pre-order host at the venue as a user does from home, and waits for its first screen. */
    static PreOrderOC2Activity startPreOrder(String venue) throws Exception {
        LocationsTest.standAt(50.7962, -1.1042);
        // orderAhead returns only once follow has closed the category picker, so callers get a
        // host whose menu rows can be tapped.
        return orderAhead(AppRun.home("ada@example.com"), venue);
    }

    /** Taps home's Order ahead, then the venue's row in the venues it offers, and follows to the pre-order host. */
    static PreOrderOC2Activity orderAhead(MainActivity home, String venue) throws Exception {
        HomeTest.tap(home, "Order ahead");
        pickVenue(home, venue);
        return follow(home);
    }

    /** Taps the venue's row once the venues list shows it. */
    static void pickVenue(MainActivity home, String venue) throws Exception {
        // Both the fragment and the venue's row are checked inside one condition, because the list
        // fills after the fragment appears and withText has nothing to find before then.
        LocationsTest.settle(() -> AppRun.fragment(home, LocationsFragment.class) != null
                && LocationsTest.withText(AppRun.fragment(home, LocationsFragment.class).getBinding().locationsList, venue) != null);
        AppRun.tap(LocationsTest.withText(AppRun.fragment(home, LocationsFragment.class).getBinding().locationsList, venue));
    }

    /** The pre-order host the screen (home, a bill) opened, once its menu shows: the category picker, which opens on its own over a menu of several categories, is closed with a tap on the dimmed menu. */
    public static PreOrderOC2Activity follow(android.app.Activity from) throws Exception {
        // AppRun.follow gives the host activity opened from the given screen, whichever screen
        // opened it.
        PreOrderOC2Activity order = AppRun.follow(from, PreOrderOC2Activity.class);
        // menu(order) waits until the menu list has rows, so the overlay fetched here lies over a
        // loaded menu.
        View overlay = menu(order).getBinding().contentOverlay;
        AppRun.await(() -> AppRun.laidOut(overlay));
        AppRun.tap(overlay);
        return order;
    }

    /** The menu screen of the host, once the location's menu has come. */
    public static PreOrderMainFragment menu(PreOrderOC2Activity order) throws Exception {
        // The fragment is fetched again after the wait rather than kept from the condition, so the
        // returned value is the one the wait found present.
        AppRun.await(() -> AppRun.fragment(order, PreOrderMainFragment.class) != null);
        PreOrderMainFragment menu = AppRun.fragment(order, PreOrderMainFragment.class);
        RecyclerView rows = menu.getBinding().menuItemsRv;
        // An adapter with no rows counts as not ready, because callers index into the list right
        // away.
        AppRun.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return menu;
    }

    /** The ordering journey the host's screens share. */
    static PreOrderUseCase journey(PreOrderOC2Activity order) {
        // The cast to ActivityComponentImpl reaches the host's generated component, and its
        // provider hands out the journey the screens use, so tests read the same basket and
        // totals.
        return ((ActivityComponentImpl) order.generatedComponent()).preOrderUseCaseProvider.get();
    }

    /** The position of the product's row in the menu list; -1 when it isn't there. */
    static int productRow(MenuAdapter rows, String productId) {
        // The scan goes over the adapter's current list, not the views on screen, so it finds rows
        // that are scrolled out of view; the first matching product row wins.
        List<ListRow> list = rows.getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            // Only ProductRow entries are compared; order rows and other row kinds are skipped.
            if (list.get(i) instanceof ListRow.ProductRow && productId.equals(((ListRow.ProductRow) list.get(i)).product.getProductId())) {
                return i;
            }
        }
        return -1;
    }

    /** The row at the position, scrolled into view as a finger scrolls the list, once it is laid out on screen. */
    static View row(RecyclerView list, int position) throws Exception {
        // The list is scrolled first because a RecyclerView only has a view holder for positions
        // it has laid out.
        list.scrollToPosition(position);
        // The holder is looked up again after the wait, because the one present before scrolling
        // may have been recycled.
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null && AppRun.laidOut(list.findViewHolderForAdapterPosition(position).itemView));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position as the list shows it. */
    static void tapRow(RecyclerView list, int position) throws Exception {
        AppRun.tap(row(list, position));
    }

    /** From the menu, taps the product's row and waits for its details, laid out. */
    static ProductDetailsBinding details(PreOrderOC2Activity order, String productId) throws Exception {
        PreOrderMainFragment menu = menu(order);
        // The adapter's list gives the position, and tapRow scrolls it into view before tapping.
        tapRow(menu.getBinding().menuItemsRv, productRow((MenuAdapter) menu.getBinding().menuItemsRv.getAdapter(), productId));
        AppRun.await(() -> AppRun.fragment(order, ProductDetailsOc2Fragment.class) != null
                && AppRun.fragment(order, ProductDetailsOc2Fragment.class).getView() != null);
        ProductDetailsBinding details = AppRun.fragment(order, ProductDetailsOc2Fragment.class).getBinding();
        // Waiting on the add button and the title means the details screen has drawn its content,
        // not just created its view.
        AppRun.await(() -> AppRun.laidOut(details.addToBasketBtn) && AppRun.laidOut(details.title));
        return details;
    }

    /** Taps the menu's basket button as a finger does; the basket of an order open at the table, once it shows. */
    public static SimpleBasketFragment basket(PreOrderOC2Activity order) throws Exception {
        View basket = menu(order).getBinding().incViewBasketButton.getRoot();
        AppRun.await(() -> AppRun.laidOut(basket));
        AppRun.tap(basket);
        AppRun.await(() -> AppRun.fragment(order, SimpleBasketFragment.class) != null && AppRun.fragment(order, SimpleBasketFragment.class).getView() != null);
        return AppRun.fragment(order, SimpleBasketFragment.class);
    }

    /** From the menu, opens the product's details, raises the quantity to two and adds it to the basket. */
    public static void addTwo(PreOrderOC2Activity order, String productId) throws Exception {
        ProductDetailsBinding details = details(order, productId);
        // The counter starts at one, so one tap on its plus button makes two.
        AppRun.tap(details.quantityCounter.findViewById(R.id.plusButton));
        AppRun.tap(details.addToBasketBtn);
    }

    /** The latest totals the backend priced the basket at, once it has. */
    static OrderTotals pricedTotals(PreOrderUseCase journey, double total) throws Exception {
        // test() subscribes a new observer on each call, collecting every totals value the journey
        // emits from now on.
        TestObserver<OrderTotals> totals = journey.getOrderTotals().test();
        // Only the newest value is compared, within 0.001 to allow for doubles, so older totals
        // from before the change don't end the wait.
        AppRun.await(() -> totals.valueCount() > 0 && Math.abs(totals.values().get(totals.valueCount() - 1).getTotal() - total) < 0.001);
        // The value returned is the last one seen, the same one the wait matched.
        return totals.values().get(totals.valueCount() - 1);
    }

    @Test
    public void preOrderShowsTheLocationsMenu() throws Exception {
        PreOrderOC2Activity order = startPreOrder("Harbour Street");
        RecyclerView rows = menu(order).getBinding().menuItemsRv;
        // The test asserts by waiting: row returns only once the latte's row is laid out in the
        // list.
        row(rows, productRow((MenuAdapter) rows.getAdapter(), "p-latte"));
    }

    /** The option row of the given title in the product's modifiers, laid out on screen. */
    static View option(ProductDetailsBinding details, String title) throws Exception {
        // Each modifier row is scrolled into view in turn, because its inner options list exists
        // only while the row is laid out.
        for (int m = 0; m < details.customisationsRv.getAdapter().getItemCount(); m++) {
            RecyclerView options = row(details.customisationsRv, m).findViewById(R.id.optionsRv);
            // Only the option views the inner list has attached are searched, in the order shown.
            for (int o = 0; o < options.getChildCount(); o++) {
                View option = options.getChildAt(o);
                // contentEquals compares the shown text whatever CharSequence type the TextView
                // holds.
                if (title.contentEquals(((TextView) option.findViewById(R.id.title)).getText())) {
                    int[] at = new int[2];
                    option.getLocationInWindow(at);
                    // The scroll centres the option: an option at y 1500 in a scroll view 800 high
                    // scrolls by 1500 - 400 = 1100.
                    details.contentScrollView.scrollBy(0, at[1] - details.contentScrollView.getHeight() / 2);
                    AppRun.await(() -> AppRun.laidOut(option));
                    return option;
                }
            }
        }
        // Reached only when no modifier row holds an option with that title.
        throw new AssertionError("no option " + title);
    }

    @Test
    public void productDetailsAddTheChosenOptionsAndQuantityPricedByTheBackend() throws Exception {
        PreOrderOC2Activity order = startPreOrder("Harbour Street");
        ProductDetailsBinding details = details(order, "p-latte");
        // the milk (one of) and the extra shots (a quantity of each) are laid out; oat milk and a shot are picked
        AppRun.await(() -> details.customisationsRv.getChildCount() == 2);
        AppRun.tap(option(details, "Oat milk"));
        AppRun.tap(option(details, "Espresso shot").findViewById(R.id.plusButton));
        // The button's price changes once the options are applied, so waiting for it means the
        // picks have taken effect before the quantity is raised.
        AppRun.await(() -> details.addToBasketBtn.getText().toString().contains("£4"));
        AppRun.tap(details.quantityCounter.findViewById(R.id.plusButton));
        AppRun.tap(details.addToBasketBtn);
        // With the quantity raised to two, the backend's total for the line is awaited at 8.20.
        pricedTotals(journey(order), 8.20);
        // The quantity is read from the journey for the latte's menu product, found again through
        // its row in the menu list.
        assertEquals(2, journey(order).getProductQuantity(((ListRow.ProductRow) ((MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter())
                .getCurrentList().get(productRow((MenuAdapter) menu(order).getBinding().menuItemsRv.getAdapter(), "p-latte"))).product));
        // The basket button's total shows the same priced amount.
        assertTrue(menu(order).getBinding().incViewBasketButton.totalValue.getText().contains("8.20"));
    }

    /** Adds the Diavola, whose menu entry offers a second one free, and waits for the offer's sheet. */
    static ProductRecommendationDialog offer(PreOrderOC2Activity order) throws Exception {
        // details waits for the Diavola's add button to be laid out before this tap.
        AppRun.tap(details(order, "p-diavola").addToBasketBtn);
        // The sheet is ready when its confirm button is laid out, not just when the fragment
        // exists.
        AppRun.await(() -> AppRun.fragment(order, ProductRecommendationDialog.class) != null && AppRun.fragment(order, ProductRecommendationDialog.class).getView() != null
                && AppRun.laidOut(AppRun.fragment(order, ProductRecommendationDialog.class).requireView().findViewById(R.id.submitBtn)));
        return AppRun.fragment(order, ProductRecommendationDialog.class);
    }

    @Test
    public void aBuyOneGetOneFreeOfferAddsTheProductOnceConfirmed() throws Exception {
        PreOrderOC2Activity order = startPreOrder("Harbour Street");
        // Confirming the sheet's submit button accepts the offer.
        AppRun.tap(offer(order).requireView().findViewById(R.id.submitBtn));
        com.robinhood.ticker.TickerView total = menu(order).getBinding().incViewBasketButton.totalValue;
        // After confirming, the basket button's total is awaited at 11.00.
        AppRun.await(() -> total.getText().toString().contains("11.00"));
    }

    @Test
    public void anOfferSheetClosesWhenItsScreenIsRecreated() throws Exception {
        PreOrderOC2Activity order = startPreOrder("Harbour Street");
        // The offer sheet is left open and never confirmed.
        offer(order);
        // recreate destroys and rebuilds the host with the sheet still showing.
        order.recreate();
        // Idling the main looper runs the work recreation posted before the basket is read.
        shadowOf(Looper.getMainLooper()).idle();
        // blockingFirst takes the journey's current basket, which holds nothing from the
        // unconfirmed offer.
        assertTrue(journey(order).getBasketItems().blockingFirst().isEmpty());
    }

    @Test
    public void basketChangesAnItemsQuantityAndIsPricedAgain() throws Exception {
        // the basket of an order open at the table: the bill's order more opens the journey with the tab's order
        MainActivity home = AppRun.home("ada@example.com");
        // The navigation callback starts the journey straight at the location with the tab the
        // server opened for this user, without the venues list.
        home.getNavigationCallback().startPreOrder("loc-harbour", null, AppRun.server.openTab(home.storageHelper.getUserId(), "loc-harbour"));
        PreOrderOC2Activity order = follow(home);
        addTwo(order, "p-espresso");
        // Two espressos are awaited at 4.20, which makes 2.10 each.
        pricedTotals(journey(order), 4.20);
        RecyclerView items = basket(order).getBinding().itemsRv;
        // The two espressos form one basket line, so the list has exactly one row.
        AppRun.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        // Tapping the line opens its quantity dialog.
        tapRow(items, 0);
        AppRun.await(() -> AppRun.fragment(order, PreorderOc2BasketQuantityDialog.class) != null
                && AppRun.fragment(order, PreorderOc2BasketQuantityDialog.class).getView() != null);
        View quantity = AppRun.fragment(order, PreorderOc2BasketQuantityDialog.class).requireView();
        AppRun.await(() -> AppRun.laidOut(quantity.findViewById(R.id.button)));
        // Plus raises the line from two to three, and the dialog's button applies it.
        AppRun.tap(quantity.findViewById(R.id.plusButton));
        AppRun.tap(quantity.findViewById(R.id.button));
        // Three at 2.10 each makes 6.30.
        pricedTotals(journey(order), 6.30);
    }

    @Test
    public void filterButtonNarrowsTheMenuToTheChosenTag() throws Exception {
        PreOrderOC2Activity order = startPreOrder("Harbour Street");
        PreOrderMainFragment menu = menu(order);
        BadgeIconButton filter = menu.getBinding().incPreOrderHeaderContainer.actionToolbarBtn;
        AppRun.await(() -> AppRun.laidOut(filter));
        // The header's filter button opens the filter panel.
        AppRun.tap(filter);
        RecyclerView groups = menu.getBinding().incPreOrderFilters.filtersRv;
        AppRun.await(() -> groups.getAdapter().getItemCount() > 0);
        // Scrolling the first group into view makes its view holder exist for the cast below.
        row(groups, 0);
        // The first filter inside the first group is chosen.
        tapRow(((FilterGroupAdapter.FilterGroupViewHolder) groups.findViewHolderForAdapterPosition(0)).getFiltersView(), 0);
        // A second tap on the filter button closes the panel so the menu applies the choice.
        AppRun.tap(filter);
        MenuAdapter rows = (MenuAdapter) menu.getBinding().menuItemsRv.getAdapter();
        // The filter is in effect once the latte row is gone and the margherita row is still
        // there.
        AppRun.await(() -> productRow(rows, "p-latte") < 0 && productRow(rows, "p-margherita") >= 0);
    }

    @Test
    public void categoryGroupsShowTheirNames() throws Exception {
        // The setting makes the host open on its category groups.
        server.setSetting("common.app.showCategoryGroups", true);
        try {
            LocationsTest.standAt(50.7962, -1.1042);
            MainActivity home = AppRun.home("ada@example.com");
            HomeTest.tap(home, "Order ahead");
            pickVenue(home, "Harbour Street");
            // AppRun.follow is used directly rather than follow, which waits for the menu and taps
            // its overlay; here the categories screen is the one checked.
            PreOrderOC2Activity order = AppRun.follow(home, PreOrderOC2Activity.class);
            AppRun.await(() -> AppRun.fragment(order, PreOrderMenuCategoriesFragment.class) != null
                    && AppRun.fragment(order, PreOrderMenuCategoriesFragment.class).getView() != null);
            RecyclerView groups = AppRun.fragment(order, PreOrderMenuCategoriesFragment.class).getBinding().categoryGroupsRv;
            AppRun.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
            List<MenuCategoryGroup> list = ((MenuCategoriesAdapter) groups.getAdapter()).getCurrentList();
            // The Drinks group's position comes from the adapter's list, then row scrolls to it so
            // its overlay text can be read.
            for (int i = 0; i < list.size(); i++) {
                if ("Drinks".equals(list.get(i).getTitle())) {
                    assertEquals("Drinks", ((TextView) row(groups, i).findViewById(R.id.overlayTv)).getText().toString());
                    return;
                }
            }
            throw new AssertionError("no Drinks group");
        } finally {
            // Turned off again in finally, so the setting is back off even when an assertion
            // fails.
            server.setSetting("common.app.showCategoryGroups", false);
        }
    }

    @Test
    public void recentOrderIsOrderedAgainFromTheMenu() throws Exception {
        LocationsTest.standAt(50.7962, -1.1042);
        String userId = AppRun.signIn("grace@example.com");
        // The server keeps a past order of two lattes for this user, which the menu then offers as
        // a recent order.
        AppRun.server.placeOrder(userId, "loc-harbour", "p-latte", "p-latte");
        PreOrderOC2Activity order = orderAhead(AppRun.boot(MainActivity.class), "Harbour Street");
        RecyclerView rows = menu(order).getBinding().menuItemsRv;
        // The recent order appears as an OrderRow at the top of the menu.
        AppRun.await(() -> ((MenuAdapter) rows.getAdapter()).getCurrentList().get(0) instanceof ListRow.OrderRow);
        tapRow(rows, 0);
        AppRun.await(() -> AppRun.fragment(order, RecentOrderItemsFragment.class) != null && AppRun.fragment(order, RecentOrderItemsFragment.class).getView() != null);
        View add = AppRun.fragment(order, RecentOrderItemsFragment.class).requireView().findViewById(R.id.addToBasketBtn);
        // The add button is ready once it is enabled and priced at the past order's total.
        AppRun.await(() -> add.isEnabled() && ((TextView) add).getText().toString().contains("6.40") && AppRun.laidOut(add));
        AppRun.tap(add);
        // Re-adding the two lattes prices the basket at 6.40.
        pricedTotals(journey(order), 6.40);
    }

    @Test
    public void startAnOrderAsksForTheJourneyAndOrderAtTableAsksForTheVenueAndTable() throws Exception {
        LocationsTest.standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        HomeTest.tap(home, "Start an order");
        AppRun.await(() -> AppRun.fragment(home, OrderingJourneyPickerDialog.class) != null
                && AppRun.fragment(home, OrderingJourneyPickerDialog.class).getView() != null);
        View picker = AppRun.fragment(home, OrderingJourneyPickerDialog.class).requireView();
        // The picker offers a title, a pre-order button and an order-at-table button.
        TextView title = picker.findViewById(R.id.titleTv), preOrder = picker.findViewById(R.id.preOrderBtn), ott = picker.findViewById(R.id.ottBtn);
        AppRun.await(() -> AppRun.laidOut(title) && AppRun.laidOut(preOrder) && AppRun.laidOut(ott));
        // The check is only that each of the three shows some text.
        assertTrue(title.length() > 0 && preOrder.length() > 0 && ott.length() > 0);
        // The order-at-table choice leads to the venues list, where the venue is picked.
        AppRun.tap(ott);
        pickVenue(home, "Harbour Street");
        AppRun.await(() -> AppRun.fragment(home, StartOrderInputDialog.class) != null && AppRun.fragment(home, StartOrderInputDialog.class).getView() != null);
        StartOrderInputDialog input = AppRun.fragment(home, StartOrderInputDialog.class);
        AppRun.await(() -> AppRun.laidOut(input.getBinding().titleTv) && AppRun.laidOut(input.getBinding().tableNumberEt));
    }

    /** Opens the order-at-table input at Harbour Street, enters the table and confirms it; returns the dialog's answer. */
    static TestObserver<CheckoutAction> startAtTable(MainActivity home, String table) throws Exception {
        // The location is built from JSON with the app's Gson, holding just the id and title the
        // dialog needs.
        Location harbour = ApiClient.getGson().fromJson("{\"_id\": \"loc-harbour\", \"title\": \"Harbour Street\"}", Location.class);
        // Subscribing before the dialog is filled in catches the answer the screen emits once the
        // table is confirmed.
        TestObserver<CheckoutAction> started = home.getNavigationCallback().showOttScreen(harbour).map(a -> (CheckoutAction) a).test();
        AppRun.await(() -> AppRun.fragment(home, StartOrderInputDialog.class) != null
                && AppRun.fragment(home, StartOrderInputDialog.class).getView() != null);
        StartOrderInputDialog input = AppRun.fragment(home, StartOrderInputDialog.class);
        AppRun.await(() -> AppRun.laidOut(input.getBinding().titleTv) && AppRun.laidOut(input.getBinding().tableNumberEt));
        input.getBinding().tableNumberEt.setText(table);
        // The done button turns enabled only once the table is accepted as input, so tapping
        // earlier would do nothing.
        AppRun.await(() -> input.getBinding().doneBtn.isEnabled());
        AppRun.tap(input.getBinding().doneBtn);
        return started;
    }

    @Test
    public void orderAtTableStartsAtAValidTable() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        TestObserver<CheckoutAction> started = startAtTable(home, "12");
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null && AppRun.fragment(home, CustomDialog.class).getView() != null
                && AppRun.laidOut(AppRun.fragment(home, CustomDialog.class).requireView().findViewById(R.id.buttonOne)));
        // The first button of the confirmation dialog accepts the table.
        AppRun.tap(AppRun.fragment(home, CustomDialog.class).requireView().findViewById(R.id.buttonOne));
        // Exactly one action is awaited; the answer holds the location and the table.
        AppRun.await(() -> started.valueCount() == 1);
        CheckoutAction.LocationAction action = (CheckoutAction.LocationAction) started.values().get(0);
        assertEquals("loc-harbour", action.getLocation().getId());
        // The table number entered comes back as the session id.
        assertEquals("12", action.getSessionId());
    }

    @Test
    public void orderAtTableRefusesATableOutsideTheLocationsZones() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        TestObserver<CheckoutAction> started = startAtTable(home, "99");
        // A dialog is shown for table 99 as well.
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        // For a table outside the location's zones the journey is not started, so no action is
        // emitted.
        started.assertNoValues();
        // The input dialog stays open so another table can be entered.
        assertTrue(AppRun.fragment(home, StartOrderInputDialog.class) != null);
    }
}
