/*
 * Builds a JSON body for changing user details, where only the fields that were set carry values
 * and the rest stay null. Two factories build common one-field cases, a push token or the last
 * phone number used to order; other changes go through the setters on an empty instance. Under
 * Gson's default settings null fields are left out, so the body holds only what was set.
 */
package com.dorvono.peppersdk.model.users;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserDetailsRequest {

    /**
     * Sets only gcmDeviceToken, so the body carries just that key.
     */
    public static UpdateUserDetailsRequest createGCMRequest(String registrationId) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setGcmToken(registrationId);
        return request;
    }

    public static UpdateUserDetailsRequest createLastUsedPhoneNumberRequest(String phoneNumber) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setPhoneNumberLastUsedToOrder(phoneNumber);
        return request;
    }

    /**
     * Sent exactly as given; no date formatting happens here, unlike User, where birthdate is a
     * Date.
     */
    @Expose
    @SerializedName("birthdate")
    private String birthdate;

    @Expose
    @SerializedName("extended")
    private Extended extended;

    @Expose
    @SerializedName("favouriteLocations")
    private List<String> favouriteLocations;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("gcmDeviceToken")
    private String gcmDeviceToken;

    /**
     * Boxed, so null can mean not set and keeps the key out of the body; the getters below still
     * read null as false.
     */
    @Expose
    @SerializedName("hasAgreedToReceiveMarketing")
    private Boolean hasAgreedToReceiveMarketing;


    @Expose
    @SerializedName("hasAgreedToShareData")
    private Boolean hasAgreedToShareData;


    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("phoneNumberLastUsedToOrder")
    private String phoneNumberLastUsedToOrder;


    public Extended getExtended() {
        return extended;
    }

    /**
     * Returns the stored list, or null when it was never set.
     */
    public List<String> getFavouriteLocations() {
        return favouriteLocations;
    }

    public String getPhoneNumberLastUsedToOrder() {
        return phoneNumberLastUsedToOrder;
    }

    /**
     * Returns false for both null and false, so it cannot tell an unset flag from an explicit
     * false.
     */
    public boolean hasAgreedToReceiveMarketing() {
        return hasAgreedToReceiveMarketing != null && hasAgreedToReceiveMarketing;
    }

    public boolean hasAgreedToShareData() {
        return hasAgreedToShareData != null && hasAgreedToShareData;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setExtended(Extended extended) {
        this.extended = extended;
    }

    public void setFavouriteLocations(List<String> favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGcmToken(final String token) {
        this.gcmDeviceToken = token;
    }

    public void setHasAgreedToReceiveMarketing(Boolean hasAgreedToReceiveMarketing) {
        this.hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing;
    }


    public void setHasAgreedToShareData(Boolean hasAgreedToShareData) {
        this.hasAgreedToShareData = hasAgreedToShareData;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumberLastUsedToOrder(String phoneNumberLastUsedToOrder) {
        this.phoneNumberLastUsedToOrder = phoneNumberLastUsedToOrder;
    }
}
