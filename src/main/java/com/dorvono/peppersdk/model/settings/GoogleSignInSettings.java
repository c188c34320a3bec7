package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable set of per-platform client ids. Any of the three may be null, and none is checked for
 * format or emptiness.
 */
public class GoogleSignInSettings {
    @a_2
    @c_2("webClientId")
    private final String webClientId;
    @a_2
    @c_2("androidClientId")
    private final String androidClientId;
    @a_2
    @c_2("iosClientId")
    private final String iosClientId;

    public GoogleSignInSettings(String webClientId, String androidClientId, String iosClientId) {
        this.webClientId = webClientId;
        this.androidClientId = androidClientId;
        this.iosClientId = iosClientId;
    }

    public String getAndroidClientId() {
        return this.androidClientId;
    }

    public String getIosClientId() {
        return this.iosClientId;
    }

    public String getWebClientId() {
        return this.webClientId;
    }
}
