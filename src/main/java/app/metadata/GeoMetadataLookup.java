/*
 * Answers metadata queries from a single shared MetadataStore. Each query first formats its key
 * into a file name. The provider then loads that file into the store if it has not been loaded
 * yet. Finally the matching index inside the store is read.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

public final class GeoMetadataLookup implements MetadataLookup {
    public final KeyFormatter keyFormatter;
    public final MetadataProvider<MetadataStore> provider;

    public GeoMetadataLookup(KeyFormatter keyFormatter, MetadataProvider<MetadataStore> provider) {
        this.keyFormatter = keyFormatter;
        this.provider = provider;
    }

    /**
     * Only calling codes that GeoEntityUtility treats as non-geographic are accepted; a formatter
     * with prefix "p" turns code 800 into file name "p_800".
     */
    @Override public PhoneMetadata findByCallingCode(int callingCode) {
        if (GeoEntityUtility.isGeoEntity(callingCode))
            throw new IllegalArgumentException(callingCode + " calling code belongs to a geo entity");
        return provider.get(keyFormatter.format(callingCode)).getByCallingCode(callingCode);
    }

    @Override public PhoneMetadata findByRegionCode(String regionCode) {
        if (!GeoEntityUtility.isGeoEntity(regionCode))
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        return provider.get(keyFormatter.format(regionCode)).getByRegionCode(regionCode);
    }

    /**
     * Convenience constructor that loads into one new MetadataStore, shared by both lookup
     * methods.
     */
    public GeoMetadataLookup(KeyFormatter keyFormatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(keyFormatter, new MetadataLoader<>(source, parser, new MetadataStore()));
    }
}
