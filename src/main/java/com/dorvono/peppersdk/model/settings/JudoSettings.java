package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. The three strings are stored unchecked and may be null, while the two flags are
 * primitives and never null.
 */
public class JudoSettings {
    @a_2
    @c_2("isProduction")
    private final boolean isProduction;
    @a_2
    @c_2("judoId")
    private final String judoId;
    @a_2
    @c_2("clientToken")
    private final String clientToken;
    @a_2
    @c_2("clientSecret")
    private final String clientSecret;
    @a_2
    @c_2("useCardCheckTokenisation")
    private final boolean useCardCheckTokenisation;

    public JudoSettings(boolean isProduction, String judoId, String clientToken, String clientSecret, boolean useCardCheckTokenisation) {
        this.isProduction = isProduction;
        this.judoId = judoId;
        this.clientToken = clientToken;
        this.clientSecret = clientSecret;
        this.useCardCheckTokenisation = useCardCheckTokenisation;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public String getClientToken() {
        return this.clientToken;
    }

    public String getJudoId() {
        return this.judoId;
    }

    public boolean isProduction() {
        return this.isProduction;
    }

    public boolean isUseCardCheckTokenisation() {
        return this.useCardCheckTokenisation;
    }
}
