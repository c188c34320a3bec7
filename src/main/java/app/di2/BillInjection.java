/*
 * Builds the presenters and fields of the bill activity and of the screens shown inside it. Each
 * default method takes the ActivityComponentImpl from activityComponent() and wires one screen
 * from its providers and from the app component's providers. The activity's inject creates one
 * BillUseCase and puts it inside a BillMainPresenter set on the activity. The bill screen, item
 * split, percent split and checkout methods reach that presenter through billPresenter and pass
 * its billUseCase to the new presenters they build. Those screens therefore expect the activity to
 * have been injected first. The open-tab and DranoLio screens use none of the bill state.
 */
package app.di2;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;

import app.base3.BaseActivityMembersInjector;
import app.base3.BaseBottomSheetFragment;
import app.base4.ScreenHolder;
import app.bill.checkout.BillCheckoutFragment;
import app.bill.checkout.BillPaymentPresenter;
import app.bill.checkout.CheckoutViewBinder;
import app.bill.main.BillMainInjector;
import app.bill.main.BillMainMembersInjector;
import app.bill.main.BillMainPresenter;
import app.checkout2.CheckoutPaymentManager;
import app.core.InAppReviewManager;
import app.core.TipManager;
import app.core.fragment.FieldInjector;
import app.fenrotec.FenroTecByPercentFragment;
import app.fenrotec.FenroTecByPercentFragment_GeneratedInjector;
import app.fenrotec.SplitBillPresenter;
import app.opentab.OpenOrDranoLioFragment;
import app.opentab.OpenOrDranoLioPresenter;
import app.opentab.OpenTabInjector;
import app.ui.base.FenroTecByItemFragment;
import app.ui.base.FenroTecFragmentListener;
import app.ui.base.FenroTecPresenterImpl;
import bill.view.ViewBillComponent;
import bill.view.ViewBillFragment;
import bill.view.ViewBillPresenter;
import dranolio.DranoLioFragment;
import dranolio.DranoLioInjector;

/**
 * Injection of the bill screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here. The bill activity holds the
 * bill's presenter, and with it the bill's use case, for the screens it shows (the checkout of the user's part included).
 */
