package app.metadata;

import filter.MetadataEntry;

/**
 * Looks up one metadata entry by its numeric calling code.
 */
public interface CallingCodeLookup {
    MetadataEntry findByCallingCode(int callingCode);
}
