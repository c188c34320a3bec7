package collection;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Map of string keys to string values in which a key that is looked up without a value gets one
 * from the supplier. reset gives every key that is held the one value it is passed.
 */
public class SupplierMap extends HashMap {
    private final Supplier<String> supplier;

    public SupplierMap(Supplier<String> supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    public String lookup(Object key) {
        return (String) computeIfAbsent(key, k -> supplier.get());
    }

    public String evict(Object key) {
        return (String) super.remove(key);
    }

    @SuppressWarnings("unchecked")
    public void reset(String value) {
        replaceAll((k, v) -> value);
    }
}
