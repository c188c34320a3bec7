/*
 * Callback that hands over a RecentOrderItemsFragment when a recent order is selected.
 */
package app.basket2;

public interface RecentOrderListener {

    void onRecentOrderSelected(RecentOrderItemsFragment recentOrderItemsFragment);
}
