/*
 * Holds an activation string read from the key activation, plus a map read from a JSON object
 * under the key additionalProperties; both have getters and setters.
 */
package com.dorvono.peppersdk.model.users;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tokens {

    @Expose
    @SerializedName("activation")
    private String activation;

    @Expose
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getActivation() {
        return activation;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    /**
     * Adds to the live map returned by getAdditionalProperties; a repeated name overwrites its
     * earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
