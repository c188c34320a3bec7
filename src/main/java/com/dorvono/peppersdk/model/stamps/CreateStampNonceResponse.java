/*
 * Reads a reply that carries two strings, key and nonce, from JSON keys of the same names, and
 * exposes each through a getter.
 */
package com.dorvono.peppersdk.model.stamps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateStampNonceResponse {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("nonce")
    private String nonce;


    public String getKey() {
        return key;
    }

    public String getNonce() {
        return nonce;
    }
}
