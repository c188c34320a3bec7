package app.metadata;

import filter.MetadataFileSource;
import parsing.MetadataParser;

public final class CallingCodeMetadataSource implements MetadataSource {
    public final KeyFormatter keyFormatter;
    public final MetadataProvider<MetadataIndex<Integer>> provider;

    public CallingCodeMetadataSource(KeyFormatter keyFormatter, MetadataProvider<MetadataIndex<Integer>> provider) {
        this.keyFormatter = keyFormatter;
        this.provider = provider;
    }

    /**
     * Each file is parsed at most once into a fresh calling-code index that every lookup through
     * this source shares.
     */
    public CallingCodeMetadataSource(KeyFormatter formatter, MetadataFileSource source, MetadataParser parser) {
        this(formatter, new MetadataLoader<>(source, parser, MetadataIndex.createCallingCodeIndex()));
    }
}
