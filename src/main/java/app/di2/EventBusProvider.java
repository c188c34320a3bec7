package app.di2;

import eventbus.EventBus;
import kj.e_2;
import kj.h_2;

public final class EventBusProvider implements e_2<EventBus>
{
    /**
     * Every call yields a new Events bus, passed through h_2.d.
     */
    public static EventBus createEventBus() {
        return h_2.d(AppModule.INSTANCE.provideEventBus());
    }
}
