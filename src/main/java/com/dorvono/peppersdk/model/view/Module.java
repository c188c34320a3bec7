/*
 * Model of one screen module with an id, an index, a type, a title, display settings, a secondary
 * action, items and properties. The constructor stores the type as its enum name, and getType
 * turns it back into a ModuleType. equals, hashCode and toString all work on the same eight raw
 * fields.
 */
package com.dorvono.peppersdk.model.view;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Module {

    @SerializedName("id")
    @Expose
    private final String id;

    @SerializedName("index")
    @Expose
    private final int index;

    /**
     * Kept as a String, so an unrecognised type from JSON is held as it is; it is converted only
     * when getType is called.
     */
    @SerializedName("type")
    @Expose
    private final String type;

    @SerializedName("title")
    @Expose
    private final String title;

    @SerializedName("display")
    @Expose
    private final ModuleDisplay moduleDisplay;

    @SerializedName("secondaryAction")
    @Expose
    private final SecondaryAction secondaryAction;

    @SerializedName("items")
    @Expose
    private final List<ModuleItem> items;

    @SerializedName("properties")
    @Expose
    private final ModuleProperties properties;

    public Module(String id, int index, ModuleType type, String title, ModuleDisplay moduleDisplay,
                  SecondaryAction secondaryAction, List<ModuleItem> items, ModuleProperties properties) {
        this.id = id;
        this.index = index;
        // A null type stays null rather than becoming a default name.
        this.type = type != null ? type.name() : null;
        this.title = title;
        this.moduleDisplay = moduleDisplay;
        this.secondaryAction = secondaryAction;
        this.items = items;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Module that = (Module) o;
        // Compares the raw type strings, so two modules whose strings differ are unequal even when
        // getType would map both to the same ModuleType.
        return index == that.index &&
                Objects.equals(id, that.id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(title, that.title) &&
                Objects.equals(moduleDisplay, that.moduleDisplay) &&
                Objects.equals(secondaryAction, that.secondaryAction) &&
                Objects.equals(items, that.items) &&
                Objects.equals(properties, that.properties);
    }

    public ModuleDisplay getDisplay() {
        // When display is null, a new default of RECTANGLE shape, SINGLE banner size and null
        // itemsOnScreen is built on each call and never stored back. equals and hashCode still see
        // the null field.
        return moduleDisplay != null ? moduleDisplay : new ModuleDisplay(ModuleDisplayItemShape.RECTANGLE, BannerSize.SINGLE, null);
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<ModuleItem> getItems() {
        // Returns the stored list as it is, which can be null.
        return items;
    }

    public ModuleProperties getProperties() {
        return properties;
    }

    public SecondaryAction getSecondaryAction() {
        return secondaryAction;
    }

    public String getTitle() {
        return title;
    }

    public ModuleType getType() {
        // Converts the stored string on each call through ModuleType.from.
        return ModuleType.from(type);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal modules give equal hash codes.
        return Objects.hash(id, index, type, title, moduleDisplay, secondaryAction, items, properties);
    }

    @Override
    public String toString() {
        return "Module{" +
                "id='" + id + '\'' +
                ", index=" + index +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", display=" + moduleDisplay +
                ", secondaryAction=" + secondaryAction +
                ", items=" + items +
                ", properties=" + properties +
                '}';
    }
}
