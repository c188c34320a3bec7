package app.metadata;

import filter.MetadataEntry;
import regions.RegionCodes;

/**
 * Splits entries between two indexes: entries with a geo region code go to byRegionCode, all
 * others to byCallingCode.
 */
public final class MetadataStore implements MetadataSink {
    public final MetadataIndex<Integer> byCallingCode;
    public final MetadataIndex<String> byRegionCode;

    public MetadataStore() {
        this.byCallingCode = MetadataIndex.createCallingCodeIndex();
        this.byRegionCode = MetadataIndex.createRegionIndex();
    }

    @Override
    public void add(MetadataEntry entry) {
        // The entry's region code alone decides which index receives it.
        if (RegionCodes.isGeoRegionCode(byRegionCode.getKeyExtractor().extract(entry)))
            byRegionCode.add(entry);
        else
            byCallingCode.add(entry);
    }

    public MetadataEntry getByCallingCode(int callingCode) {
        return byCallingCode.get(callingCode);
    }

    public MetadataEntry getByRegionCode(String regoinCode) {
        return byRegionCode.get(regoinCode);
    }
}
