/*
 * Built with setters and sent as JSON under the keys "id", "provider" and "token"; it has no
 * getters. Equality compares all three fields, nulls included, so two credentials with the same
 * values are equal and hash alike.
 */
package com.dorvono.peppersdk.model.users;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A credential sent on registration: the email or phone number, its provider and the password.
 */
public class Credential {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("provider")
    @Expose
    private String provider;

    @SerializedName("token")
    @Expose
    private String token;

    public void setId(String id) {
        this.id = id;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain Credential.
        if (o == null || getClass() != o.getClass()) return false;
        Credential that = (Credential) o;
        return Objects.equals(id, that.id) && Objects.equals(provider, that.provider)
                && Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, provider, token);
    }
}
