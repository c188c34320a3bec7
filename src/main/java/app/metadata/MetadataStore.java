/*
 * Splits loaded metadata between two indexes. Geographic regions are then found by region code,
 * and non-geographic entities by calling code.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

public final class MetadataStore implements MetadataSink {
    public final MetadataIndex<Integer> byCallingCode;
    public final MetadataIndex<String> byRegionCode;

    public MetadataStore() {
        this.byCallingCode = MetadataIndex.createCallingCodeIndex();
        this.byRegionCode = MetadataIndex.createRegionIndex();
    }

    @Override
    public void add(PhoneMetadata entry) {
        // Routing uses the entry's id: ids that GeoEntityUtility deems geographic go to the region
        // index, and all others go to the calling-code index.
        if (GeoEntityUtility.isGeoEntity(byRegionCode.getKeyExtractor().extract(entry)))
            byRegionCode.add(entry);
        else
            byCallingCode.add(entry);
    }

    public PhoneMetadata getByCallingCode(int callingCode) {
        return byCallingCode.get(callingCode);
    }

    public PhoneMetadata getByRegionCode(String regoinCode) {
        return byRegionCode.get(regoinCode);
    }
}
