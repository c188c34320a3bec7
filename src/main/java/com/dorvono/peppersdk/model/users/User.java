/*
 * Holds a user profile read from JSON and works out contact details from its credential list.
 * getPrimaryCredential picks the first credential that is both primary and verified, and getEmail
 * and getPhoneNumber return its value only when its provider is EMAIL or MOBILE.
 * hasPhoneCredential looks at every verified credential instead. Flags and the balance are
 * primitives, so keys missing from the JSON read as false or 0.0.
 */
package com.dorvono.peppersdk.model.users;

import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.checkin.CheckIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("balance")
    private double balance;

    @Expose
    @SerializedName("birthdate")
    private Date birthdate;

    @Expose
    @SerializedName("card")
    private Card card;

    /**
     * Has no initializer, so it stays null when the key is absent; getCredentials can return null,
     * while the methods below check for that.
     */
    @Expose
    @SerializedName("credentials")
    private List<UserCredential> credentials;

    @Expose
    @SerializedName("checkin")
    private CheckIn checkIn;

    @Expose
    @SerializedName("defaultTip")
    private Tip defaultTip;

    @Expose
    @SerializedName("extended")
    private Extended extended;

    @Expose
    @SerializedName("externalLoyaltyId")
    private String externalLoyaltyId;

    /**
     * Starts empty, so a missing key gives an empty list, but setFavouriteLocations can still put
     * null here.
     */
    @Expose
    @SerializedName("favouriteLocations")
    private List<String> favouriteLocations = new ArrayList<String>();

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("phoneNumberLastUsedToOrder")
    private String phoneNumberLastUsedToOrder;

    /**
     * Primitive, so a missing key reads as false, unlike the boxed Booleans in
     * UpdateUserDetailsRequest.
     */
    @Expose
    @SerializedName("hasAgreedToReceiveMarketing")
    private boolean hasAgreedToReceiveMarketing;

    @Expose
    @SerializedName("hasAgreedToShareData")
    private boolean hasAgreedToShareData;

    @Expose
    @SerializedName("hasPaymentCard")
    private boolean hasPaymentCard;

    @Expose
    @SerializedName("hasProfilePhoto")
    private boolean hasProfilePhoto;

    /**
     * For example, a verified primary MOBILE credential makes this null even when a verified EMAIL
     * credential also exists, because only the primary one is checked.
     */
    public String getEmail() {
        final UserCredential credential = getPrimaryCredential();
        return (credential != null && credential.getProvider() == LoginProviders.EMAIL) ? credential.getCredential() : null;
    }

    public String getPhoneNumber() {
        final UserCredential credential = getPrimaryCredential();
        return (credential != null && credential.getProvider() == LoginProviders.MOBILE) ? credential.getCredential() : null;
    }

    /**
     * Walks the list in order and returns the first match, so with two primary verified
     * credentials the earlier one wins; a null or empty list, or no match, gives null.
     */
    public UserCredential getPrimaryCredential() {
        if (credentials != null && !credentials.isEmpty()) {
            for (final UserCredential credential : credentials) {
                if (credential.isPrimary() && credential.isVerified()) {
                    return credential;
                }
            }
        }
        return null;
    }

    /**
     * Primary status does not matter here, unlike getPhoneNumber: an EMAIL primary verified
     * credential plus a MOBILE non-primary verified one give true here, while getPhoneNumber
     * returns null.
     */
    public boolean hasPhoneCredential() {
        if (credentials != null && !credentials.isEmpty()) {
            for (final UserCredential credential : credentials) {
                if ((credential.getProvider() == LoginProviders.MOBILE)
                        && (credential.isVerified())) {
                    return true;
                }
            }
        }
        return false;
    }

    public double getBalance() {
        return balance;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public Card getCard() {
        return card;
    }

    public CheckIn getCheckIn() {
        return checkIn;
    }

    public List<UserCredential> getCredentials() {
        return credentials;
    }

    public Tip getDefaultTip() {
        return defaultTip;
    }

    public Extended getExtended() {
        return extended;
    }

    public String getExternalLoyaltyId() {
        return externalLoyaltyId;
    }

    public List<String> getFavouriteLocations() {
        return favouriteLocations;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean getHasPaymentCard() {
        return hasPaymentCard;
    }

    public boolean getHasProfilePhoto() {
        return hasProfilePhoto;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumberLastUsedToOrder() {
        return phoneNumberLastUsedToOrder;
    }

    public boolean hasAgreedToReceiveMarketing() {
        return hasAgreedToReceiveMarketing;
    }

    public boolean hasAgreedToShareData() {
        return hasAgreedToShareData;
    }

    /**
     * True only when a birthdate was read from JSON; there is no setter for it.
     */
    public boolean hasBirthdate() {
        return birthdate != null;
    }

    public boolean hasDefaultTip() {
        return defaultTip != null;
    }

    /**
     * Only these six fields have setters; the rest change only through parsing.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setDefaultTip(Tip defaultTip) {
        this.defaultTip = defaultTip;
    }

    public void setFavouriteLocations(List<String> favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    public void setHasPaymentCard(boolean hasPaymentCard) {
        this.hasPaymentCard = hasPaymentCard;
    }

    public void setHasProfilePhoto(boolean hasProfilePhoto) {
        this.hasProfilePhoto = hasProfilePhoto;
    }

}
