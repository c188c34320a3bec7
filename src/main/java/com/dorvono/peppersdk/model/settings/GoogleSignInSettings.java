/*
 * Holds three immutable client ID strings for Google Sign-In, one each for web, Android and iOS,
 * read from matching JSON keys.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleSignInSettings {
    @Expose
    @SerializedName("webClientId")
    private final String webClientId;
    @Expose
    @SerializedName("androidClientId")
    private final String androidClientId;
    @Expose
    @SerializedName("iosClientId")
    private final String iosClientId;

    /**
     * The arguments are positional Strings in the order web, Android, iOS, which is not the
     * getters' order. Swapping two of them still compiles and silently mixes up the IDs.
     */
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
