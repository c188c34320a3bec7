/*
 * Shared Markwon Prop keys for an image's destination string, its replacement-text-is-link flag
 * and a size value.
 */
package image;

import io.noties.markwon.Prop;

public abstract class ImageOptionKeys {
    public static final Prop<String> DESTINATION = Prop.of("image-destination");
    public static final Prop<Boolean> REPLACEMENT_TEXT_IS_LINK = Prop.of("image-replacement-text-is-link");
    public static final Prop<Object> SIZE = Prop.of("image-size");
}
