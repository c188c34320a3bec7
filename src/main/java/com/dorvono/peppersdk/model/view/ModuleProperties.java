/*
 * Carries a module's default Region, its Visualisation and a balance id, which Gson parses from
 * defaultRegion, visualisation and balanceId. equals, hashCode and toString each use all three
 * fields.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvono.peppersdk.model.awards.Visualisation;

import java.util.Objects;

public class ModuleProperties {

    @SerializedName("defaultRegion")
    @Expose
    private Region defaultRegion;

    @SerializedName("visualisation")
    @Expose
    private Visualisation visualisation;

    @SerializedName("balanceId")
    @Expose
    private String balanceId;

    public Region getDefaultRegion() {
        return defaultRegion;
    }

    public Visualisation getVisualisation() {
        return visualisation;
    }

    public String getBalanceId() {
        return balanceId;
    }

    /**
     * Each field is compared with Objects.equals, so two nulls match and a null never equals a set
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleProperties)) return false;
        ModuleProperties that = (ModuleProperties) o;
        return Objects.equals(defaultRegion, that.defaultRegion) &&
                Objects.equals(visualisation, that.visualisation) &&
                Objects.equals(balanceId, that.balanceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(defaultRegion, visualisation, balanceId);
    }

    /**
     * balanceId is wrapped in single quotes, so a null id prints as 'null'. The two object fields
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "ModuleProperties{" +
                "defaultRegion=" + defaultRegion +
                ", visualisation=" + visualisation +
                ", balanceId='" + balanceId + '\'' +
                '}';
    }
}
