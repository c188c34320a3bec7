package app.metadata;

import filter.MetadataEntry;

/**
 * Receives parsed entries one at a time while a file loads.
 */
public interface MetadataSink {
    void add(MetadataEntry entry);
}
