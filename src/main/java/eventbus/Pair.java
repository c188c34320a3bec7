package eventbus;

/**
 * An event that no registered handler took: the bus posts it again wrapped in this pair, so a
 * handler of Pair can react to events nobody else received. first is the bus, second the event.
 */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
