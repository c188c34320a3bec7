/*
 * Fills the payment method, top-up, checkout, tip and pay by bank screens from the activity
 * component that activityComponent() returns. Each default method first sets the screen's base
 * fields, through injectBasePresenterFragment or OrderingInjection.injectDialog. It then builds a
 * new presenter from the component's providers, and some screens also run a members injector over
 * provider objects. The static builders at the end take the same component and chain the module
 * factories into one provider-specific object. Each call to a builder constructs its factory chain
 * anew.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;

import app.auth.TokenService;
import app.checkout.CheckoutPresenter;
import app.checkout.PreOrderCheckoutCallback;
import app.checkout.PreOrderCheckoutFragment;
import app.checkout2.CheckoutPaymentManager;
import app.core.CardinalAuthenticator;
import app.core.InAppReviewManager;
import app.core.TipManager;
import app.core.fragment.FieldInjector;
import app.checkout.ui.FragmentInjector;
import app.checkout.ui.StripeCardFragment;
import app.di.payment.BraintreeCardObtainerFactory;
import app.di.payment.JudoCardObtainerFactory;
import app.di.payment.PaymentMethodManagerFactory;
import app.di.payment.PaymentModule;
import app.di.payment.ProcessorFactory;
import app.di.payment.SelectedCardObtainerFactory;
import app.di.payment.SquareCardObtainerFactory;
import app.di.payment.StripeCardObtainerFactory;
import app.di.payment.WorldpayCardObtainerFactory;
import app.dialogs.PaymentMethodPickerDialog;
import app.dialogs.PaymentMethodPickerInjector;
import app.paybybank.PayByBankComponent;
import app.paybybank.PayByBankInjector;
import app.paybybank.PayByBankManagerFactory;
import app.paybybank.PayByBankModule;
import app.paybybank.PayByBankProviderFactory;
import app.payments.ProvideDefaultMapperFactory;
import app.payments.ProvideGooglePayMapperFactory;
import app.payments.ProvidePaymentMapperFactory;
import app.payments.ProvideSdkMapperFactory;
import app.payments.ProvideSecondarySdkMapperFactory;
import app.payments.methoddetails.PaymentMethodDetailsFragment;
import app.payments.methoddetails.TopUpComponent;
import app.payments.methoddetails.TopUpMembersInjector;
import app.payments.methoddetails.TopUpPresenter;
import app.payments.worldpay.RegisterWorldpayCardFragment;
import app.threeds.AuthManagerProvider;
import app.threeds.CardinalAuthManagerProvider;
import app.threeds.SquareAuthManagerProvider;
import app.threeds.StripeAuthManagerProvider;
import app.threeds.ThreeDSAuthManager;
import app.threeds.ThreeDSAuthManagerFactory;
import dagger.internal.DoubleCheck;
import obtainer.CardObtainer;
import tipdialog.EnterCustomTipDialog;
import tipdialog.TipDialogComponent;
import tipdialog.TipDialogMembersInjector;

import javax.inject.Provider;

/**
 * Injection of the payment method, top-up and tip screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here. The payment objects of an activity (card capture,
 * Google Pay, pay by bank) are built here for ActivityComponentImpl's providers.
 */
