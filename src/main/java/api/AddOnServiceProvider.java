package api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOnServiceProvider implements Factory<AddOnService> {

    /**
     * Builds a new client, with its own OkHttpClient, each time it is called.
     */
    public static AddOnService provideAddOnService(ApiClientFactory apiClientFactory, AuthHeaderInterceptor authHeaderInterceptor) {
        return Preconditions.checkNotNullFromProvides(apiClientFactory.createService(authHeaderInterceptor));
    }
}
