/*
 * Pairs a screen id with its anchor ModuleDeclaration. Both are assigned once, and equals and
 * hashCode compare the pair.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Screens {

    @SerializedName("anchor")
    @Expose
    private final ModuleDeclaration anchor;

    @SerializedName("id")
    @Expose
    private final String id;

    public Screens(ModuleDeclaration anchor, String id) {
        this.anchor = anchor;
        this.id = id;
    }

    /**
     * Declared final, so subclasses cannot change how the anchor is returned.
     */
    public final ModuleDeclaration getAnchor() {
        return anchor;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Screens)) return false;
        Screens screens = (Screens) o;
        return Objects.equals(anchor, screens.anchor) &&
                Objects.equals(id, screens.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(anchor, id);
    }
}
