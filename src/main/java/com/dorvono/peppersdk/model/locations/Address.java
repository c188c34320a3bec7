/*
 * Immutable pair of a single-line full address and a short map link, read from the JSON keys
 * fullAddress and googleMapsShortUrl. It implements java.io Serializable so that a Location
 * holding it can be serialized.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Serializable {
    @Expose
    @SerializedName("fullAddress")
    private final String fullAddress;

    @Expose
    @SerializedName("googleMapsShortUrl")
    private final String googleMapsShortUrl;

    public Address(String fullAddress, String googleMapsShortUrl) {
        this.fullAddress = fullAddress;
        this.googleMapsShortUrl = googleMapsShortUrl;
    }

    /**
     * Returns the full address.
     * @return Full address
     */
    public String getFullAddress() {
        return fullAddress;
    }

    public String getGoogleMapsShortUrl() {
        return googleMapsShortUrl;
    }
}
