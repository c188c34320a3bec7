/*
 * Builds the presenters of the welcome, sign-up, sign-in, password and activation screens and
 * hands them to those screens. It does this through default methods that both the activity and the
 * fragment components inherit. Each method fetches the activity component through
 * activityComponent(), sets the shared base fields, then builds a presenter from app-wide and
 * activity singles. Validators, anti-fraud managers and most presenters are new on each injection.
 * The sign-up activity and its steps instead share the one SignUpPresenter that the activity
 * component keeps.
 */
package app.di2;

import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivityInjector;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.elnono.tenants.tenantname.managers.GoogleLoginManager;
import com.elnono.tenants.tenantname.managers.PepperAutofillHelper;
import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.activation.ActivationCodePresenter;
import app.activation.ActivationFragment;
import app.activation.ActivationFragmentComponent;
import app.activation.ActivationInjector;
import app.auth.google_sso_conf.DeliveryInjector;
import app.auth.google_sso_conf.DeliveryMembersInjector;
import app.auth.google_sso_conf.GoogleSignUpConfirmationFragment;
import app.auth.google_sso_conf.GoogleSignUpConfirmationPresenter;
import app.base3.BaseActivityMembersInjector;
import app.core.GdprTextFormatter;
import app.core.SignUpValidator;
import app.dob.DobPresenterImpl;
import app.dob.EnterDobFragment;
import app.dob.EnterDobInjector;
import app.forgotpassword.ForgotPasswordComponent;
import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.ForgotPasswordFragmentMembersInjector;
import app.forgotpassword.ForgotPasswordPresenterImpl;
import app.login.LoginFragment;
import app.login.LoginFragmentInjector;
import app.login.LoginPresenter;
import app.onboarding.GoogleLoginPresenter;
import app.onboarding.OnboardingFragment;
import app.onboarding.OnboardingInjector;
import app.onboarding.OnboardingMembersInjector;
import app.passwordreset.ResetPasswordComponent;
import app.passwordreset.ResetPasswordFragment;
import app.passwordreset.ResetPasswordPresenter2;
import app.signup.FragmentInjector;
import app.signup.SignUpFormFragment;
import app.signup.SignUpFragmentMembersInjector;
import app.signup.SignUpPresenterImpl;
import app.signup.credential.SignUpCredentialPresenterImpl;
import app.signup.credential.SignUpFragmentComponent;
import app.signup.credential.SignUpSecondaryCredentialFragment;
import app.signup.credential.SignUpSecondaryCredentialMembersInjector;
import app.util2.CredentialValidator;
import login.verified.LoginFragmentComponent;
import login.verified.VerifiedLoginFragment;
import login.verified.VerifiedLoginPresenterImpl;
import signup.SignUpActivityInjector;
import signup.SignUpPresenter;

