/*
 * Wires the order history list, the receipt details screen and the order detail screen. Each
 * method follows the same order. It first sets the base presenter-fragment fields, then a new
 * presenter built over the API repository, then the screen's own fields through a members injector
 * that takes providers rather than values.
 */
package app.di2;

import app.actions.ActionsFragmentComponent;
import app.actions.ActionsInjector;
import app.actions.ActionsListFragment;
import app.actions.OrderActionsPresenter;
import app.api.service.ActionItemMapper;
import app.orderdetail.OrderDetailFieldInjector;
import app.orderdetail.OrderDetailFragment;
import app.orderdetail.OrderDetailNavigator;
import app.orderdetail.OrderDetailsPresenter;
import app.receipt.ActionDetailsFragment;
import app.receipt.ReceiptConfigInjector;
import app.receipt.ReceiptFragmentInjector;
import app.receipt.ReceiptPresenter;

/**
 * Injection of the activity history and receipt screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface HistoryInjection extends ActionsFragmentComponent, ReceiptFragmentInjector, OrderDetailNavigator {
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(ActionsListFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // API action items are mapped for the list by an ActionItemMapper built here from
        // resources, storage and tenant settings.
        fragment.setPresenter(new OrderActionsPresenter(c.app.pepperApiRepositoryProvider.get(),
                new ActionItemMapper(c.app.appResourcesProvider.get(), c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get())));
        new ActionsInjector(c.progressDialogFactoryProvider).injectMembers(fragment);
    }

    @Override
    default void inject(ActionDetailsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The receipt presenter takes Android Resources from the activity itself, not the app
        // resources provider that the other screens use.
        fragment.setPresenter(new ReceiptPresenter(c.app.pepperApiRepositoryProvider.get(), c.activityProvider.get().getResources(),
                c.app.tenantSettingsRepositoryProvider.get()));
        // The tenant settings provider is the only dependency that reaches the receipt fragment's
        // own fields.
        new ReceiptConfigInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }

    @Override
    default void inject(OrderDetailFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The order detail presenter is the only one here that also gets the error handler.
        fragment.setPresenter(new OrderDetailsPresenter(c.app.pepperApiRepositoryProvider.get(), c.app.storageHelperProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get(), c.app.tenantSettingsRepositoryProvider.get(),
                c.app.errorHandlerProvider.get()));
        new OrderDetailFieldInjector(c.progressDialogFactoryProvider).injectMembers(fragment);
    }
}
