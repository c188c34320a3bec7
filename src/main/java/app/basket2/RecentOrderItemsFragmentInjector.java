package app.basket2;

/**
 * Injects the dependencies of one RecentOrderItemsFragment instance.
 */
public interface RecentOrderItemsFragmentInjector {
    void injectRecentOrderItemsFragment(RecentOrderItemsFragment fragment);
}
