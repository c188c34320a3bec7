package app.metadata;

/**
 * A source of phone metadata loaded from files.
 */
public interface MetadataSource {
}
