/*
 * Immutable request body for user registration; the constructor sets every field, and Gson writes
 * each one under its @SerializedName key.
 */
package com.dorvono.peppersdk.model.users;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegistrationRequest {
    @SerializedName("firstName")
    @Expose
    private final String firstName;
    @SerializedName("lastName")
    @Expose
    private final String lastName;
    /**
     * The constructor keeps the caller's list reference, so changes made to that list before
     * serialization appear in the request.
     */
    @SerializedName("credentials")
    @Expose
    private final List<Credential> credentials;
    /**
     * Primitive flags are always written as true or false and never left out.
     */
    @SerializedName("hasAgreedToShareData")
    @Expose
    private final boolean hasAgreedToShareData;
    @SerializedName("hasAgreedToReceiveMarketing")
    @Expose
    private final boolean hasAgreedToReceiveMarketing;
    /**
     * The device id is sent under the key "uniqueDeviceIdAndroid".
     */
    @SerializedName("uniqueDeviceIdAndroid")
    @Expose
    private final String deviceId;
    /**
     * Passed through as a plain string, with no check of its format here.
     */
    @SerializedName("birthdate")
    @Expose
    private final String birthdate;

    public UserRegistrationRequest(String firstName, String lastName, List<Credential> credentials,
                                   boolean hasAgreedToShareData, boolean hasAgreedToReceiveMarketing, String deviceId, String birthdate){
        this.firstName = firstName;
        this.lastName = lastName;
        this.credentials = credentials;
        this.hasAgreedToShareData = hasAgreedToShareData;
        this.hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing;
        this.deviceId = deviceId;
        this.birthdate = birthdate;
    }

}
