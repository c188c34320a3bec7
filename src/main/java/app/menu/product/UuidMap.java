/*
 * Narrows SupplierMap to String keys and values and gives it a key supplier that returns a new
 * random UUID string on each call. The Object-typed map methods check the argument's type, pass
 * null or a String on to a typed helper, and answer null, false or the default for anything else.
 * The helpers reach the parent through super, and resetKey hands the parent a fresh UUID string.
 */
package app.menu.product;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import collection.SupplierMap;

public final class UuidMap extends SupplierMap {
    public UuidMap() {
        // Each call returns a new random UUID in its 36-character text form.
        super(() -> {
            return generateKey();
        });
    }

    public static final String generateKey() {
        return UUID.randomUUID().toString();
    }

    @Override
    public final String lookup(final Object key) {
        // Null passes the check and reaches getByKey; a key of any other type gets null without
        // touching the parent.
        if (key == null ? true : key instanceof String) {
            return getByKey((String) key);
        }
        return null;
    }

    @Override
    public final boolean containsKey(final Object key) {
        if (key == null ? true : key instanceof String) {
            return hasKey((String) key);
        }
        return false;
    }

    @Override
    public final boolean containsValue(final Object value) {
        if (value == null ? true : value instanceof String) {
            return hasValue((String) value);
        }
        return false;
    }

    @Override
    public final String evict(final Object key) {
        if (key == null ? true : key instanceof String) {
            return removeByKey((String) key);
        }
        return null;
    }

    public final Set<Entry<String, String>> entrySet() {
        return entries();
    }

    @Override
    public final Object get(final Object key) {
        // Routes through getByKey, so get gives the same answer as lookup, taken from the parent's
        // lookup rather than its get.
        if (key == null ? true : key instanceof String) {
            return getByKey((String) key);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(final Object key, final Object defaultValue) {
        if (key == null ? true : key instanceof String) {
            // With a null or String key the default is cast to String, so a non-String default
            // throws ClassCastException there; with any other key the default is returned uncast.
            return getOrDefaultKey((String) key, (String) defaultValue);
        }
        return defaultValue;
    }

    public boolean hasKey(String key) {
        // Calls super explicitly because containsKey calls hasKey, so calling this.containsKey
        // here would recurse without end; the other helpers use super for the same reason.
        return super.containsKey(key);
    }

    public boolean hasValue(String value) {
        return super.containsValue(value);
    }

    public String getByKey(String key) {
        return super.lookup(key);
    }

    public final Set<String> keySet() {
        return keys();
    }

    public Set<Entry<String, String>> entries() {
        return super.entrySet();
    }

    public Set<String> keys() {
        return super.keySet();
    }

    public String getOrDefaultKey(String key, String defaultValue) {
        return (String) super.getOrDefault(key, defaultValue);
    }

    public int countEntries() {
        return super.size();
    }

    public Collection<String> valueCollection() {
        return super.values();
    }

    public String removeByKey(String key) {
        return super.evict(key);
    }

    public boolean removeEntry(String key, String value) {
        return super.remove(key, value);
    }

    public final int size() {
        return countEntries();
    }

    public final Collection<String> values() {
        return valueCollection();
    }

    /**
     * Synchronized calls on the same map run one at a time; each reset passes a new random UUID
     * string to the parent.
     */
    public final synchronized void resetKey() {
        reset(UUID.randomUUID().toString());
    }

    @Override
    public final Object remove(final Object key) {
        if (key == null ? true : key instanceof String) {
            return removeByKey((String) key);
        }
        return null;
    }

    @Override
    public final boolean remove(final Object key, final Object value) {
        if (key == null ? true : key instanceof String) {
            // Both the key and the value must be null or String; if either check fails, the call
            // returns false without removing anything.
            if (value == null ? true : value instanceof String) {
                return removeEntry((String) key, (String) value);
            }
        }
        return false;
    }

}