/**
 * Injection of the welcome, sign-up, sign-in and activation screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface AuthInjection extends WelcomeActivityInjector, SignUpActivityInjector, LoginFragmentInjector, LoginFragmentComponent,
        ForgotPasswordComponent, ResetPasswordComponent, OnboardingInjector, DeliveryInjector, ActivationFragmentComponent, FragmentInjector,
        SignUpFragmentComponent, EnterDobInjector {
    /**
     * The activity component returns itself, and a fragment component returns its enclosing
     * activity component, so fragment injections read the activity's singles.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(WelcomeActivity activity) {
        activityComponent().injectBaseActivity(activity);
        // This presenter takes nothing from the graph, and a new one is made on each injection.
        BaseActivityMembersInjector.injectPresenter(activity, new WelcomeActivity.Presenter());
    }

    @Override
    default void inject(SignUpActivity activity) {
        ActivityComponentImpl c = activityComponent();
        c.injectBaseActivity(activity);
        // Gets the single sign-up presenter. The form, secondary credential, activation and
        // date-of-birth fragments fetch the same instance, so the activity and those steps share
        // one presenter.
        BaseActivityMembersInjector.injectPresenter(activity, c.signUpPresenterProvider.get());
    }

    @Override
    default void injectFragment(LoginFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // Each injection makes a new LoginPresenter with its own CredentialValidator and
        // AntiFraudManager. The API, storage, progress dialog, settings and instance id objects
        // come from singles.
        fragment.setPresenter(new LoginPresenter(c.app.pepperApiRepositoryProvider.get(), c.app.storageHelperProvider.get(),
                c.progressDialogFactoryProvider.get(), credentialValidator(c), c.app.appResourcesProvider.get(), new AntiFraudManager(),
                c.app.tenantSettingsRepositoryProvider.get(), c.app.instanceIdProvider.get()));
    }

    @Override
    default void inject(VerifiedLoginFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // Same shape as the login screen, without the storage helper or the settings repository.
        // The validator and anti-fraud manager are again new.
        fragment.setPresenter(new VerifiedLoginPresenterImpl(c.app.pepperApiRepositoryProvider.get(), c.app.instanceIdProvider.get(),
                c.app.appResourcesProvider.get(), c.progressDialogFactoryProvider.get(), credentialValidator(c), new AntiFraudManager()));
    }

    @Override
    default void inject(ForgotPasswordFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The presenter gets one CredentialValidator here. The members injector's lambda builds
        // another whenever it is called, so this fragment is given separate validator objects over
        // the same settings.
        fragment.setPresenter(new ForgotPasswordPresenterImpl(credentialValidator(c)));
        new ForgotPasswordFragmentMembersInjector(() -> credentialValidator(c)).injectMembers(fragment);
    }

    @Override
    default void inject(ResetPasswordFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The password reset presenter is new per injection and gets its own validator and
        // anti-fraud manager.
        fragment.setPresenter(new ResetPasswordPresenter2(c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get(),
                credentialValidator(c), new AntiFraudManager(), c.app.appResourcesProvider.get(), c.app.tenantSettingsRepositoryProvider.get(),
                c.app.instanceIdProvider.get()));
    }

    @Override
    default void inject(OnboardingFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // A new GoogleLoginManager is built on each injection, over the activity from
        // AppCompatActivityProvider, so it is not shared with other screens.
        GoogleLoginManager googleLoginManager = new GoogleLoginManager(new AppCompatActivityProvider(c.activityProvider).get(),
                c.app.tenantSettingsRepositoryProvider.get(), c.app.eventBusProvider.get());
        fragment.setPresenter(new GoogleLoginPresenter(googleLoginManager, c.app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get(),
                c.app.appResourcesProvider.get(), c.app.instanceIdProvider.get()));
        // The members injector gets the settings provider and the activity's single permissions
        // manager provider, the same one the avatar and location managers use.
        new OnboardingMembersInjector(c.app.tenantSettingsRepositoryProvider, c.permissionsManagerProvider).injectMembers(fragment);
    }

    @Override
    default void inject(GoogleSignUpConfirmationFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The validator goes in as a lambda, so each call builds a fresh SignUpValidator and,
        // inside it, a fresh CredentialValidator.
        fragment.setPresenter(new GoogleSignUpConfirmationPresenter(c.app.pepperApiRepositoryProvider.get(), () -> signUpValidator(c),
                c.progressDialogFactoryProvider.get(), c.app.appResourcesProvider.get(), c.app.tenantSettingsRepositoryProvider.get()));
        // The lambda makes a new GdprTextFormatter on each call, over the activity's single
        // navigator and the resources.
        new DeliveryMembersInjector(c.app.tenantSettingsRepositoryProvider,
                () -> new GdprTextFormatter(c.appNavigatorProvider.get(), c.app.appResourcesProvider.get())).injectMembers(fragment);
    }

    @Override
    default void inject(SignUpFormFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // Builds two CredentialValidators, one passed directly and one inside the SignUpValidator.
        // The step also gets the shared sign-up presenter.
        fragment.setPresenter(new SignUpPresenterImpl(credentialValidator(c), signUpValidator(c), c.signUpPresenterProvider.get()));
        new SignUpFragmentMembersInjector(c.app.tenantSettingsRepositoryProvider,
                () -> new GdprTextFormatter(c.appNavigatorProvider.get(), c.app.appResourcesProvider.get())).injectMembers(fragment);
    }

    @Override
    default void inject(ActivationFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The activation presenter wraps the shared sign-up presenter, so it works on the same
        // instance the sign-up activity holds.
        fragment.setPresenter(new ActivationCodePresenter(c.signUpPresenterProvider.get()));
        new ActivationInjector(() -> credentialValidator(c)).injectMembers(fragment);
    }

    @Override
    default void inject(SignUpSecondaryCredentialFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new SignUpCredentialPresenterImpl(signUpValidator(c), credentialValidator(c), c.signUpPresenterProvider.get()));
        // The presenter and the members injector again get separate validators, because the lambda
        // builds a new one on each call.
        new SignUpSecondaryCredentialMembersInjector(() -> credentialValidator(c)).injectMembers(fragment);
    }

    @Override
    default void inject(EnterDobFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        // The date-of-birth step gets a new SignUpValidator and the shared sign-up presenter.
        fragment.setPresenter(new DobPresenterImpl(signUpValidator(c), c.signUpPresenterProvider.get()));
    }

    /** The sign-up flow's presenter; the activity component keeps one, shared by the activity and its steps. */
    static SignUpPresenter signUpPresenter(ActivityComponentImpl c) {
        // Builds a SignUpManager, then the presenter over it. Counting the calls: the manager gets
        // one CredentialValidator directly and a second inside its SignUpValidator, and the
        // presenter gets a third. One sign-up presenter is therefore built with three separate
        // validators over the same resources and settings.
        SignUpManager signUpManager = new SignUpManager(c.app.pepperApiRepositoryProvider.get(), c.app.appResourcesProvider.get(),
                credentialValidator(c), c.app.tenantSettingsRepositoryProvider.get(), c.deviceIdProvider.get(), c.progressDialogFactoryProvider.get(),
                c.app.storageHelperProvider.get(), signUpValidator(c), new PepperAutofillHelper(new AppCompatActivityProvider(c.activityProvider).get()));
        return new signup.SignUpPresenterImpl(signUpManager, c.app.appResourcesProvider.get(), c.app.storageHelperProvider.get(),
                c.app.pepperApiRepositoryProvider.get(), credentialValidator(c), c.progressDialogFactoryProvider.get(), new AntiFraudManager());
    }

    static SignUpValidator signUpValidator(ActivityComponentImpl c) {
        // Each call builds a new SignUpValidator with its own new CredentialValidator.
        return new SignUpValidator(credentialValidator(c), c.app.appResourcesProvider.get(), c.app.tenantSettingsRepositoryProvider.get());
    }

    static CredentialValidator credentialValidator(ActivityComponentImpl c) {
        // A new validator on each call. PhoneNumberUtil.getInstance() returns the library's shared
        // instance, so only the validator object is new.
        return new CredentialValidator(c.app.appResourcesProvider.get(), PhoneNumberUtil.getInstance(), c.app.tenantSettingsRepositoryProvider.get());
    }
}
