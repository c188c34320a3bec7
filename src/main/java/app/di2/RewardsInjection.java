/*
 * Fills the reward details, physical stamp award, vouchers and refer screens from the activity
 * component that activityComponent() returns. Dialogs get their base fields through injectDialog
 * and fragments through injectBasePresenterFragment. Each screen then receives a new presenter,
 * and the reward details and refer screens also run a members injector over provider objects.
 */
package app.di2;

import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;

import app.base3.BaseDialogFragment;
import app.core.BrightnessController;
import app.core.DocumentRepository;
import app.core.VibrationHelper;
import app.reward.RewardDetailsComponent;
import app.reward.RewardDetailsDialogFragment;
import app.reward.RewardDetailsMembersInjector;
import app.reward.RewardDonationPresenter;
import app.ui.stamping.AwardStampingPresenter;
import app.ui.stamping.PhysicalStampAwardDialog;
import app.ui.stamping.StampingComponent;
import app.vouchers.RedeemVoucherPresenter;
import app.vouchers.VouchersFragment;
import app.vouchers.VouchersInjector;
import dagger.internal.DoubleCheck;
import io.noties.markwon.Markwon;
import referral.ui.ReferFragment;
import referral.ui.ReferFragmentMembersInjector;
import referral.ui.ReferNavigator;
import referral.ui.ReferralCodeGenerator;

/**
 * Injection of the rewards, awards and stamping screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface RewardsInjection extends RewardDetailsComponent, StampingComponent, VouchersInjector, ReferNavigator {
    /**
     * Every method here reads its providers through this component and its app field.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(RewardDetailsDialogFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        // The base fields are set before the presenter and the members that follow.
        injectDialog(c, fragment);
        fragment.setPresenter(new RewardDonationPresenter(c.app.pepperApiRepositoryProvider.get(), c.app.appResourcesProvider.get(),
                c.app.errorHandlerProvider.get()));
        // The lambdas act as providers, so each get() builds a new BrightnessController for the
        // current activity and a new DocumentRepository with its own Markwon instance.
        new RewardDetailsMembersInjector(() -> new BrightnessController(c.activityProvider.get()), c.app.tenantSettingsRepositoryProvider,
                () -> new DocumentRepository(c.app.tenantSettingsRepositoryProvider.get(), c.app.appResourcesProvider.get(),
                        Markwon.create(c.app.contextProvider.get())), c.app.barcodeProvider).injectMembers(fragment);
    }

    @Override
    default void inject(PhysicalStampAwardDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        injectDialog(c, dialog);
        // The API repository provider is read twice, once for the stamp encryption provider and
        // once for the presenter. Gson is wrapped in DoubleCheck.lazy, so it is built on first use
        // and then reused.
        dialog.setPresenter(new AwardStampingPresenter(new VibrationHelper(c.app.contextProvider.get()),
                new StampEncryptionProvider(c.app.pepperApiRepositoryProvider.get()), c.app.pepperApiRepositoryProvider.get(),
                c.app.storageHelperProvider.get(), DoubleCheck.lazy(c.app.gsonProvider)));
    }

    @Override
    default void inject(VouchersFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The vouchers screen gets only the base fields and its presenter.
        fragment.setPresenter(new RedeemVoucherPresenter(c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get()));
    }

    @Override
    default void openReferScreen(ReferFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The refer screen's presenter is a ReferralCodeGenerator, and the members injector then
        // sets the fields that depend on tenant settings.
        fragment.setPresenter(new ReferralCodeGenerator(c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get()));
        new ReferFragmentMembersInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }

    /** The fields every BaseDialogFragment takes, but its presenter. */
    static void injectDialog(ActivityComponentImpl c, BaseDialogFragment<?, ?, ?> dialog) {
        // The navigator comes from the activity component, and the other four fields come from the
        // app component.
        dialog.setNavigationCallback(c.appNavigatorProvider.get());
        dialog.setUiDecorator(c.app.templatedUiStylerProvider.get());
        dialog.setEventBus(c.app.eventBusProvider.get());
        dialog.setStorageHelper(c.app.storageHelperProvider.get());
        dialog.setResourceManager(c.app.appResourcesProvider.get());
    }
}
