/*
 * Dagger members injector for RecommendationFragment. injectMembers pulls a
 * TenantSettingsRepository from the provider on each call and writes it into the fragment's public
 * configDataManager field. It must run before the fragment reads that field through
 * getConfigDataManager. The static injectConfigDataManager lets callers set the field without an
 * injector instance.
 */
package app.base;

import javax.inject.Provider;

import app.core.TenantSettingsRepository;

public final class RecommendationMembersInjector<View extends RecommendationView, Presenter extends ProductRecommendationPresenter<View>, Binding extends androidx.viewbinding.ViewBinding> implements dagger.MembersInjector<RecommendationFragment<View, Presenter, Binding>> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public RecommendationMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(RecommendationFragment<View, Presenter, Binding> instance) {
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }


    public static <View extends RecommendationView, Presenter extends ProductRecommendationPresenter<View>, Binding extends androidx.viewbinding.ViewBinding> void injectConfigDataManager(RecommendationFragment<View, Presenter, Binding> instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
