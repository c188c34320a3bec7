package app.version;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionApiProvider implements Factory<VersionApi> {

    public static VersionApi provideVersionApi(VersionApiModule instance) {
        // A null result from the module fails here with an explicit error instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(instance.createVersionApi());
    }
}
