/*
 * Request body that sends an AutoTopUp setting under the key "autoTopUp", together with an
 * extra-properties map that starts empty.
 */
package com.dorvono.peppersdk.model.cards;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToggleAutoTopupRequest {

    /**
     * Gson writes this under the JSON key "additionalProperties" as a nested object, not as
     * top-level fields.
     */
    @SerializedName("additionalProperties")
    @Expose
    private Map<String, Object> additionalProperties = new HashMap<>();
    @SerializedName("autoTopUp")
    @Expose
    private AutoTopUp autoTopUp;


    public ToggleAutoTopupRequest (final AutoTopUp autoTopUp) {
        this.autoTopUp = autoTopUp;
    }


    public Map<String, Object> getAdditionalProperties () { return additionalProperties; }

    public AutoTopUp getAutoTopUp () { return autoTopUp; }

    /**
     * A repeated name overwrites its earlier value; entries are sent when the request is
     * serialized.
     */
    public void setAdditionalProperty (final String name, final Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Passing null here sends no usable setting, because the field is only read, not checked.
     */
    public void setAutoTopUp (final AutoTopUp autoTopUp) {
        this.autoTopUp = autoTopUp;
    }
}
