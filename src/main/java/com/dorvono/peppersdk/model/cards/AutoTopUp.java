/*
 * Holds an auto top-up setting (enabled flag, amount and trigger) that is sent or received as JSON
 * and can be stored through Java serialization. Fields are final and exposed only through getters.
 */
package com.dorvono.peppersdk.model.cards;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoTopUp implements Serializable {

    @SerializedName("enabled")
    @Expose
    private final Boolean enabled;
    @SerializedName("amount")
    @Expose
    private final Integer amount;
    @SerializedName("trigger")
    @Expose
    private final Integer trigger;


    /**
     * Primitives are boxed into the wrapper fields, so an object built here never holds null. An
     * instance that Gson fills from JSON without one of these keys can still return null from the
     * matching getter.
     */
    public AutoTopUp (final boolean enabled, final int amount, final int trigger) {

        this.enabled = enabled;
        this.amount = amount;
        this.trigger = trigger;
    }


    public Integer getAmount() {
        return amount;
    }


    public Boolean getEnabled() {
        return enabled;
    }


    public Integer getTrigger() {
        return trigger;
    }
}
