package app.preorder2;

/**
 * Injects the dependencies of one PreOrderMenuCategoriesFragment instance.
 */
public interface PreOrderListener {
    void onPreOrderAction(PreOrderMenuCategoriesFragment fragment);
}
