/*
 * Single-method supplier that returns a T on each call, with no input.
 */
package functional;

public interface Producer<T> {
    T run();
}
