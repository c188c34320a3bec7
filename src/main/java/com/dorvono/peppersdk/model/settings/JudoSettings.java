/*
 * Holds immutable settings for Judo payments read from matching JSON keys: a production flag, an
 * ID, a client token, a client secret and a card-check tokenisation flag. Every getter returns its
 * value exactly as received, and absent boolean keys read as false.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JudoSettings {
    @Expose
    @SerializedName("isProduction")
    private final boolean isProduction;
    @Expose
    @SerializedName("judoId")
    private final String judoId;
    @Expose
    @SerializedName("clientToken")
    private final String clientToken;
    @Expose
    @SerializedName("clientSecret")
    private final String clientSecret;
    @Expose
    @SerializedName("useCardCheckTokenisation")
    private final boolean useCardCheckTokenisation;

    /**
     * Three of the arguments are adjacent Strings. Swapping judoId, clientToken or clientSecret in
     * a call still compiles, so keep the declared order.
     */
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
