package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Location of a tenant
 */
public class Location implements Serializable {
    @Expose
    @SerializedName("title")
    private final String title;

    @Expose
    @SerializedName("_id")
    private final String id;

    @Expose
    @SerializedName("address")
    private final Address address;

    @Expose
    @SerializedName("services")
    private final Services services;

    @Expose
    @SerializedName("description")
    private final String description;

    /**
     * External links for the location
     */
    @Expose
    @SerializedName("links")
    private final Links links;

    /**
     * Operating hours for the location.
     */
    @Expose
    @SerializedName("openingHours")
    private final OpeningHours openingHours;

    /**
     * Free-form text describing the opening hours
     */
    @Expose
    @SerializedName("alternativeOpeningHoursText")
    private final String alternativeOpeningHoursText;

    /**
     * List of <b>2</b> values representing the location geo co-ordinates (longitude, latitude)
     */
    @Expose
    @SerializedName("geo")
    private final List<Double> geo;

    @Expose
    @SerializedName("tenantId")
    private final String tenantId;

    /**
     * Distance takes part in equals and hashCode, so the same location reported at two distances
     * compares unequal.
     */
    @Expose
    @SerializedName("distance")
    private final Double distance;

    /**
     * A map of contact types to contact details.
     */
    @Expose
    @SerializedName("contacts")
    private final Map<String, String> contacts;

    @Expose
    @SerializedName("facilities")
    private final List<String> facilities;

    @Expose
    @SerializedName("mainImageUrl")
    private final String mainImageUrl;

    @Expose
    @SerializedName("listingImageUrl")
    private final String listingImageUrl;

    @Expose
    @SerializedName("mapPinImageUrl")
    private final String mapPinImageUrl;

    @Expose
    @SerializedName("extended")
    private final Map<String, String> extended;

    @Expose
    @SerializedName("buttons")
    private final List<LocationButton> buttons;

    @Expose
    @SerializedName("zones")
    private final Map<String, List<List<String>>> zones;

    /**
     * This field is left out of both equals and hashCode. It must stay excluded from both, or out
     * of neither, so that equal objects share a hash.
     */
    @Expose
    @SerializedName("ordering")
    private final LocationOrderingProperties orderingProperties;

    /**
     * Arguments are stored as given, with no copying or null checks. The getters below supply the
     * defaults.
     */
    public Location(
            String id,
            Address address,
            Services services,
            String description,
            Links links,
            OpeningHours openingHours,
            String alternativeOpeningHoursText,
            List<Double> geo,
            String tenantId,
            String title,
            Double distance,
            Map<String, String> contacts,
            List<String> facilities,
            String mainImageUrl,
            String listingImageUrl,
            Map<String, String> extended,
            List<LocationButton> buttons,
            LocationOrderingProperties orderingProperties,
            Map<String, List<List<String>>> zones,
            String mapPinImageUrl
    ) {
        this.title = title;
        this.id = id;
        this.address = address;
        this.services = services;
        this.description = description;
        this.links = links;
        this.openingHours = openingHours;
        this.alternativeOpeningHoursText = alternativeOpeningHoursText;
        this.geo = geo;
        this.tenantId = tenantId;
        this.distance = distance;
        this.contacts = contacts;
        this.facilities = facilities;
        this.mainImageUrl = mainImageUrl;
        this.listingImageUrl = listingImageUrl;
        this.extended = extended;
        this.buttons = buttons;
        this.orderingProperties = orderingProperties;
        this.zones = zones;
        this.mapPinImageUrl = mapPinImageUrl;
    }

    /**
     * Compares the same nineteen fields that hashCode hashes. Adding a field to one but not the
     * other breaks use as a map or set key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Location.
        if (o == null || getClass() != o.getClass())
            return false;
        Location location = (Location)o;
        return Objects.equals(this.id, location.id) && Objects.equals(this.address, location.address)
                && Objects.equals(this.services, location.services)
                && Objects.equals(this.description, location.description) && Objects.equals(this.links, location.links)
                && Objects.equals(this.openingHours, location.openingHours)
                && Objects.equals(this.alternativeOpeningHoursText, location.alternativeOpeningHoursText)
                && Objects.equals(this.geo, location.geo) && Objects.equals(this.tenantId, location.tenantId)
                && Objects.equals(this.title, location.title) && Objects.equals(this.distance, location.distance)
                && Objects.equals(this.contacts, location.contacts) && Objects.equals(this.facilities, location.facilities)
                && Objects.equals(this.mainImageUrl, location.mainImageUrl)
                && Objects.equals(this.listingImageUrl, location.listingImageUrl)
                && Objects.equals(this.extended, location.extended) &&
                Objects.equals(this.buttons, location.buttons) &&
                Objects.equals(this.zones, location.zones) &&
                Objects.equals(this.mapPinImageUrl, location.getMapPinIconUrl());
    }

    /**
     * This will return the address of the location.
     *
     * @return Address of the location.
     */
    public Address getAddress() {
        return address;
    }

    public String getAlternativeOpeningHoursText() {
        return alternativeOpeningHoursText;
    }

    /**
     * Both booking ids live in the extended map. Each is null when that map or the key is absent.
     */
    public String getBookRoomId() {
        return getExtendedProperty("bookRoomId");
    }

    public String getBookTableId() {
        return getExtendedProperty("bookTableId");
    }

