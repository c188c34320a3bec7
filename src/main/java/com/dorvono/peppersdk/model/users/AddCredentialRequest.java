/*
 * Builds the JSON body that adds a login credential: its value under id, its provider name and an
 * optional skip-verification flag. The factories fill in EMAIL or MOBILE, which match the
 * LoginProviders API names.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCredentialRequest {

    @Expose
    @SerializedName("id")
    private final String credential;

    @Expose
    @SerializedName("provider")
    private final String provider;

    @Expose
    @SerializedName("skipVerification")
    private final Boolean skipVerification;

    public AddCredentialRequest(final String credential,
                                final String provider,
                                final boolean skipVerification) {
        this.credential = credential;
        this.provider = provider;
        // False becomes null instead of Boolean.FALSE, so under Gson's default settings the
        // skipVerification key is sent only when it is true.
        this.skipVerification = skipVerification ? Boolean.TRUE : null;
    }

    public static AddCredentialRequest createAddEmail(final String email, boolean skipVerification) {
        return new AddCredentialRequest(email, "EMAIL", skipVerification);
    }

    public static AddCredentialRequest createAddPhone(final String phoneNumber, final boolean skipVerification) {
        return new AddCredentialRequest(phoneNumber, "MOBILE", skipVerification);
    }
}
