/*
 * Gson-mapped holder for the location, tenant and user found in an event's "context" object; any
 * of the three is null when the JSON lacks it, which is why Action checks each one before use.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionContext implements Serializable {

    @Expose
    @SerializedName("location")
    private ActionContextLocation actionContextLocation;

    public ActionContextLocation getActionContextLocation() {
        return this.actionContextLocation;
    }

    @Expose
    @SerializedName("tenant")
    private ActionContextTenant actionContextTenant;

    public ActionContextTenant getActionContextTenant() {
        return this.actionContextTenant;
    }

    @Expose
    @SerializedName("user")
    private ActionContextUser actionContextUser;

    public ActionContextUser getActionContextUser() {
        return this.actionContextUser;
    }

}
