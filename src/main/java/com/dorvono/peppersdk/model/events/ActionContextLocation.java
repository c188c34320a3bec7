/*
 * Gson fills the id from the "_id" key and the title from the "title" key. Serializable lets an
 * instance be put into a Bundle.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The location an action took place at.
 */
public class ActionContextLocation implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
