/*
 * Contract for fetching phone metadata by its numeric country calling code.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface CallingCodeLookup {
    PhoneMetadata findByCallingCode(int callingCode);
}
