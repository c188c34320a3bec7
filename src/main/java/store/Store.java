package store;

/**
 * The store that shared.LazyStore creates on first use and hands out afterwards. Its users call
 * only its constructor.
 */
public class Store {
}
