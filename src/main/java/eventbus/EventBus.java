package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. {@link #register} finds the methods of an object (and of its superclasses)
 * marked {@link Subscribe} or {@link Produce} that take one parameter; {@link #post} calls each
 * registered method whose parameter type accepts the event. Events posted from a handler are
 * delivered after the current event, in order. Registering an object twice has no further effect;
 * unregistering an object that is not registered does nothing.
 */
public class EventBus {

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private final ThreadLocal<ArrayDeque<Object>> queue = ThreadLocal.withInitial(ArrayDeque::new);

    private final ThreadLocal<Boolean> dispatching = ThreadLocal.withInitial(() -> false);

    public void register(Object target) {
        if (target == null) throw new NullPointerException("Object to register must not be null.");
        synchronized (handlers) {
            for (Handler h : handlers) {
                if (h.target == target) return;
            }
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isBridge() || m.getParameterTypes().length != 1) continue;
                    if (!m.isAnnotationPresent(Subscribe.class) && !m.isAnnotationPresent(Produce.class)) continue;
                    m.setAccessible(true);
                    handlers.add(new Handler(target, m));
                }
            }
        }
    }

    public void unregister(Object target) {
        synchronized (handlers) {
            List<Handler> removed = new ArrayList<>();
            for (Handler h : handlers) {
                if (h.target == target) removed.add(h);
            }
            handlers.removeAll(removed);
        }
    }

    public void post(Object event) {
        if (event == null) throw new NullPointerException("Event to post must not be null.");
        queue.get().add(event);
        if (dispatching.get()) return;
        dispatching.set(true);
        try {
            Object next;
            while ((next = queue.get().poll()) != null) {
                dispatch(next);
            }
        } finally {
            queue.get().clear();
            dispatching.set(false);
        }
    }

    /** Same as {@link #post}. */
    public void send(Object event) {
        post(event);
    }

    private void dispatch(Object event) {
        boolean delivered = false;
        for (Handler h : handlers) {
            // A handler unregistered by an earlier handler of this event no longer receives it.
            if (!h.type.isInstance(event) || !handlers.contains(h)) continue;
            delivered = true;
            try {
                h.method.invoke(h.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + h.method, cause);
            }
        }
        // An event nobody took goes round once more as a Pair (never a Pair of a Pair).
        if (!delivered && !(event instanceof Pair)) {
            queue.get().add(new Pair(this, event));
        }
    }

    private static final class Handler {
        final Object target;
        final Method method;
        final Class<?> type;

        Handler(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
        }
    }
}
