/*
 * Response model that Gson fills from the JSON reply to a user activation call. Each JSON key maps
 * to one private field through @SerializedName, and callers read or change the result through
 * plain getters and setters. @Expose marks every field, so all of them are kept even when Gson is
 * built to skip fields without that annotation.
 */
package com.dorvono.peppersdk.model.users;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserActivateResponse {

    /**
     * The class has only the implicit no-argument constructor, so when Gson uses it this empty
     * list stays in place if the JSON has no "roles" key.
     */
    @SerializedName("roles")
    @Expose
    private List<String> roles = new ArrayList<String>();
    @SerializedName("permanent")
    @Expose
    private Boolean permanent;
    @SerializedName("tenantId")
    @Expose
    private String tenantId;
    /**
     * The JSON key "_id" lands in this field, and getId and setId read and write it.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("created")
    @Expose
    private String created;
    /**
     * Filled only from a JSON key literally named "additionalProperties"; Gson ignores other
     * unknown keys rather than gathering them here.
     */
    @SerializedName("additionalProperties")
    @Expose
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The roles
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     *
     * @param roles
     * The roles
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    /**
     *
     * @return
     * The permanent
     */
    public Boolean getPermanent() {
        return permanent;
    }

    /**
     *
     * @param permanent
     * The permanent
     */
    public void setPermanent(Boolean permanent) {
        this.permanent = permanent;
    }

    /**
     *
     * @return
     * The tenantId
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     *
     * @param tenantId
     * The tenantId
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The user
     */
    public User getUser() {
        return user;
    }

    /**
     *
     * @param user
     * The user
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     *
     * @return
     * The created
     */
    public String getCreated() {
        return created;
    }

    /**
     *
     * @param created
     * The created
     */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made through it show up in this object and in any later
        // serialization.
        return additionalProperties;
    }

    /**
     * Map.put replaces any value already stored under the same name.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
