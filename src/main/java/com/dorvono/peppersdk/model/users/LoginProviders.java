package com.dorvono.peppersdk.model.users;

import android.text.TextUtils;

public enum LoginProviders {

    /**
     * UNDEFINED has an empty API name, so fromName("") returns it; it is also the fallback for no
     * match.
     */
    UNDEFINED(""),
    EMAIL("EMAIL"),
    MOBILE("MOBILE"),
    GOOGLE("GOOGLE"),
    APPLE("APPLE");

    private static final LoginProviders DEFAULT_PROVIDER = LoginProviders.UNDEFINED;
    private final String apiName;

    LoginProviders(final String apiName) {
        this.apiName = apiName;
    }

    /**
     * Returns a single instance through its API name.
     *
     * @param id the instance's API name.
     * @return the instance, or {@link LoginProviders#UNDEFINED} if there's no match.
     */
    public static LoginProviders fromName(final String id) {
        for (final LoginProviders provider : LoginProviders.values()) {
            // TextUtils.equals is null-safe and case-sensitive, so null or "email" yields
            // UNDEFINED.
            if (TextUtils.equals(id, provider.getApiName())) {
                return provider;
            }
        }
        return DEFAULT_PROVIDER;
    }

    /**
     * Get the name of this provider as used by the Pepper API.
     *
     * @return the API name
     */
    public String getApiName() {
        return this.apiName;
    }
}
