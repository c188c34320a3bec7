/*
 * Wires the home activity, the home fragment and the module pages shown from it.
 * inject(MainFragment) builds one UiComponentFactory, layout engine, prepay checker, check-in
 * manager, CTA listener factory, add-on request helper and anchor locations manager per call. It
 * gives them to the presenter and, through lambdas that return those same objects, to the members
 * injector, so the presenter, tabs and prompts share those instances. Module pages get their
 * document repository and placeholder replacer from factories instead.
 */
package app.di2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.managers.AnchorCheckInAutoPromptManager;
import com.elnono.tenants.tenantname.managers.AnchorLocationsManager;
import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import api.AddOnRequestHelper;
import api.ApiClientFactory;
import api.AuthHeaderInterceptor;
import app.base3.BaseActivityMembersInjector;
import app.core.DocumentRepository;
import app.core.InAppReviewManager;
import app.core.PlaceholderReplacer;
import app.core.LayoutEngineProvider;
import app.core.PrepayChecker;
import app.main.InteractorProvider;
import app.main.MainFragment;
import app.main.MainFragmentComponent;
import app.main.MainFragmentMembersInjector;
import app.main.PresenterProvider;
import app.main.SecretDjPresenterImpl;
import app.main.TabsControllerProvider;
import app.main.UiComponentFactory;
import app.module.fragment.BaseModuleFragment;
import app.module.fragment.FragmentInjector;
import app.module.fragment.NativeFragmentInjector;
import app.module.fragment.NativeModuleFragment;
import io.noties.markwon.Markwon;
import referral.claim.ClaimPresenterImpl;
import referral.claim.MainActivityInjector;

/**
 * Injection of the home screen and its modules: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface HomeInjection extends MainActivityInjector, MainFragmentComponent, FragmentInjector {
    ActivityComponentImpl activityComponent();

    @Override
    default void injectMainActivity(MainActivity activity) {
        ActivityComponentImpl c = activityComponent();
        c.injectBaseActivity(activity);
        // The claim presenter takes the FCM token manager besides the API, storage and tenant
        // settings.
        BaseActivityMembersInjector.injectPresenter(activity, new ClaimPresenterImpl(c.app.pepperApiRepositoryProvider.get(),
                c.app.storageHelperProvider.get(), c.app.fcmTokenManagerProvider.get(),
                c.app.tenantSettingsRepositoryProvider.get()));
    }

    @Override
    default void inject(MainFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        AppComponent app = c.app;
        // The cast expects the activity behind activityProvider to be an AppCompatActivity; any
        // other Activity throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) c.activityProvider.get();
        // This one factory instance goes to InteractorProvider, PresenterProvider and
        // TabsControllerProvider, so all three build from the same factory.
        UiComponentFactory module = new UiComponentFactory();
        PrepayChecker prepayChecker = c.prepayCheckerProvider.get();
        CheckInManager checkInManager = c.checkInManagerProvider.get();
        // The listener factory is fetched once, so the lambdas below return this instance each
        // time instead of asking the provider again.
        CTAListenerFactory listeners = c.ctaListenerFactoryProvider.get();
        // get() is called at once, so the layout engine is built during injection, and the
        // PresenterProvider lambda later returns this same object.
        LayoutEngineProvider layoutEngine = new InteractorProvider(module, app.storageHelperProvider, () -> listeners,
                app.templatedUiSettingsProvider, app.pepperApiRepositoryProvider, c.moduleRepositoryProvider, app.eventBusProvider,
                app.tenantSettingsRepositoryProvider, app.appResourcesProvider).get();
        // The add-on helper gets its own API service from a new ApiClientFactory, whose requests
        // carry an AuthHeaderInterceptor built over tenant settings, storage and the location
        // holder.
        AddOnRequestHelper addOnRequestHelper = new AddOnRequestHelper(new ApiClientFactory().createService(
                new AuthHeaderInterceptor(app.tenantSettingsRepositoryProvider.get(), app.storageHelperProvider.get(), app.locationHolderProvider.get())));
        // A single AnchorLocationsManager is shared by the auto-prompt manager and the fragment
        // field through the lambdas below.
        AnchorLocationsManager anchorLocationsManager = new AnchorLocationsManager(activity, c.permissionsManagerProvider.get(),
                app.appResourcesProvider.get(), c.locationUpdatesManagerProvider.get());

        c.injectBasePresenterFragment(fragment);
        // The presenter field is assigned directly after the base fields are set. The TopUpManager
        // and InAppReviewManager are built over the cast activity.
        fragment.presenter = new SecretDjPresenterImpl(app.storageHelperProvider.get(), app.pepperApiRepositoryProvider.get(),
                app.eventBusProvider.get(), app.locationHolderProvider.get(), app.appResourcesProvider.get(), app.templatedUiSettingsProvider.get(),
                checkInManager, c.appNavigatorProvider.get(), c.moduleRepositoryProvider.get(), prepayChecker,
                new TopUpManager(activity, app.pepperApiRepositoryProvider.get(), c.progressDialogFactoryProvider.get(), app.storageHelperProvider.get(),
                        app.tenantSettingsRepositoryProvider.get()),
                app.fcmTokenManagerProvider.get(),
                app.tenantSettingsRepositoryProvider.get(), new InAppReviewManager(activity, app.tenantSettingsRepositoryProvider.get()));
        // The AnchorCheckInAutoPromptManager lambda builds a new manager each time it is invoked.
        // The anchor locations, layout engine, listener, add-on helper and prepay checker lambdas
        // return the instances built above.
        new MainFragmentMembersInjector(
                () -> new AnchorCheckInAutoPromptManager(activity, anchorLocationsManager, app.locationHolderProvider.get(),
                        app.tenantSettingsRepositoryProvider.get(), checkInManager, app.pepperApiRepositoryProvider.get(), app.eventBusProvider.get(),
                        c.appNavigatorProvider.get(), app.appResourcesProvider.get(), app.storageHelperProvider.get()),
                () -> anchorLocationsManager, c.avatarManagerProvider, app.tenantSettingsRepositoryProvider,
                new PresenterProvider(module, () -> layoutEngine, app.templatedUiSettingsProvider),
                new TabsControllerProvider(module, app.templatedUiSettingsProvider, () -> listeners, () -> addOnRequestHelper,
                        app.storageHelperProvider, app.templatedUiStylerProvider, app.appResourcesProvider, app.eventBusProvider,
                        app.tenantSettingsRepositoryProvider, app.pepperApiRepositoryProvider),
                () -> prepayChecker, c.permissionsManagerProvider).injectMembers(fragment);
    }

    /** A module's own page: the base fields, a presenter of no work of its own, the markdown of its body and the URL placeholders of its links. */
    @Override
    default void inject(NativeModuleFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        AppComponent app = c.app;
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new BaseModuleFragment() {
        });
        // Both dependencies are passed as lambdas. Each invocation makes a new DocumentRepository
        // with its own Markwon, or a new PlaceholderReplacer over storage.
        new NativeFragmentInjector(() -> new DocumentRepository(app.tenantSettingsRepositoryProvider.get(), app.appResourcesProvider.get(),
                Markwon.create(app.contextProvider.get())), () -> new PlaceholderReplacer(app.storageHelperProvider.get())).injectMembers(fragment);
    }
}
