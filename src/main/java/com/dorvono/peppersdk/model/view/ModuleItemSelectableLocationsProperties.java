/*
 * Wraps the list of tags read from the JSON key tags and gives value equality over that list.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ModuleItemSelectableLocationsProperties implements Serializable {

    @SerializedName("tags")
    @Expose
    private final List<String> combinedTags;

    /**
     * Stores the given list reference without copying. Later changes to the caller's list, or to
     * the list returned by getCombinedTags, change this object's equality and hash code.
     */
    public ModuleItemSelectableLocationsProperties(List<String> combinedTags) {
        this.combinedTags = combinedTags;
    }

    public List<String> getCombinedTags() {
        return combinedTags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleItemSelectableLocationsProperties)) return false;
        ModuleItemSelectableLocationsProperties that = (ModuleItemSelectableLocationsProperties) o;
        return Objects.equals(combinedTags, that.combinedTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(combinedTags);
    }
}
