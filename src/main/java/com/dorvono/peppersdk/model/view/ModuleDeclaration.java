package com.dorvono.peppersdk.model.view;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ModuleDeclaration class
 *
 * Defines a container for modules.
 *
 * A container can contain one or more modules and it comes with a style.
 *
 */
public class ModuleDeclaration {

    /**
     * Identifiers of the modules in this container, in the order received; null if the key is
     * absent.
     */
    @SerializedName("moduleIds")
    @Expose
    private List<String> moduleIds;

    @SerializedName("style")
    @Expose
    private String style;

    @SerializedName("properties")
    @Expose
    private UIProperties properties;

    /**
     * Get the list of the identifiers of the modules included in this container.
     *
     * @return modules ids
     */
    public List<String> getModuleIds() {
        return moduleIds;
    }

    public UIProperties getProperties() {
        return properties;
    }

    /**
     * Parsed from the raw string on every call.
     */
    public Style getStyle() {
        return Style.from(style);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleDeclaration that = (ModuleDeclaration) o;
        // Compares the raw style string rather than the parsed Style.
        return Objects.equals(moduleIds, that.moduleIds) &&
                Objects.equals(properties, that.properties) &&
                Objects.equals(style, that.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleIds, properties, style);
    }
}
