/*
 * Resolves region codes to metadata through a region-keyed index. A provider fills that index file
 * by file, with the key formatter naming the file for each region.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class RegionMetadataSource implements RegionCodeLookup {
    public final KeyFormatter keyFormatter;
    public final MetadataProvider<MetadataIndex<String>> provider;

    public RegionMetadataSource(KeyFormatter keyFormatter, MetadataProvider<MetadataIndex<String>> provider) {
        this.keyFormatter = keyFormatter;
        this.provider = provider;
    }

    /**
     * Builds its provider as a MetadataLoader feeding a new, empty region index.
     */
    public RegionMetadataSource(KeyFormatter formatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(formatter, new MetadataLoader<>(source, parser, MetadataIndex.createRegionIndex()));
    }


    @Override public PhoneMetadata findByRegionCode(String regionCode) {
        // Only geo region codes are kept in region files, so other codes are refused before any
        // file is loaded.
        if (!GeoEntityUtility.isGeoEntity(regionCode))
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        // The provider loads the region's file on first use, then the index is searched for the
        // same code; a code absent from the loaded data yields null.
        return provider.get(keyFormatter.format(regionCode)).get(regionCode);
    }
}
