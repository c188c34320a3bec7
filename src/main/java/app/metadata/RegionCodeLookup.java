/*
 * Contract for fetching phone metadata by its region code string.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface RegionCodeLookup {
    PhoneMetadata findByRegionCode(String regionCode);
}
