/*
 * A map-backed cache that builds a value the first time a key is asked for and returns the stored
 * one after that, until clear is called.
 */
package app.api2;

import java.util.HashMap;
import java.util.Map;

import functional.Producer;

public class MemoryCache<T> {
    public final Map<Object, T> cache = new HashMap<>();

    public static MemoryCache create() {
        return new MemoryCache();
    }

    public static <Type> MemoryCache<Type> createFor(Class<Type> loyaltyApiClass) {
        return new MemoryCache<>();
    }

    public T loadAndStore(Object key, Producer<T> producer){
        T item = producer.run();
        put(key, item);
        return item;
    }

    /**
     * Locked so that concurrent getOrCompute calls produce a key once; a null result is stored
     * too, and containsKey then returns it without producing again.
     */
    public synchronized T getOrCompute(Object key, Producer<T> producer){
        if(containsKey(key)){
            return get(key);
        }

        return loadAndStore(key, producer);
    }

    public boolean containsKey(Object key) {
        return cache.containsKey(key);
    }

    public void clear() {
        cache.clear();
    }

    public T get(Object key) {
        return cache.get(key);
    }

    public void put(Object key, T item) {
        cache.put(key, item);
    }
}
