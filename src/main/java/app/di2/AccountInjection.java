/*
 * Supplies default bodies that wire dependencies into the account-related screens. Each body calls
 * activityComponent once, takes objects from that component's providers and from c.app's
 * providers, and sets them on the fragment or dialog. Five screens first get
 * injectBasePresenterFragment and then a newly built presenter. AddSecondaryCredentialFragment and
 * DOBEnrollmentDialog instead have the navigation, styler, event bus, storage and resource setters
 * called one by one. SetDefaultTipAmountDialog has three fields assigned directly. An implementer
 * only has to provide activityComponent.
 */
package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import about.AboutFragment;
import about.ConfigInjector;
import about.FragmentInjector;
import about.ScreenRetryPresenter;
import account.AccountAvatarInjector;
import account.AccountFragment;
import account.AccountInjector;
import account.AccountPresenter2;
import addaccount.AddAccountPresenter;
import addaccount.AddSecondaryCredentialFragment;
import app.account.LoginFragmentInjector;
import app.account.UserDetailsFragment;
import app.account.UserDetailsPresenter;
import app.api.service.MenuBuilder;
import app.core.DocumentRepository;
import app.core.GdprTextFormatter;
import app.core.SignUpValidator;
import app.core.TipManager;
import app.dialogs.OrderInjector;
import app.dialogs.SetDefaultTipAmountDialog;
import app.gdpr.GdprComponent;
import app.gdpr.GdprFragment;
import app.gdpr.GdprMembersInjector;
import app.gdpr.GdprPresenterImpl;
import app.main.dob_enrollment.DOBEnrollmentDialog;
import app.main.dob_enrollment.DOBEnrollmentDialogPresenter;
import app.main.dob_enrollment.PickupInjector;
import app.preferences.ui.PreferencesComponent;
import app.preferences.ui.PreferencesFragment;
import app.preferences.ui.PreferencesMembersInjector;
import app.preferences.ui.UserTipPresenter;
import app.util2.CredentialValidator;
import io.noties.markwon.Markwon;

/**
 * Injection of the account, user details and about screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface AccountInjection extends AccountInjector, LoginFragmentInjector, FragmentInjector, addaccount.FragmentInjector,
        PickupInjector, GdprComponent, PreferencesComponent, OrderInjector {
    /**
     * The only abstract method. Every default below takes its providers from the component this
     * returns.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void injectAccount(AccountFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // logoutManagerProvider::get is passed as a supplier, so the logout manager is fetched
        // only when the presenter calls it.
        fragment.setPresenter(new AccountPresenter2(c.app.storageHelperProvider.get(),
                new MenuBuilder(c.app.tenantSettingsRepositoryProvider.get(), c.app.appResourcesProvider.get()), c.logoutManagerProvider::get));
        // Avatar injection runs after the presenter is set, and it receives the provider itself
        // rather than an instance.
        new AccountAvatarInjector(c.avatarManagerProvider).injectMembers(fragment);
    }

    @Override
    default void inject(UserDetailsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // Unlike the account screen, this presenter receives logoutManagerProvider itself and not
        // a method reference.
        fragment.setPresenter(new UserDetailsPresenter(c.app.storageHelperProvider.get(), c.app.pepperApiRepositoryProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get(), c.app.tenantSettingsRepositoryProvider.get(),
                c.appNavigatorProvider.get(), c.app.eventBusProvider.get(), c.logoutManagerProvider));
    }

    @Override
    default void inject(AboutFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new ScreenRetryPresenter());
        // The DocumentRepository and its Markwon instance are built inside a supplier. Nothing is
        // created until the injector calls it, and each call creates new ones.
        new ConfigInjector(c.app.tenantSettingsRepositoryProvider, () -> new DocumentRepository(c.app.tenantSettingsRepositoryProvider.get(),
                c.app.appResourcesProvider.get(), Markwon.create(c.app.contextProvider.get()))).injectMembers(fragment);
    }

    @Override
    default void inject(AddSecondaryCredentialFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        // This fragment does not use injectBasePresenterFragment; each common dependency is set
        // through its own setter.
        fragment.setNavigationCallback(c.appNavigatorProvider.get());
        fragment.setUiDecorator(c.app.templatedUiStylerProvider.get());
        fragment.setEventBus(c.app.eventBusProvider.get());
        fragment.setStorageHelper(c.app.storageHelperProvider.get());
        fragment.setResourceManager(c.app.appResourcesProvider.get());
        fragment.setPresenter(new AddAccountPresenter(c.app.pepperApiRepositoryProvider.get(), c.app.errorHandlerProvider.get(),
                c.app.appResourcesProvider.get(), credentialValidator(c)));
    }

    @Override
    default void inject(DOBEnrollmentDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        dialog.setNavigationCallback(c.appNavigatorProvider.get());
        dialog.setUiDecorator(c.app.templatedUiStylerProvider.get());
        dialog.setEventBus(c.app.eventBusProvider.get());
        dialog.setStorageHelper(c.app.storageHelperProvider.get());
        dialog.setResourceManager(c.app.appResourcesProvider.get());
        // The SignUpValidator wraps a new CredentialValidator from the helper at the end of this
        // interface.
        dialog.setPresenter(new DOBEnrollmentDialogPresenter(new SignUpValidator(credentialValidator(c), c.app.appResourcesProvider.get(),
                c.app.tenantSettingsRepositoryProvider.get()), c.app.pepperApiRepositoryProvider.get(), c.app.tenantSettingsRepositoryProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get()));
    }

    @Override
    default void inject(GdprFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new GdprPresenterImpl(c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get(),
                c.app.appResourcesProvider.get()));
        // The GdprTextFormatter is also built lazily by a supplier, with a new one on each call.
        new GdprMembersInjector(c.app.tenantSettingsRepositoryProvider,
                () -> new GdprTextFormatter(c.appNavigatorProvider.get(), c.app.appResourcesProvider.get())).injectMembers(fragment);
    }

    @Override
    default void inject(PreferencesFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // One TipManager is shared. The presenter gets it, and the members injector's supplier
        // returns that same object, so both work on one instance.
        TipManager tipManager = new TipManager(c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get());
        fragment.setPresenter(new UserTipPresenter(c.app.storageHelperProvider.get(), c.app.pepperApiRepositoryProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get(), tipManager));
        new PreferencesMembersInjector(() -> tipManager).injectMembers(fragment);
    }

    /** The preferences' default tip picker: the card dialog's styler, the settings and the tip amounts. */
    @Override
    default void inject(SetDefaultTipAmountDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        dialog.uiDecorator = c.app.templatedUiStylerProvider.get();
        dialog.helper = c.app.tenantSettingsRepositoryProvider.get();
        // This dialog gets a TipManager of its own, separate from the one given to
        // PreferencesFragment.
        dialog.tipManager = new TipManager(c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get());
    }

    /**
     * Builds a new validator on every call from app resources, the PhoneNumberUtil singleton and
     * tenant settings. The add-credential and date-of-birth paths each get a fresh one.
     */
    static CredentialValidator credentialValidator(ActivityComponentImpl c) {
        return new CredentialValidator(c.app.appResourcesProvider.get(), PhoneNumberUtil.getInstance(), c.app.tenantSettingsRepositoryProvider.get());
    }
}