public interface BillInjection extends BillMainInjector, ViewBillComponent, FenroTecFragmentListener,
        FenroTecByPercentFragment_GeneratedInjector, OpenTabInjector, DranoLioInjector, CheckoutViewBinder {
    /**
     * Every default method reads its providers from this component. billPresenter also reads its
     * activityProvider to find the hosting activity.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(BillMainActivity activity) {
        ActivityComponentImpl c = activityComponent();
        // The base activity fields go in before the presenter and the remaining members are set.
        c.injectBaseActivity(activity);
        // One BillUseCase is built for each activity injection, from app-level repositories and
        // activity-level payment managers. The TipManager made inline here is the one the checkout
        // screen later reads back as billUseCase.tipManager, instead of building its own.
        BillUseCase billUseCase = new BillUseCase(c.app.pepperApiRepositoryProvider.get(), c.app.storageHelperProvider.get(),
                c.app.billSplitterProvider.get(), new TipManager(c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get()),
                c.googlePayManagerProvider.get(), c.payByBankManagerProvider.get(), c.app.appResourcesProvider.get(),
                c.app.tenantSettingsRepositoryProvider.get(), c.threeDSAuthManagerProvider.get());
        // The presenter that holds this use case is set on the activity. billPresenter reads it
        // back from there, which is how every bill fragment below shares the same use case.
        BaseActivityMembersInjector.injectPresenter(activity, new BillMainPresenter(billUseCase, c.progressDialogFactoryProvider.get(),
                c.app.appResourcesProvider.get()));
        // The members injector gets the providers themselves rather than values taken from them.
        new BillMainMembersInjector(c.app.appResourcesProvider, c.progressDialogFactoryProvider).injectMembers(activity);
    }

    @Override
    default void inject(ViewBillFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The view presenter gets both the shared use case and the activity's presenter, so it
        // works on the bill the activity holds.
        BillMainPresenter bill = billPresenter(c);
        fragment.setPresenter(new ViewBillPresenter(bill.billUseCase, c.app.storageHelperProvider.get(), c.app.appResourcesProvider.get(), bill));
    }

    @Override
    default void onFragmentAttached(FenroTecByItemFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        BillMainPresenter bill = billPresenter(c);
        // The item-split presenter gets the same shared use case and bill presenter, with storage
        // as its only other dependency.
        fragment.setPresenter(new FenroTecPresenterImpl(bill.billUseCase, c.app.storageHelperProvider.get(), bill));
    }

    @Override
    default void injectFenroTecByPercentFragment(FenroTecByPercentFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        // The percent split screen is a bottom sheet rather than a presenter fragment. It takes
        // the sheet fields through injectBottomSheet instead of injectBasePresenterFragment.
        injectBottomSheet(c, fragment);
        BillMainPresenter bill = billPresenter(c);
        fragment.setPresenter(new SplitBillPresenter(bill.billUseCase, bill));
    }

    @Override
    default void bindView(BillCheckoutFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        BillMainPresenter bill = billPresenter(c);
        // A new CheckoutPaymentManager is made on each checkout injection. The one instance goes
        // both into the fragment field and into BillPaymentPresenter. It uses the use case's tip
        // manager, so checkout sees the tip held on the bill.
        CheckoutPaymentManager checkoutHelper = new CheckoutPaymentManager(c.app.pepperApiRepositoryProvider.get(), c.app.storageHelperProvider.get(),
                c.app.tenantSettingsRepositoryProvider.get(), bill.billUseCase.tipManager);
        FieldInjector.injectCheckoutHelper(fragment, checkoutHelper);
        FieldInjector.injectConfigDataManager(fragment, c.app.tenantSettingsRepositoryProvider.get());
        // The credential validator comes from AccountInjection's static helper over the same
        // component. The InAppReviewManager is built over the current activity taken from
        // activityProvider.
        fragment.setPresenter(new BillPaymentPresenter(c.app.tenantSettingsRepositoryProvider.get(), bill.billUseCase.tipManager,
                c.googlePayManagerProvider.get(), c.payByBankManagerProvider.get(), c.app.storageHelperProvider.get(), c.paymentMethodManagerProvider.get(),
                c.app.appResourcesProvider.get(), AccountInjection.credentialValidator(c), checkoutHelper, bill.billUseCase, bill,
                c.progressDialogFactoryProvider.get(), new InAppReviewManager(c.activityProvider.get(), c.app.tenantSettingsRepositoryProvider.get())));
    }

    @Override
    default void inject(OpenOrDranoLioFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The open-tab presenter is built from the API repository, dialogs, resources and storage
        // alone, with no bill presenter or use case.
        fragment.setPresenter(new OpenOrDranoLioPresenter(c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get(),
                c.app.appResourcesProvider.get(), c.app.storageHelperProvider.get()));
    }

    @Override
    default void injectDranoLio(DranoLioFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // A new, empty ScreenHolder serves as the presenter, so this screen gets nothing beyond
        // the base presenter-fragment fields.
        fragment.setPresenter(new ScreenHolder<>());
    }

    /** The presenter of the bill activity the screen is shown in. */
    static BillMainPresenter billPresenter(ActivityComponentImpl c) {
        // Casts the activity to BillMainActivity, so a call for a screen hosted by any other
        // activity throws ClassCastException. The result of getBillPresenter is likewise cast to
        // BillMainPresenter.
        return (BillMainPresenter) ((BillMainActivity) c.activityProvider.get()).getBillPresenter();
    }

    /** The fields every BaseBottomSheetFragment takes, but its presenter. */
    static void injectBottomSheet(ActivityComponentImpl c, BaseBottomSheetFragment<?, ?, ?> fragment) {
        // OrderingInjection also calls this helper for its bottom sheets, so a field added here
        // reaches those screens too.
        fragment.setNavigationCallback(c.appNavigatorProvider.get());
        fragment.setUiDecorator(c.app.templatedUiStylerProvider.get());
        fragment.setEventBus(c.app.eventBusProvider.get());
        fragment.setStorageHelper(c.app.storageHelperProvider.get());
        fragment.setResourceManager(c.app.appResourcesProvider.get());
    }
}
