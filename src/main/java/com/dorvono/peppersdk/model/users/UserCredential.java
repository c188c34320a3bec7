/*
 * Read-only model of one login credential that Gson fills from JSON, exposed through getters only.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCredential {

    /**
     * The JSON "id" key holds the credential value itself; the record's own identifier comes from
     * "_id" into the id field.
     */
    @SerializedName("id")
    @Expose
    private String credential;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("parentCredentialId")
    @Expose
    private String parentCredentialId;
    /**
     * Primitive booleans default to false when the JSON lacks "isPrimary" or "isVerified".
     */
    @SerializedName("isPrimary")
    @Expose
    private boolean primary;
    @SerializedName("isVerified")
    @Expose
    private boolean verified;
    @SerializedName("_id")
    @Expose
    private String id;

    /**
     *
     * @return
     * The credential
     */
    public String getCredential() {
        return credential;
    }

    public String getId() {
        return id;
    }

    /**
     * @return id of the parent credential
     */
    public String getParentCredentialId() {
        return parentCredentialId;
    }

    /**
     *
     * @return
     * The provider
     */
    public LoginProviders getProvider() {
        // The stored provider string is turned into a LoginProviders value on every call through
        // LoginProviders.fromName.
        return LoginProviders.fromName(provider);
    }

    /**
     *
     * @return
     * The isPrimary
     */
    public boolean isPrimary() {
        return primary;
    }

    /**
     *
     * @return
     * The isVerified
     */
    public boolean isVerified() {
        return verified;
    }
}
