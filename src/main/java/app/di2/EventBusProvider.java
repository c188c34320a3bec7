/*
 * Factory for EventBus that needs no inputs; get() delegates to the static creator, which calls
 * AppModule.provideEventBus.
 */
package app.di2;

import eventbus.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventBusProvider implements Factory<EventBus>
{
    public EventBusProvider() {
    }

    @Override
    public EventBus get() {
        // Nothing is cached here, so two get() calls on one factory return two different
        // instances.
        return createEventBus();
    }

    /**
     * Every call yields a new EventBus, passed through Preconditions.checkNotNullFromProvides.
     */
    public static EventBus createEventBus() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventBus());
    }
}