public interface PaymentsInjection extends TopUpComponent, FragmentInjector, PreOrderCheckoutCallback, PaymentMethodPickerInjector,
        TipDialogComponent, PayByBankComponent, app.payments.worldpay.FragmentInjector {
    /**
     * Every default method and static builder reaches its providers through the component returned
     * here and through that component's app field.
     */
    ActivityComponentImpl activityComponent();

    @Override
    default void inject(PaymentMethodDetailsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        AppComponent app = c.app;
        // The base fields come from the component's shared fragment injection, and the presenter
        // and members are set after them.
        c.injectBasePresenterFragment(fragment);
        // Each injection builds a new TopUpManager through topUpManager(c), while the presenter's
        // other collaborators come straight from providers.
        fragment.setPresenter(new TopUpPresenter(app.pepperApiRepositoryProvider.get(), app.storageHelperProvider.get(), topUpManager(c),
                c.progressDialogFactoryProvider.get(), app.tenantSettingsRepositoryProvider.get(), app.appResourcesProvider.get(),
                c.paymentMethodManagerProvider.get()));
        // The injector receives the provider objects rather than their values, and it resolves
        // them itself when it injects.
        new TopUpMembersInjector(app.tenantSettingsRepositoryProvider, c.prepayCheckerProvider).injectMembers(fragment);
    }

    @Override
    default void inject(StripeCardFragment fragment) {
        // This fragment gets only the dialog base fields, and no presenter is set here.
        OrderingInjection.injectDialog(activityComponent(), fragment);
    }

    /** The pre-order checkout of the pre-order activity's journey, with the tipping, payment methods and order placing it shares. */
    @Override
    default void bindFragment(PreOrderCheckoutFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        AppComponent app = c.app;
        c.injectBasePresenterFragment(fragment);
        // The CheckoutPaymentManager and the CheckoutPresenter receive this same TipManager
        // instance.
        TipManager tipManager = new TipManager(app.storageHelperProvider.get(), app.tenantSettingsRepositoryProvider.get());
        CheckoutPaymentManager checkoutHelper = new CheckoutPaymentManager(app.pepperApiRepositoryProvider.get(), app.storageHelperProvider.get(),
                app.tenantSettingsRepositoryProvider.get(), tipManager);
        // The checkoutHelper instance set on the fragment is the one passed to the presenter
        // below.
        FieldInjector.injectCheckoutHelper(fragment, checkoutHelper);
        FieldInjector.injectConfigDataManager(fragment, app.tenantSettingsRepositoryProvider.get());
        // The InAppReviewManager is built for the activity that the activity provider returns at
        // injection time.
        fragment.setPresenter(new CheckoutPresenter(app.tenantSettingsRepositoryProvider.get(), tipManager, c.googlePayManagerProvider.get(),
                c.payByBankManagerProvider.get(), app.storageHelperProvider.get(), c.paymentMethodManagerProvider.get(), checkoutHelper,
                AccountInjection.credentialValidator(c), app.appResourcesProvider.get(), c.progressDialogFactoryProvider.get(),
                c.preOrderUseCaseProvider.get(), app.errorHandlerProvider.get(),
                new InAppReviewManager(c.activityProvider.get(), app.tenantSettingsRepositoryProvider.get()), c.preOrderPresenterProvider.get()));
    }

    @Override
    default void inject(PaymentMethodPickerDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        OrderingInjection.injectDialog(c, dialog);
        // The picker gets its own CheckoutPaymentManager and TipManager, so these are separate
        // instances from those that bindFragment creates for the checkout screen.
        dialog.checkoutHelper = new CheckoutPaymentManager(c.app.pepperApiRepositoryProvider.get(), c.app.storageHelperProvider.get(),
                c.app.tenantSettingsRepositoryProvider.get(), new TipManager(c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get()));
    }

    @Override
    default void inject(EnterCustomTipDialog dialog) {
        ActivityComponentImpl c = activityComponent();
        OrderingInjection.injectDialog(c, dialog);
        // After the dialog base fields, the members injector receives the tenant settings
        // provider.
        new TipDialogMembersInjector(c.app.tenantSettingsRepositoryProvider).injectMembers(dialog);
    }

    @Override
    default void inject(RegisterWorldpayCardFragment fragment) {
        // As with StripeCardFragment, only the dialog base fields are set.
        OrderingInjection.injectDialog(activityComponent(), fragment);
    }

    @Override
    default void inject(PayByBankDeepLinkActivity activity) {
        // This activity gets only the event bus through its injector, and no base injection runs
        // for it.
        new PayByBankInjector(activityComponent().app.eventBusProvider).injectMembers(activity);
    }

    static TopUpManager topUpManager(ActivityComponentImpl c) {
        // The activity is read through the AppCompatActivityProvider wrapper, and get() is called
        // immediately, so an activity must be available when this runs.
        return new TopUpManager(new AppCompatActivityProvider(c.activityProvider).get(), c.app.pepperApiRepositoryProvider.get(),
                c.progressDialogFactoryProvider.get(), c.app.storageHelperProvider.get(), c.app.tenantSettingsRepositoryProvider.get());
    }

    /** Saves a card captured by the obtainer of the tenant's payments provider. */
    static PaymentMethodManager paymentMethodManager(ActivityComponentImpl c) {
        AppComponent app = c.app;
        // Each call makes a new module, which every factory in the chain below shares.
        PaymentModule module = new PaymentModule();
        // This one wrapped activity provider is handed to each obtainer factory that takes an
        // activity.
        Provider<AppCompatActivity> activity = new AppCompatActivityProvider(c.activityProvider);
        // The five provider-specific obtainer factories go in as Provider objects, so this method
        // constructs none of them directly.
        Provider<CardObtainer> obtainer = new SelectedCardObtainerFactory(module, app.tenantSettingsRepositoryProvider,
                new BraintreeCardObtainerFactory(module, activity, app.eventBusProvider, c.progressDialogFactoryProvider,
                        app.pepperApiRepositoryProvider, app.tenantSettingsRepositoryProvider),
                new JudoCardObtainerFactory(module, c.paymentProviderFactoryProvider, activity, app.eventBusProvider),
                new SquareCardObtainerFactory(module, c.paymentProviderFactoryProvider, activity, app.eventBusProvider,
                        app.storageHelperProvider, app.tenantSettingsRepositoryProvider),
                new StripeCardObtainerFactory(module, c.paymentProviderFactoryProvider, activity, app.eventBusProvider,
                        c.progressDialogFactoryProvider, app.pepperApiRepositoryProvider),
                new WorldpayCardObtainerFactory(module, c.paymentProviderFactoryProvider, activity, app.storageHelperProvider));
        // Calling get() resolves the whole chain here, and the processor factory is handed in
        // unresolved alongside the obtainer.
        return new PaymentMethodManagerFactory(module, obtainer,
                new ProcessorFactory(module, app.pepperApiRepositoryProvider, app.storageHelperProvider, c.progressDialogFactoryProvider)).get();
    }

    /** Google Pay, with the token mapper of the tenant's payments provider. */
    static GooglePayManager googlePayManager(ActivityComponentImpl c) {
        AppComponent app = c.app;
        // This is the PaymentModule of app.payments, a different class from the one used in
        // paymentMethodManager, so it is written out in full.
        app.payments.PaymentModule module = new app.payments.PaymentModule();
        // The selecting factory receives four mapper factories, for Google Pay, the SDK, the
        // secondary SDK and the default, together with the tenant settings.
        ProvidePaymentMapperFactory mapper = new ProvidePaymentMapperFactory(module,
                new ProvideGooglePayMapperFactory(module, app.contextProvider, c.paymentProviderFactoryProvider),
                new ProvideSdkMapperFactory(module, c.paymentProviderFactoryProvider),
                new ProvideSecondarySdkMapperFactory(module, c.paymentProviderFactoryProvider),
                new ProvideDefaultMapperFactory(module), app.tenantSettingsRepositoryProvider);
        // DoubleCheck.lazy builds the mapper on the first get() of the Lazy and returns that same
        // mapper afterwards.
        return new GooglePayManager(app.tenantSettingsRepositoryProvider.get(), new AppCompatActivityProvider(c.activityProvider).get(),
                app.eventBusProvider.get(), app.appResourcesProvider.get(), DoubleCheck.lazy(mapper));
    }

    /** The 3-D Secure of the tenant's payments provider (its module's providers; only the one the settings pick is built). */
    static ThreeDSAuthManager threeDSAuthManager(ActivityComponentImpl c) {
        AppComponent app = c.app;
        // ThreeDSAuthManagerFactory plays the module role here, and each provider below takes it
        // as its first argument.
        ThreeDSAuthManagerFactory module = new ThreeDSAuthManagerFactory();
        Provider<AppCompatActivity> activity = new AppCompatActivityProvider(c.activityProvider);
        Provider<ThreeDSAuthManager> stripe = new StripeAuthManagerProvider(module, c.paymentProviderFactoryProvider, activity,
                app.eventBusProvider, app.appResourcesProvider);
        // The lambda constructs a new CardinalAuthenticator on every get(), using the activity
        // current at that moment.
        Provider<ThreeDSAuthManager> worldpay = new CardinalAuthManagerProvider(module, app.pepperApiRepositoryProvider,
                () -> new CardinalAuthenticator(c.activityProvider.get(), app.appResourcesProvider.get(), app.tenantSettingsRepositoryProvider.get()), activity);
        Provider<ThreeDSAuthManager> square = new SquareAuthManagerProvider(module, c.paymentProviderFactoryProvider, app.storageHelperProvider,
                app.tenantSettingsRepositoryProvider, activity, app.eventBusProvider, app.pepperApiRepositoryProvider);
        // Each lambda returns a new DoubleCheck Lazy whenever it is called, so an auth manager is
        // memoised only within one Lazy.
        return new AuthManagerProvider(module, app.tenantSettingsRepositoryProvider, () -> DoubleCheck.lazy(stripe),
                () -> DoubleCheck.lazy(worldpay), () -> DoubleCheck.lazy(square)).get();
    }

    /** Pay by bank through the tenant's payments provider; providers without it decline. */
    static TokenService payByBankManager(ActivityComponentImpl c) {
        AppComponent app = c.app;
        PayByBankModule module = new PayByBankModule();
        // The manager factory is passed in unbuilt together with the tenant settings, and the
        // outer get() resolves it immediately.
        return new PayByBankProviderFactory(module, new PayByBankManagerFactory(module, app.tenantSettingsRepositoryProvider,
                new AppCompatActivityProvider(c.activityProvider), app.eventBusProvider, app.appResourcesProvider,
                c.paymentProviderFactoryProvider), app.tenantSettingsRepositoryProvider).get();
    }
}
