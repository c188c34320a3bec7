package app.metadata;

/**
 * Looks up phone metadata by calling code and by region code.
 */
public interface MetadataLookup extends CallingCodeLookup, RegionCodeLookup {
}
