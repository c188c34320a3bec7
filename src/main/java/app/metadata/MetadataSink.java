/*
 * Receiver for parsed metadata entries; MetadataLoader pushes each entry it reads into one of
 * these.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface MetadataSink {
    void add(PhoneMetadata entry);
}
