package app.metadata;

/**
 * Turns a lookup key (a calling code or a region code) into the name of the metadata file that
 * holds it.
 */
public interface KeyFormatter {
    String format(Object key);
}
