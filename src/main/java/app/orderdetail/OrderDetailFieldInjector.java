/*
 * Dagger members injector that fills OrderDetailFragment's loadingManager, asking the provider on
 * each injectMembers call. The static setter performs the same assignment with an instance already
 * in hand.
 */
package app.orderdetail;

import app.core.ProgressDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFieldInjector implements MembersInjector<OrderDetailFragment> {
    private final Provider<ProgressDialogFactory> loadingManagerProvider;

    public OrderDetailFieldInjector(Provider<ProgressDialogFactory> loadingManagerProvider) {
        this.loadingManagerProvider = loadingManagerProvider;
    }

    @Override
    public void injectMembers(OrderDetailFragment fragment) {
        injectLoadingManager(fragment, loadingManagerProvider.get());
    }

    public static void injectLoadingManager(OrderDetailFragment fragment, ProgressDialogFactory loadingManager) {
        fragment.loadingManager = loadingManager;
    }
}
