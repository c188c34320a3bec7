/*
 * Gson fills the three fields from the keys "_id", "title" and "description". The class has only
 * getters, so the values are read but never changed through it.
 */
package com.dorvono.peppersdk.model.causes;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cause that points can be donated to.
 */
public class Cause implements Serializable {

    @Expose
    @SerializedName("_id")
    private String _id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