    /**
     * Retrieve any buttons associated with the location.
     *
     * @return List of {@link LocationButton}s, never {@code null}
     */
    public List<LocationButton> getButtons() {
        // Substitutes an immutable empty list for null, so callers must not modify the result.
        return buttons == null ? Collections.emptyList() : buttons;
    }

    /**
     * This will return a map of contact types and contact details.
     *
     * @return Map of contact type and contact details.
     */
    public Map<String, String> getContacts() {
        return contacts;
    }

    /**
     * Retrieve a description of the location
     *
     * @return Location description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Retrieve the distance of this location
     *
     * @return Distance
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * This will return the location email address.
     *
     * @return Location email address.
     */
    public String getEmail() {
        // Reads the "email" entry of contacts. Null when contacts is absent or has no such key.
        return contacts != null ? contacts.get("email") : null;
    }

    /**
     * @return Additional properties for the location
     */
    public Map<String, String> getExtended() {
        return extended;
    }

    /**
     * Returns an additional property of the location
     *
     * @param key Location property key
     * @return Location property value
     */
    public String getExtendedProperty(String key) {
        return extended != null ? extended.get(key) : null;
    }

    /**
     * Retrieve the facilities included within the location
     *
     * @return List of facilities, never {@code null}
     */
    public List<String> getFacilities() {
        // Same rule as getButtons: an immutable empty list replaces null.
        return facilities == null ? Collections.emptyList() : facilities;
    }

    /**
     * Returns a full-address, single line string.<br>
     * NOTE: Use {@link #getAddress()} to retrieve the address object
     *
     * @return Full address of the location as a single, unformatted string
     */
    public String getFullAddress() {
        // Null when address is absent, otherwise whatever Address holds, which may itself be null.
        return address != null ? address.getFullAddress() : null;
    }

    /**
     * Returns the geo co-ordinates of the location
     *
     * @return List of longitude and latitude (in that order)
     */
    public List<Double> getGeo() {
        return geo;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the latitude for the location.
     *
     * @return Latitude, or {@code 0} if the co-ordinates are incomplete
     */
    public double getLatitude() {
        // geo is ordered longitude first, so latitude is index 1: [-0.12, 51.5] gives 51.5. A null
        // list or any size other than exactly 2 gives 0, which callers cannot tell apart from a
        // real 0.
        return getGeo() != null && getGeo().size() == 2 ? getGeo().get(1) : 0D;
    }

    /**
     * Retrieve the locations external links (Facebook, Twitter etc)
     *
     * @return Locations external links
     */
    public Links getLinks() {
        return links;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    /**
     * Returns the longitude for the location.
     *
     * @return Longitude, or {@code 0} if the co-ordinates are incomplete
     */
    public double getLongitude() {
        // Index 0 under the same size-2 rule: [-0.12, 51.5] gives -0.12.
        return getGeo() != null && getGeo().size() == 2 ? getGeo().get(0) : 0D;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getMapPinIconUrl() {
        return mapPinImageUrl;
    }

    /**
     * Retrieve opening hours
     *
     * @return {@link OpeningHours}
     */
    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    /**
     * Retrieve any applicable ordering properties for location.
     * @return {@link LocationOrderingProperties}
     */
    public LocationOrderingProperties getOrderingProperties() {
        return orderingProperties;
    }

    /**
     * This will return the location phone number.
     *
     * @return Location phone number.
     */
    public String getPhoneNumber() {
        // Reads the "phone" entry of contacts. Null when contacts is absent or has no such key.
        return contacts != null ? contacts.get("phone") : null;
    }

    public Services getServices() {
        return services;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Location zones.
     *
     * @return The zones for this location, if there are any
     */
    public Map<String, List<List<String>>> getZones() {
        return zones;
    }

    @Override
    public int hashCode() {
        // Same field set as equals, with orderingProperties left out.
        return Objects.hash(new Object[]{
                this.id, this.address, this.services, this.description, this.links, this.openingHours,
                this.alternativeOpeningHoursText, this.geo, this.tenantId, this.title, this.distance, this.contacts,
                this.facilities, this.mainImageUrl, this.listingImageUrl, this.extended, this.buttons, this.zones,
                this.mapPinImageUrl
        });
    }

    /**
     * Checks if Check-in is enabled.
     *
     * @return True if Check-in is allowed, otherwise False.
     */
    public boolean isCheckInEnabled() {
        // Without services, check-in, offline check-in and tabs all read as disabled.
        return services != null && services.isCheckinEnabled();
    }

    /**
     * This will determine whether offline Check-in is supported for this location.
     *
     * @return {@code true} if Offline Check-in is supported for this location, otherwise {@code false}
     */
    public boolean isOfflineCheckInEnabled() {
        return services != null && services.isOfflineCheckinEnabled();
    }

    /**
     * This will determine whether pre-ordering is supported for this location.<br>
     * NOTE: The default is {@code true} when no services are set
     *
     * @return {@code true} if pre-ordering is supported for this location, otherwise {@code false}
     */
    public boolean isPreOrderEnabled() {
        // Unlike the other service checks, a missing services object means pre-ordering is
        // allowed.
        return services == null || services.isPreOrderEnabled();
    }

    /**
     * Checks if Tabs are enabled.
     *
     * @return True if Tabs are allowed, otherwise False.
     */
    public boolean isTabsEnabled() {
        return services != null && services.isTabsEnabled();
    }
}
