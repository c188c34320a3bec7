package app.metadata;

import filter.MetadataEntry;

/**
 * Looks up one metadata entry by its region code string.
 */
public interface RegionCodeLookup {
    MetadataEntry findByRegionCode(String regionCode);
}
