/*
 * Single-method callback that takes a value and returns nothing.
 */
package functional;

public interface Consumer2<T> {
    void accept(T value);
}
