/*
 * Gson fills the title from the "title" key; Serializable lets an instance go into a Bundle.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tenant an action belongs to.
 */
public class ActionContextTenant implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return this.title;
    }
}
