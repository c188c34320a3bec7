package app.metadata;

/**
 * Gives the sink that holds the entries of the named metadata file, loading the file if needed.
 */
public interface MetadataProvider<T> {
    T get(String filename);
}
