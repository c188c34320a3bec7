/*
 * Immutable value pairing an id with a title; equality, hash and text form are all derived from
 * both fields, so two instances with the same id and title compare equal.
 */
package app.listrows;

import kotlin.jvm.internal.Intrinsics;

public final class AbstractMenuCategory {
    public final String id;
    public final String title;

    public AbstractMenuCategory(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbstractMenuCategory)) {
            return false;
        }
        AbstractMenuCategory category = (AbstractMenuCategory) other;
        if (!Intrinsics.areEqual(id, category.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, category.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // id may be null and then contributes 0, but title is dereferenced without a check, so a
        // null title throws here. Example: id null and title "A" give 0 * 31 + 65 = 65.
        String categoryId = id;
        return (categoryId == null ? 0 : categoryId.hashCode()) * 31 + title.hashCode();
    }

    @Override
    public String toString() {
        return "AbstractMenuCategory(id=" + id + ", title=" + title + ")";
    }
}
