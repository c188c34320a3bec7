/*
 * Wires the pre-order activity and the menu, search, basket, product, favourites, quantity,
 * journey picker, recent items, time slot, start order and active order screens. The activity's
 * presenter comes from preOrderPresenterProvider. Most fragment presenters are built new on each
 * injection but take values from that same provider and from preOrderUseCaseProvider, which also
 * feeds the activity's members. Presenter fragments get injectBasePresenterFragment before their
 * presenter. Bottom sheets use BillInjection.injectBottomSheet, and bottom-sheet dialogs use
 * injectDialog. The time slot picker gets only a styler and its day picker members.
 */
package app.di2;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter;

import activeorder.ActiveOrderFragment;
import activeorder.ActiveOrderInjector;
import app.base3.BaseActivityMembersInjector;
import app.base3.BaseBottomSheetDialog;
import app.base3.BaseBottomSheetDialogMembersInjector;
import app.basket2.ConfigDataInjector;
import app.basket2.RecentOrderItemsFragment;
import app.basket2.RecentOrderItemsFragmentInjector;
import app.basket2.RecentOrderViewModelImpl;
import app.dialogs.OrderingJourneyPickerDialog;
import app.dialogs.OrderingJourneyPickerInjector;
import app.dialogs.PreorderOc2BasketQuantityDialog;
import app.dialogs.QuantityDialogInjector;
import app.favourites.FavouritesComponent;
import app.favourites.FavouritesInjector;
import app.favourites.FavouritesPresenterImpl;
import app.favourites.ProductDetailsOc2Fragment;
import app.hilt.fragment.BasePreOrderPresenter;
import app.hilt.fragment.ItemSelectListener;
import app.hilt.fragment.PreOrderMainFragment;
import app.jalridor.ComponentInjector;
import app.jalridor.StartOrderInputDialog;
import app.preorder.PreOrderInjector;
import app.preorder.PreOrderMembersInjector;
import app.preorder2.PreOrderListener;
import app.preorder2.PreOrderMenuCategoriesFragment;
import app.preorder2.PreOrderMenuCategoriesPresenterImpl;
import app.productdialog.SimpleProductOc2Component;
import app.productdialog.SimpleProductOc2Dialog;
import app.productdialog.SimpleProductOc2DialogMembersInjector;
import app.schedule.DayPickerComponent;
import app.schedule.DayPickerMembersInjector;
import app.schedule.TimeSlotPickerFragment;
import dagger.internal.DoubleCheck;
import preorder.basket.FragmentComponentInjector;
import preorder.basket.SimpleBasketFragment;
import preorder.menu.FragmentInjector;
import preorder.menu.PreOrderMenuPresenter;
import preorder.menu.PreOrderMenuSearchFragment;

/**
 * Injection of the menu, basket, pre-order and checkout screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here. The pre-order activity's presenter and ordering journey
 * (ActivityComponentImpl's preOrderPresenterProvider and preOrderUseCaseProvider) are the parent presenter and journey of the screens it shows.
 */
