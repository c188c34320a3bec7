/*
 * Builds the objects of one activity and injects the activity and its fragments from them. The
 * constructor turns each dependency into a Provider, and most are wrapped by single, so an object
 * is created on its first get() and then reused for as long as this component lives. App-wide
 * objects come from the AppComponent held in app. Screens reach the injection code through the
 * interfaces this class implements. Their default methods call activityComponent() to get back
 * here, and so does the fragment component that fragmentComponentBuilder() builds. As a result an
 * activity and its fragments share one navigator, one sign-up presenter and one set of payment
 * managers.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.managers.GlobalEventHandler;
import com.elnono.tenants.tenantname.managers.LocationUpdatesManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.api.service.LayoutCache;
import app.base3.BaseActivity;
import app.base3.BaseActivityMembersInjector;
import app.base3.BasePresenterFragment;
import app.core.DeviceIdProvider;
import app.core.FavouriteLocationsManager;
import app.core.LocationProvider;
import app.core.LogoutManager;
import app.core.PlaceholderReplacer;
import app.core.PrepayChecker;
import app.core.PaymentProviderFactory;
import app.auth.TokenService;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import app.core.ProgressDialogFactory;
import app.dialogs.EnterFieldDialogFragment;
import app.dialogs.EnterFieldDialogInjector;
import app.dialogs.UpdateDialogFragment;
import app.dialogs.UpdateDialogInjector;
import app.dialogs.UpdateDialogMembersInjector;
import app.main.CtaListenerFactoryProvider;
import app.main.UiComponentFactory;
import app.modules.ModuleRepository;
import app.navigation.AppNavigator;
import app.preorder.PreOrderPresenter2;
import app.navigation.FragmentNavigator;
import app.startup.BootActivityInjector;
import app.startup.StartupPresenterImpl;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import app.util2.IntentLauncher;
import com.elnono.tenants.tenantname.managers.UiSettingsProvider;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The component of one activity: the objects that live as long as the activity (navigators,
 * presenter, logout) over the app's singletons, and the injectors of the activities and of the
 * fragments they host.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, BootActivityInjector,
        ShellInjection, HomeInjection, AuthInjection, AccountInjection, LocationsInjection, OrderingInjection, PaymentsInjection, BillInjection, HistoryInjection, RewardsInjection, ContentInjection {

    /**
     * The app-wide component, whose providers supply every object here that is not tied to this
     * activity.
     */
    public final AppComponent app;
    /**
     * Returns the activity given to the constructor on every call. It is assigned first because
     * BaseActivityProvider receives this provider object when it is constructed on the next line.
     */
    public final Provider<Activity> activityProvider;
    public final Provider<BaseActivity<?, ?, ?>> baseActivityProvider;
    public final Provider<FragmentNavigator> fragmentNavigatorProvider;
    public final Provider<AppNavigator> appNavigatorProvider;
    public final Provider<GlobalEventHandler> globalEventHandlerProvider;
    public final Provider<ProgressDialogFactory> progressDialogFactoryProvider;
    public final Provider<PermissionsManager> permissionsManagerProvider;
    public final Provider<AvatarManager> avatarManagerProvider;
    public final Provider<FavouriteLocationsManager> favouriteLocationsManagerProvider;
    public final Provider<DeviceIdProvider> deviceIdProvider;
    public final Provider<LogoutManager> logoutManagerProvider;
    public final Provider<ModuleRepository> moduleRepositoryProvider;
    public final Provider<LocationUpdatesManager> locationUpdatesManagerProvider;
    public final Provider<IntentLauncher> intentLauncherProvider;
    /** The sign-up flow's presenter, shared by the sign-up activity and its steps. */
    public final Provider<signup.SignUpPresenter> signUpPresenterProvider;
    public final Provider<PrepayChecker> prepayCheckerProvider;
    public final Provider<CheckInManager> checkInManagerProvider;
    /** The factory of the listeners of module items and CTA buttons (home screen, location details, ...). */
    public final Provider<CTAListenerFactory> ctaListenerFactoryProvider;
    /** The payment objects of the activity: card capture, Google Pay and pay by bank answer its results. */
    public final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;
    public final Provider<PaymentMethodManager> paymentMethodManagerProvider;
    public final Provider<GooglePayManager> googlePayManagerProvider;
    public final Provider<TokenService> payByBankManagerProvider;
    /** The 3-D Secure of the tenant's payments provider: the data a card payment takes, and the challenge the backend may ask for. */
    public final Provider<app.threeds.ThreeDSAuthManager> threeDSAuthManagerProvider;
    /** The ordering journey of a pre-order activity, shared by the activity, its menu, basket and checkout screens. */
    public final Provider<PreOrderUseCase> preOrderUseCaseProvider;
    /** The pre-order activity's presenter: the parent presenter of the screens it shows. */
    public final Provider<PreOrderPresenter2> preOrderPresenterProvider;

    /**
     * Fields are assigned in dependency order, and each line names only providers assigned above
     * it. Provider objects passed straight in, such as activityProvider into BaseActivityProvider
     * or appNavigatorProvider into CtaListenerFactoryProvider, are read at that moment. The
     * lambdas read final fields, which Java requires to be assigned before the lambda is written.
     * The lambdas themselves run only at the first get(), so building the component creates
     * provider objects and not the activity's managers.
     */
    public ActivityComponentImpl(AppComponent app, Activity activity) {
        this.app = app;
        activityProvider = () -> activity;
        baseActivityProvider = single(new BaseActivityProvider(activityProvider));
        fragmentNavigatorProvider = single(() -> new FragmentNavigator(baseActivityProvider.get()));
        appNavigatorProvider = single(() -> new AppNavigator(baseActivityProvider.get(), fragmentNavigatorProvider.get()));
        globalEventHandlerProvider = single(() -> new GlobalEventHandler(baseActivityProvider.get(), app.eventBusProvider.get()));
        progressDialogFactoryProvider = single(() -> new ProgressDialogFactory(activity, app.templatedUiStylerProvider.get()));
        permissionsManagerProvider = single(() -> new PermissionsManager(new AppCompatActivityProvider(activityProvider).get(), app.eventBusProvider.get()));
        // The lambda calls get() on permissionsManagerProvider and progressDialogFactoryProvider,
        // so the first get() here also builds those two singles if nobody has yet.
        avatarManagerProvider = single(() -> new AvatarManager(activity, app.storageHelperProvider.get(), permissionsManagerProvider.get(), app.templatedUiSettingsProvider.get(),
                app.eventBusProvider.get(), app.pepperApiRepositoryProvider.get(), progressDialogFactoryProvider.get(), app.appResourcesProvider.get()));
        favouriteLocationsManagerProvider = single(() -> new FavouriteLocationsManager(app.tenantSettingsRepositoryProvider.get(), app.storageHelperProvider.get(),
                app.appResourcesProvider.get(), app.pepperApiRepositoryProvider.get()));
        deviceIdProvider = single(() -> new DeviceIdProvider(app.contextProvider.get(), app.tenantSettingsRepositoryProvider.get(), app.storageHelperProvider.get()));
        // Every dependency goes in as a Dagger Lazy. Getting the LogoutManager, which
        // injectBaseActivity does for each activity, therefore does not itself build the
        // favourites manager, avatar manager, device id provider and the rest. Each Lazy wraps a
        // single-wrapped provider, so once it is used it yields this component's shared instance.
        logoutManagerProvider = single(() -> new LogoutManager(DoubleCheck.lazy(favouriteLocationsManagerProvider), DoubleCheck.lazy(avatarManagerProvider),
                DoubleCheck.lazy(app.storageHelperProvider), activity, DoubleCheck.lazy(app.notificationHelperProvider), DoubleCheck.lazy(app.pepperApiRepositoryProvider),
                DoubleCheck.lazy(deviceIdProvider), DoubleCheck.lazy(progressDialogFactoryProvider), DoubleCheck.lazy(app.tenantSettingsRepositoryProvider)));
        // This provider is not wrapped in single, so whether each get() returns a new repository
        // is left to LayoutRendererProvider. It depends only on app-wide providers.
        moduleRepositoryProvider = new LayoutRendererProvider(app.appResourcesProvider, app.templatedUiSettingsProvider, app.pepperApiRepositoryProvider,
                app.layoutCacheProvider, app.eventBusProvider, app.storageHelperProvider);
        // A new LocationProvider is made over the activity when this manager is first built. The
        // manager shares the permissions manager single with AvatarManager.
        locationUpdatesManagerProvider = single(() -> new LocationUpdatesManager(new AppCompatActivityProvider(activityProvider).get(), new LocationProvider(activity),
                permissionsManagerProvider.get(), app.eventBusProvider.get(), app.locationHolderProvider.get(), app.appResourcesProvider.get()));
        // This provider is not wrapped in single, so each get() makes a new IntentLauncher over
        // the base activity and the tenant settings.
        intentLauncherProvider = () -> new IntentLauncher(baseActivityProvider.get(), app.tenantSettingsRepositoryProvider.get());
        // Passes this component to AuthInjection.signUpPresenter. That call runs only at the first
        // get(), after the constructor has returned, so the fields it reads are already set.
        signUpPresenterProvider = single(() -> AuthInjection.signUpPresenter(this));
        prepayCheckerProvider = single(() -> new PrepayChecker(app.tenantSettingsRepositoryProvider.get()));
        // CheckInManager receives the avatar and location update managers as Lazy. Creating it
        // therefore does not pull in those managers, or the permissions manager behind them, until
        // they are used.
        checkInManagerProvider = single(() -> new CheckInManager(app.pepperApiRepositoryProvider.get(), app.locationHolderProvider.get(),
                progressDialogFactoryProvider.get(), appNavigatorProvider.get(), app.eventBusProvider.get(), app.storageHelperProvider.get(),
                app.appResourcesProvider.get(), app.tenantSettingsRepositoryProvider.get(), app.barcodeProvider.get(),
                DoubleCheck.lazy(avatarManagerProvider), DoubleCheck.lazy(locationUpdatesManagerProvider)));
        // Built from providers rather than instances: CtaListenerFactoryProvider receives the
        // navigator, progress dialog, check-in and prepay providers themselves, which is why those
        // fields are assigned above. PlaceholderReplacer comes from a lambda that makes a new one
        // on each call.
        ctaListenerFactoryProvider = single(new CtaListenerFactoryProvider(new UiComponentFactory(), app.pepperApiRepositoryProvider,
                appNavigatorProvider, progressDialogFactoryProvider, app.storageHelperProvider,
                () -> new PlaceholderReplacer(app.storageHelperProvider.get()), checkInManagerProvider, app.appResourcesProvider,
                app.tenantSettingsRepositoryProvider, app.barcodeProvider, prepayCheckerProvider));
        paymentProviderFactoryProvider = single(() -> new PaymentProviderFactory(app.contextProvider.get(), app.tenantSettingsRepositoryProvider.get(), app.storageHelperProvider.get()));
        // PaymentsInjection builds each of these four payment managers from this component, and
        // single keeps one of each per activity component.
        paymentMethodManagerProvider = single(() -> PaymentsInjection.paymentMethodManager(this));
        googlePayManagerProvider = single(() -> PaymentsInjection.googlePayManager(this));
        payByBankManagerProvider = single(() -> PaymentsInjection.payByBankManager(this));
        threeDSAuthManagerProvider = single(() -> PaymentsInjection.threeDSAuthManager(this));
        // PreOrderUseCase gets the three payment providers rather than the managers, so creating
        // the use case does not build them. Whenever they are built, they are the same single
        // instances this component hands to anyone else.
        preOrderUseCaseProvider = single(() -> new PreOrderUseCase(app.pepperApiRepositoryProvider.get(), app.tenantSettingsRepositoryProvider.get(),
                googlePayManagerProvider, payByBankManagerProvider, threeDSAuthManagerProvider));
        // The presenter wraps the single PreOrderUseCase, so the presenter and any screen that
        // gets preOrderUseCaseProvider work on one use case instance.
        preOrderPresenterProvider = single(() -> new PreOrderPresenter2(preOrderUseCaseProvider.get(), app.tenantSettingsRepositoryProvider.get()));
    }

    /**
     * Default methods of the injection interfaces call this to reach the providers. Returning this
     * means activity injections draw on this component's singles.
     */
    @Override
    public ActivityComponentImpl activityComponent() {
        return this;
    }

    /**
     * DoubleCheck.provider keeps the first value the wrapped provider returns and gives it back on
     * every later get(). It locks, so concurrent first calls still create one instance.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /** The fields every BaseActivity takes. */
    public void injectBaseActivity(BaseActivity<?, ?, ?> activity) {
        BaseActivityMembersInjector.injectStorageHelper(activity, app.storageHelperProvider.get());
        BaseActivityMembersInjector.injectEventBus(activity, app.eventBusProvider.get());
        BaseActivityMembersInjector.injectFragmentNavigationManager(activity, fragmentNavigatorProvider.get());
        BaseActivityMembersInjector.injectNavigationCallback(activity, appNavigatorProvider.get());
        BaseActivityMembersInjector.injectUiDecorator(activity, app.templatedUiStylerProvider.get());
        BaseActivityMembersInjector.injectLogoutManager(activity, logoutManagerProvider.get());
        BaseActivityMembersInjector.injectGlobalEventHandler(activity, globalEventHandlerProvider.get());
    }

    @Override
    public void inject(BootActivity bootActivity) {
        injectBaseActivity(bootActivity);
        // Each injection makes a new StartupPresenterImpl. The logout manager goes in as a Lazy
        // over the same single that injectBaseActivity has just used.
        BaseActivityMembersInjector.injectPresenter(bootActivity, new StartupPresenterImpl(moduleRepositoryProvider.get(),
                app.storageHelperProvider.get(), app.versioningProvider.get(), app.appResourcesProvider.get(),
                DoubleCheck.lazy(logoutManagerProvider), app.localizationProvider.get(), app.tenantSettingsRepositoryProvider.get()));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build() returns a new FragmentComponentImpl bound to this activity
                // component, so every fragment of the activity reads the same activity singles.
                return new FragmentComponentImpl();
            }
        };
    }

    /** The fields every BasePresenterFragment takes, but its presenter. */
    public void injectBasePresenterFragment(BasePresenterFragment<?, ?, ?> fragment) {
        // Sets only the shared base fields from singles. The caller sets the fragment's presenter
        // after this call, as the AuthInjection methods do.
        fragment.setNavigationCallback(appNavigatorProvider.get());
        fragment.setUiDecorator(app.templatedUiStylerProvider.get());
        fragment.setEventBus(app.eventBusProvider.get());
        fragment.setStorageHelper(app.storageHelperProvider.get());
        fragment.setResourceManager(app.appResourcesProvider.get());
    }

    /**
     * The component of one fragment: injects the fragments from the activity's and the app's
     * objects.
     */
    public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent, UpdateDialogInjector,
            EnterFieldDialogInjector,
            ShellInjection, HomeInjection, AuthInjection, AccountInjection, LocationsInjection, OrderingInjection, PaymentsInjection, BillInjection, HistoryInjection, RewardsInjection, ContentInjection {

        @Override
        public ActivityComponentImpl activityComponent() {
            // Returns the enclosing activity component. The injection interfaces' default methods
            // used for fragments therefore reach the same providers as the activity, for example
            // the one SignUpPresenter the sign-up activity holds.
            return ActivityComponentImpl.this;
        }

        @Override
        public void inject(UpdateDialogFragment fragment) {
            // A new members injector is made for each fragment and is handed the settings provider
            // rather than an instance.
            new UpdateDialogMembersInjector(app.tenantSettingsRepositoryProvider).injectMembers(fragment);
        }

        @Override
        public void inject(EnterFieldDialogFragment fragment) {
            // Only the UI styler is set, and it is written straight into the fragment's field.
            fragment.uiDecorator = app.templatedUiStylerProvider.get();
        }
    }
}
