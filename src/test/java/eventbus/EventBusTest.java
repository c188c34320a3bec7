/*
 * Exercises the app's EventBus with a small handler hierarchy. The bus finds @Subscribe and
 * @Produce methods by the parameter type each accepts, including ones inherited from a superclass.
 * It queues an event posted from inside a handler until the current event finishes. The second
 * test checks that unregistering stops delivery and may be done twice.
 */
package eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The app's bus: handlers marked @Subscribe or @Produce get the events their parameter accepts. */
public class EventBusTest {

    static class Base {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            seen.add(text);
        }
    }

    static class Screen extends Base {
        EventBus bus;

        @Produce
        public void onNumber(Integer number) {
            seen.add(number);
            // Posted from a handler: delivered after the current event, not inside it.
            if (number == 1) bus.post("after-1");
            seen.add("end-" + number);
        }

        @Subscribe
        public void onUntaken(Pair untaken) {
            seen.add("untaken-" + untaken.second);
        }
    }

    @Test
    public void deliversByParameterTypeIncludingInheritedHandlers() {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        screen.bus = bus;
        bus.register(screen);
        // Registering twice still yields one delivery per event in the expected list.
        bus.register(screen);
        bus.post("a");
        bus.send(1);
        // No handler takes a Double. The expected "untaken-2.5" shows it arrives at the Pair
        // handler, with the event as its second value.
        bus.post(2.5);
        // "after-1" follows "end-1": the post made inside onNumber ran only after that handler
        // returned.
        assertEquals(List.of("a", 1, "end-1", "after-1", "untaken-2.5"), screen.seen);
    }

    @Test
    public void unregisteredObjectsGetNothingAndUnregisteringTwiceIsHarmless() {
        EventBus bus = new EventBus();
        Base base = new Base();
        bus.register(base);
        bus.unregister(base);
        // A second unregister of an object that is no longer registered does not throw.
        bus.unregister(base);
        bus.post("a");
        assertEquals(List.of(), base.seen);
    }
}
