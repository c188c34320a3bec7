/*
 * Builds file names as prefix, underscore, key; for example, prefix "meta" and key "GB" give
 * "meta_GB".
 */
package app.metadata;

import java.util.regex.Pattern;

public final class PrefixedKeyFormatter implements KeyFormatter {
    public static final Pattern VALID_KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");
    public final String prefix;

    public PrefixedKeyFormatter(String prefix) {
        this.prefix = prefix + '_';
    }

    @Override public String format(Object key) {
        String keyStr = key.toString();
        // Keys must be one or more Unicode letters or digits, so an empty key or one like "G-B"
        // throws.
        if (!VALID_KEY_PATTERN.matcher(keyStr).matches()) {
            throw new IllegalArgumentException("Invalid key: " + keyStr);
        }
        return this.prefix + key;
    }
}
