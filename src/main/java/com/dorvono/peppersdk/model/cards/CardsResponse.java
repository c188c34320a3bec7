/*
 * Holds a list of cards returned by the server, plus a loose map for extra properties. Both start
 * as empty collections, so a fresh object never returns null until a setter puts null in.
 */
package com.dorvono.peppersdk.model.cards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardsResponse {

    @SerializedName("cards")
    @Expose
    private List<Card> cards = new ArrayList<>();
    @SerializedName("additionalProperties")
    @Expose
    private Map<String, Object> additionalProperties = new HashMap<>();


    public Map<String, Object> getAdditionalProperties() { return additionalProperties; }

    public List<Card> getCards() { return cards; }

    /**
     * Map put semantics apply: adding a name that already exists replaces its earlier value.
     */
    public void setAdditionalProperty (final String name, final Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Replaces the list reference rather than copying it, so a null argument makes getCards return
     * null.
     */
    public void setCards (final List<Card> cards) {
        this.cards = cards;
    }
}
