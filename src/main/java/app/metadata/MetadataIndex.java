/*
 * Keeps parsed phone metadata in a concurrent map keyed by whatever the extractor pulls from each
 * entry, so one class serves both calling-code and region lookups.
 */
package app.metadata;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public final class MetadataIndex<T> implements MetadataSink {
    public final KeyExtractor<T> keyExtractor;
    public final ConcurrentMap<T, PhoneMetadata> entries = new ConcurrentHashMap<>();

    public MetadataIndex(KeyExtractor<T> keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    public static MetadataIndex<Integer> createCallingCodeIndex() {
        // Keys by country calling code, e.g. an entry whose code is 44 is stored under 44.
        return new MetadataIndex<>(new KeyExtractor<Integer>() {
            @Override public Integer extract(PhoneMetadata entry) {
                return entry.getCountryCode();
            }
        });
    }

    public static MetadataIndex<String> createRegionIndex() {
        // Keys by the entry's id string, the same value MetadataStore tests to decide whether an
        // entry is geographic.
        return new MetadataIndex<>(new KeyExtractor<String>() {
            @Override public String extract(PhoneMetadata entry) {
                return entry.getId();
            }
        });
    }

    @Override
    public void add(PhoneMetadata entry) {
        // A second entry with the same key replaces the first; ConcurrentHashMap rejects null
        // keys, so an extractor returning null makes this throw.
        entries.put(keyExtractor.extract(entry), entry);
    }

    public KeyExtractor<T> getKeyExtractor() {
        return keyExtractor;
    }

    public PhoneMetadata get(T key) {
        // The guard avoids the NullPointerException that ConcurrentHashMap.get throws for a null
        // key.
        return (key != null) ? entries.get(key) : null;
    }

    public interface KeyExtractor<T> {
        T extract(PhoneMetadata entry);
    }
}
