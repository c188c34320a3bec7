package app.metadata;

import filter.MetadataFileSource;
import parsing.MetadataParser;

public final class RegionMetadataSource implements RegionCodeLookup {
    public final KeyFormatter keyFormatter;
    public final MetadataProvider<MetadataIndex<String>> provider;

    public RegionMetadataSource(KeyFormatter keyFormatter, MetadataProvider<MetadataIndex<String>> provider) {
        this.keyFormatter = keyFormatter;
        this.provider = provider;
    }

    public RegionMetadataSource(KeyFormatter formatter, MetadataFileSource source, MetadataParser parser) {
        // Parses each file at most once into a fresh region-keyed index. Entries sharing a region
        // code overwrite each other.
        this(formatter, new MetadataLoader<>(source, parser, MetadataIndex.createRegionIndex()));
    }

}
