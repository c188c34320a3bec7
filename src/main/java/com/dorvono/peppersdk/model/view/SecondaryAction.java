/*
 * Holds a secondary action's title and raw action string, and turns the string into a
 * ModuleSecondaryAction on each getAction call.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SecondaryAction {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("action")
    @Expose
    private String action;

    public SecondaryAction(String title, String action) {
        this.title = title;
        this.action = action;
    }

    /**
     * Converts on every call and leaves the raw string stored. equals and hashCode use that raw
     * string.
     */
    public ModuleSecondaryAction getAction() {
        return ModuleSecondaryAction.from(action);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SecondaryAction.
        if (o == null || getClass() != o.getClass()) return false;
        SecondaryAction that = (SecondaryAction) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, action);
    }

    /**
     * Enabled only with a non-empty title: null or "" give false. " " gives true because the check
     * does not trim.
     */
    public boolean isEnabled() {
        return title != null && !title.isEmpty();
    }
}
