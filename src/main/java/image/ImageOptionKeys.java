package image;

import option.OptionKey;

/**
 * Keys are told apart by their string names, so each name must stay unique.
 */
public abstract class ImageOptionKeys {
    public static final OptionKey<String> DESTINATION = OptionKey.of("image-destination");
    public static final OptionKey<Boolean> REPLACEMENT_TEXT_IS_LINK = OptionKey.of("image-replacement-text-is-link");
    public static final OptionKey<Object> SIZE = OptionKey.of("image-size");
}
