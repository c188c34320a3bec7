/*
 * Model of one entry inside a module, holding title, type and action as raw strings with an index
 * for ordering. getType and getAction turn the strings into ItemType and ItemAction on each call,
 * and items sort by index.
 */
package com.dorvono.peppersdk.model.view;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleItem implements Comparable<ModuleItem> {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("index")
    @Expose
    private int index;

    @SerializedName("properties")
    @Expose
    private ModuleItemProperties properties;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleItem that = (ModuleItem) o;
        return index == that.index &&
                Objects.equals(title, that.title) &&
                Objects.equals(type, that.type) &&
                Objects.equals(action, that.action) &&
                Objects.equals(properties, that.properties);
    }

    /**
     * No-argument constructor, so Gson can create the item; every field then keeps its default
     * until JSON sets it.
     */
    public ModuleItem(){

    }

    public ModuleItem(String title, ItemType type, int index){
        this.title = title;
        // Stores the enum name, and throws a NullPointerException when type is null.
        this.type = type.name();
        this.index = index;
    }

    /**
     * Orders only by index, so two items with the same index compare as 0 even when equals is
     * false; a TreeSet would keep only one of them.
     */
    @Override
    public int compareTo(ModuleItem o) {
        return Integer.compare(this.getIndex(), o.getIndex());
    }

    public ItemAction getAction() {
        // Strings with no matching action give ItemAction.UNKNOWN, and an error is logged.
        return ItemAction.from(action);
    }

    public int getIndex() {
        return index;
    }

    public ModuleItemProperties getProperties() {
        return properties;
    }

    public String getTitle() {
        return title;
    }

    public ItemType getType() {
        // ItemType.from tests names and alternatives case sensitively, so "TABLE" gives
        // PAY_AT_TABLE and an unmatched or null string gives UNKNOWN.
        return ItemType.from(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, type, action, index, properties);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a raw string with no check, so a value that ItemType does not know is kept and only
     * shows up later as UNKNOWN from getType.
     */
    public void setType(String type){
        this.type = type;
    }
}
