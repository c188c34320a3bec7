/*
 * Dagger factory for VersionApi. Every get asks the module again, so each call yields a new
 * client, and a null result fails checkNotNullFromProvides.
 */
package app.version;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionApiProvider implements Factory<VersionApi> {
    private final VersionApiModule module;

    public VersionApiProvider(VersionApiModule module) {
        this.module = module;
    }

    @Override
    public VersionApi get() {
        return provideVersionApi(module);
    }

    public static VersionApi provideVersionApi(VersionApiModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createVersionApi());
    }
}
