/*
 * Pairs a key formatter with a provider whose sink is a calling-code index. The second constructor
 * builds that provider as a MetadataLoader over a fresh, empty index.
 */
package app.metadata;

import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class CallingCodeMetadataSource implements MetadataSource {
    public final KeyFormatter keyFormatter;
    public final MetadataProvider<MetadataIndex<Integer>> provider;

    public CallingCodeMetadataSource(KeyFormatter keyFormatter, MetadataProvider<MetadataIndex<Integer>> provider) {
        this.keyFormatter = keyFormatter;
        this.provider = provider;
    }

    public CallingCodeMetadataSource(KeyFormatter formatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(formatter, new MetadataLoader<>(source, parser, MetadataIndex.createCallingCodeIndex()));
    }
}
