/*
 * A Dagger factory that builds AddOnService: each get() takes an ApiClientFactory and an
 * AuthHeaderInterceptor from their providers and has the factory create a new client. The static
 * provide method does the same work without providers and fails if the created service is null.
 */
package api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddOnServiceProvider implements Factory<AddOnService> {

    private final Provider<ApiClientFactory> apiClientFactoryProvider;
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

    public AddOnServiceProvider(Provider<ApiClientFactory> apiClientFactoryProvider,
                                Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider) {
        this.apiClientFactoryProvider = apiClientFactoryProvider;
        this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    }

    @Override
    public AddOnService get() {
        return provideAddOnService(apiClientFactoryProvider.get(), authHeaderInterceptorProvider.get());
    }

    public static AddOnService provideAddOnService(ApiClientFactory apiClientFactory, AuthHeaderInterceptor authHeaderInterceptor) {
        return Preconditions.checkNotNullFromProvides(apiClientFactory.createService(authHeaderInterceptor));
    }
}
