package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * All three flags are boxed Booleans and may be null. Test with Boolean.TRUE.equals(...) rather
 * than unboxing, which throws on null.
 */
public class CheckInSettings {
    @a_2
    @c_2("requireProfilePhoto")
    private final Boolean requireProfilePhoto;
    @a_2
    @c_2("suggestOnAnchor")
    private final Boolean suggestOnAnchor;
    @a_2
    @c_2("limitLocationRange")
    private final Boolean limitLocationRange;

    public CheckInSettings(Boolean requireProfilePhoto, Boolean suggestOnAnchor, Boolean limitLocationRange) {
        this.requireProfilePhoto = requireProfilePhoto;
        this.suggestOnAnchor = suggestOnAnchor;
        this.limitLocationRange = limitLocationRange;
    }

    public Boolean getLimitLocationRange() {
        return this.limitLocationRange;
    }

    public Boolean getRequireProfilePhoto() {
        return this.requireProfilePhoto;
    }

    public Boolean getSuggestOnAnchor() {
        return this.suggestOnAnchor;
    }
}
