/*
 * Lazily fills one sink from named metadata files. get loads a file only the first time its name
 * is seen. It then returns the whole sink, so callers look up their key among everything loaded so
 * far.
 */
package app.metadata;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class MetadataLoader<T extends MetadataSink> implements MetadataProvider<T> {
    public final com.google.i18n.phonenumbers.MetadataLoader source;
    public final MetadataParser parser;
    public final T sink;
    /**
     * Used as a concurrent set of file names already parsed into the sink.
     */
    public final Map<String, String> loadedFiles;

    public MetadataLoader(com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser, T sink) {
        this.source = source;
        this.parser = parser;
        this.sink = sink;
        loadedFiles = new ConcurrentHashMap<>();
    }

    @Override public T get(String filename) {
        // Unlocked check lets the common already-loaded path skip the monitor; load repeats the
        // check while holding it.
        if (!loadedFiles.containsKey(filename)) {
            load(filename);
        }
        return sink;
    }

    // Each file is parsed into the sink at most once.
    public final synchronized void load(String filename) {
        if (loadedFiles.containsKey(filename)) {
            return;
        }
        for (PhoneMetadata entry : readMetadata(filename)) {
            sink.add(entry);
        }
        // The name is marked only after every entry is added, so a failed read leaves it unmarked
        // and the next get retries the file.
        loadedFiles.put(filename, filename);
    }

    public final Collection<PhoneMetadata> readMetadata(String filename) {
        try {
            InputStream in = source.loadMetadata(filename);
            return parser.parse(in);
        } catch (IllegalArgumentException|IllegalStateException e) {
            // Parser argument and state errors are rethrown as IllegalStateException naming the
            // file; other exceptions pass through unchanged.
            throw new IllegalStateException("Failed to read file " + filename, e);
        }
    }
}