public interface OrderingInjection extends PreOrderInjector, ItemSelectListener, PreOrderListener, FragmentInjector, FragmentComponentInjector,
        FavouritesComponent, SimpleProductOc2Component, QuantityDialogInjector, OrderingJourneyPickerInjector, RecentOrderItemsFragmentInjector,
        DayPickerComponent, ComponentInjector, ActiveOrderInjector {
    /**
     * Every provider read below comes from this component.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(PreOrderOC2Activity activity) {
        ActivityComponentImpl c = activityComponent();
        c.injectBaseActivity(activity);
        // The activity's presenter is taken from preOrderPresenterProvider, the same provider the
        // fragment presenters below read as their parent.
        BaseActivityMembersInjector.injectPresenter(activity, c.preOrderPresenterProvider.get());
        // The members injector takes providers, so the use case reaches the activity through
        // preOrderUseCaseProvider rather than a value taken here.
        new PreOrderMembersInjector(c.app.tenantSettingsRepositoryProvider, c.preOrderUseCaseProvider, c.app.appResourcesProvider).injectMembers(activity);
    }

    @Override
    default void onItemSelected(PreOrderMainFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.configDataManager = c.app.tenantSettingsRepositoryProvider.get();
        // This fragment gets the use case both as a field and through its presenter, each read
        // from the provider separately.
        fragment.preOrderUseCase = c.preOrderUseCaseProvider.get();
        fragment.setPresenter(new BasePreOrderPresenter(c.preOrderUseCaseProvider.get(), c.app.appResourcesProvider.get(), c.preOrderPresenterProvider.get()));
    }

    @Override
    default void onPreOrderAction(PreOrderMenuCategoriesFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.configDataManager = c.app.tenantSettingsRepositoryProvider.get();
        // Like the main fragment, the categories screen has its configDataManager set as a field
        // before the presenter.
        fragment.setPresenter(new PreOrderMenuCategoriesPresenterImpl(c.preOrderUseCaseProvider.get(), c.preOrderPresenterProvider.get(),
                c.app.appResourcesProvider.get()));
    }

    @Override
    default void inject(PreOrderMenuSearchFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.configDataManager = c.app.tenantSettingsRepositoryProvider.get();
        // Tenant settings reach this screen twice, as the configDataManager field and as a
        // presenter argument.
        fragment.setPresenter(new PreOrderMenuPresenter(c.preOrderUseCaseProvider.get(), c.app.appResourcesProvider.get(),
                c.preOrderPresenterProvider.get(), c.app.tenantSettingsRepositoryProvider.get()));
    }

    @Override
    default void injectInto(SimpleBasketFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The class is written out fully because only the other PreOrderPresenter names are
        // imported. The basket presenter adds the error handler and progress dialogs to the shared
        // use case and parent presenter.
        fragment.setPresenter(new preorder.basket.PreOrderPresenter(c.preOrderUseCaseProvider.get(), c.app.appResourcesProvider.get(),
                c.app.errorHandlerProvider.get(), c.progressDialogFactoryProvider.get(), c.preOrderPresenterProvider.get()));
    }

    @Override
    default void inject(ProductDetailsOc2Fragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The product details presenter takes only the shared use case and the parent presenter.
        // Tenant settings go in through FavouritesInjector.
        fragment.setPresenter(new FavouritesPresenterImpl(c.preOrderUseCaseProvider.get(), c.preOrderPresenterProvider.get()));
        new FavouritesInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }

    @Override
    default void inject(SimpleProductOc2Dialog dialog) {
        ActivityComponentImpl c = activityComponent();
        // The product dialog gets the common bottom-sheet dialog fields first, then tenant
        // settings through its members injector.
        injectDialog(c, dialog);
        new SimpleProductOc2DialogMembersInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(dialog);
    }

    @Override
    default void inject(PreorderOc2BasketQuantityDialog dialog) {
        // The quantity dialog needs nothing beyond the common bottom-sheet dialog fields.
        injectDialog(activityComponent(), dialog);
    }

    @Override
    default void inject(OrderingJourneyPickerDialog fragment) {
        // The journey picker likewise gets only the common bottom-sheet dialog fields.
        injectDialog(activityComponent(), fragment);
    }

    @Override
    default void injectRecentOrderItemsFragment(RecentOrderItemsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        // The call compiles only because RecentOrderItemsFragment is a BaseBottomSheetFragment, so
        // it shares the bill screens' sheet helper.
        BillInjection.injectBottomSheet(c, fragment);
        fragment.setPresenter(new RecentOrderViewModelImpl(c.app.tenantSettingsRepositoryProvider.get()));
        new ConfigDataInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }

    @Override
    default void inject(TimeSlotPickerFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        // Only the styler is set here; the time slot picker gets no other base fields.
        fragment.setUiDecorator(c.app.templatedUiStylerProvider.get());
        new DayPickerMembersInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }

    @Override
    default void inject(StartOrderInputDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        // The start order dialog is also a BaseBottomSheetFragment and gets the sheet fields the
        // same way.
        BillInjection.injectBottomSheet(c, dialog);
        // DoubleCheck.lazy wraps the provider in a Dagger Lazy. The payment method manager is
        // resolved on the presenter's first get() and then reused, not taken during injection.
        dialog.setPresenter(new StartOrderInputDialogPresenter(c.app.pepperApiRepositoryProvider.get(), c.app.tenantSettingsRepositoryProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get(), DoubleCheck.lazy(c.paymentMethodManagerProvider)));
    }

    @Override
    default void inject(ActiveOrderFragment fragment) {
        activityComponent().injectBasePresenterFragment(fragment);
        // The presenter here needs only tenant settings. activityComponent() is called a second
        // time rather than kept in a local.
        fragment.setPresenter(new ActiveOrderFragment.ActiveOrderPresenter(activityComponent().app.tenantSettingsRepositoryProvider.get()));
    }

    /** The fields every BaseBottomSheetDialog takes. */
    static void injectDialog(ActivityComponentImpl c, BaseBottomSheetDialog<?> dialog) {
        // All four values are taken from their providers now, at the moment of injection.
        BaseBottomSheetDialogMembersInjector.injectMembers(dialog, c.app.eventBusProvider.get(), c.app.appResourcesProvider.get(),
                c.app.storageHelperProvider.get(), c.app.templatedUiStylerProvider.get());
    }
}
