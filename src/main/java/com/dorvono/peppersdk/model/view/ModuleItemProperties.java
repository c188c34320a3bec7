/*
 * Holds the display and behaviour settings of one module item as Gson reads them from JSON, with
 * each field bound to the key named in its @SerializedName. Most getters return the parsed field
 * unchanged. getOrderingScenarios is the exception: on every call it turns the stored scenario
 * names into OrderScenario values. equals and hashCode cover the same fifteen fields, so equal
 * instances always share a hash code.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvono.peppersdk.model.order.OrderScenario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ModuleItemProperties implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitleTwo")
    @Expose
    private String subtitleTwo;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The explicit false matches the boolean default. The class has an implicit no-arg constructor
     * that Gson can call, so a missing sendHeaders key leaves this false, as it does for the other
     * booleans.
     */
    @SerializedName("sendHeaders")
    @Expose
    private boolean sendHeaders = false;

    @SerializedName("useCustomManifest")
    @Expose
    private boolean useCustomManifest;

    @SerializedName("locationId")
    @Expose
    private String locationId;

    /**
     * Read from the JSON key content, so the field and getter names differ from the wire name.
     */
    @SerializedName("content")
    @Expose
    private ModuleContent moduleContent;

    @SerializedName("invertTextColour")
    @Expose
    private boolean invertTextColor;

    @SerializedName("showTextBackgroundBar")
    @Expose
    private boolean showOverlayBackground;

    /**
     * Kept as raw scenario name strings. Conversion happens only in getOrderingScenarios, and
     * equals and hashCode compare these raw strings rather than converted values.
     */
    @SerializedName("selectableScenarios")
    @Expose
    private List<String> orderingScenarios;

    @SerializedName("focus")
    @Expose
    private ModuleItemFocusProperties focusProperties;

    @SerializedName("selectableLocations")
    @Expose
    private ModuleItemSelectableLocationsProperties selectableLocationsProperties;

    @SerializedName("useCheckinLocation")
    @Expose
    private boolean useCheckInLocation;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleTwo() {
        return subtitleTwo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasSendHeaders() {
        return sendHeaders;
    }

    public boolean hasUseCustomManifest() {
        return this.useCustomManifest;
    }

    public String getLocationId() {
        return locationId;
    }

    public boolean isInvertTextColor() {
        return invertTextColor;
    }

    public boolean isShowOverlayBackground() {
        return showOverlayBackground;
    }

    /**
     * Returns null when the key was absent or null. Otherwise it returns a new list with one
     * OrderScenario per stored name, in the same order and with duplicates kept. For example,
     * names ["a", "b"] give [fromName("a"), fromName("b")]. The list is rebuilt on every call, so
     * changing it never touches the stored names.
     */
    public List<OrderScenario> getOrderingScenarios() {
        if (this.orderingScenarios == null) {
            return null;
        }

        // Sized to the number of names so the loop fills it without resizing.
        List<OrderScenario> scenarios = new ArrayList<>(this.orderingScenarios.size());
        for (String name : orderingScenarios) {
            scenarios.add(OrderScenario.fromName(name));
        }

        return scenarios;
    }

    public ModuleItemFocusProperties getFocusProperties() {
        return focusProperties;
    }

    public ModuleContent getContent() {
        return moduleContent;
    }

    public ModuleItemSelectableLocationsProperties getSelectableLocationsProperties() {
        return selectableLocationsProperties;
    }

    public boolean isUseCheckInLocation() {
        return useCheckInLocation;
    }

    /**
     * Uses instanceof, so a subclass instance holding the same values can compare equal to a plain
     * ModuleItemProperties. The cheap primitive comparisons run first and short-circuit before the
     * object comparisons.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleItemProperties)) return false;
        ModuleItemProperties that = (ModuleItemProperties) o;
        return sendHeaders == that.sendHeaders &&
                useCustomManifest == that.useCustomManifest &&
                invertTextColor == that.invertTextColor &&
                showOverlayBackground == that.showOverlayBackground &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.subtitle, that.subtitle) &&
                Objects.equals(this.subtitleTwo, that.subtitleTwo) &&
                Objects.equals(this.imageUrl, that.imageUrl) &&
                Objects.equals(this.url, that.url) &&
                Objects.equals(this.locationId, that.locationId) &&
                Objects.equals(this.moduleContent, that.moduleContent) &&
                Objects.equals(this.orderingScenarios, that.orderingScenarios) &&
                Objects.equals(this.focusProperties, that.focusProperties) &&
                Objects.equals(this.selectableLocationsProperties, that.selectableLocationsProperties) &&
                useCheckInLocation == that.useCheckInLocation;
    }

    /**
     * Hashes exactly the fields that equals compares; a field added to one must be added to the
     * other to keep the contract.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                title,
                subtitle,
                subtitleTwo,
                imageUrl,
                url,
                sendHeaders,
                useCustomManifest,
                locationId,
                moduleContent,
                invertTextColor,
                showOverlayBackground,
                orderingScenarios,
                focusProperties,
                selectableLocationsProperties,
                useCheckInLocation
        );
    }
}
