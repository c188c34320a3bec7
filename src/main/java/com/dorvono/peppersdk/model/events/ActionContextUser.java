/*
 * Gson fills the id from the "_id" key and the name from the "name" key. It has getters only, and
 * Serializable lets it go into a Bundle.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user an action was made by.
 */
public class ActionContextUser implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
