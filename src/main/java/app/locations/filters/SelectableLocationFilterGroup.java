/*
 * Value types for a filter group and its tags, with equality over every field so that diffing can
 * tell when a group's title or any tag's selection changed. A group holds an id, a title and an
 * ordered list of SelectableTag, and each tag holds an id, a title and a selected flag. All fields
 * are final, so a change in selection means building new instances with copy.
 */
package app.locations.filters;

import java.util.List;
import java.util.Objects;

public final class SelectableLocationFilterGroup {
    public final String id;
    public final String title;
    public final List<SelectableTag> tags;

    public SelectableLocationFilterGroup(String id, String title, List<SelectableTag> tags) {
        this.id = id;
        this.title = title;
        this.tags = tags;
    }

    /**
     * Builds a new group entirely from the arguments; none of this instance's fields are reused.
     */
    public final SelectableLocationFilterGroup copy(String id, String title, List<SelectableTag> tags) {
        return new SelectableLocationFilterGroup(id, title, tags);
    }

    public final String getId() {
        return id;
    }

    public final List<SelectableTag> getTags() {
        return tags;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectableLocationFilterGroup)) {
            return false;
        }
        SelectableLocationFilterGroup other = (SelectableLocationFilterGroup) o;
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        // List equality compares tags pairwise in order, so the same tags in a different order
        // make two groups unequal.
        return Objects.equals(tags, other.tags);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as (id * 31 + title) * 31 + tags, over the same three fields
        // that equals compares.
        return (id.hashCode() * 31 + title.hashCode()) * 31 + tags.hashCode();
    }

    @Override
    public String toString() {
        return "SelectableLocationFilterGroup(id=" + id + ", title=" + title + ", tags=" + tags + ")";
    }

    /**
     * A single checkbox entry, where selected is the checked state shown for it.
     */
    public static final class SelectableTag {
        public final String id;
        public final String title;
        public final boolean selected;

        public SelectableTag(String id, String title, boolean selected) {
            this.id = id;
            this.title = title;
            this.selected = selected;
        }

        /**
         * Builds a new tag from the arguments only; the receiver's values are not carried over.
         */
        public final SelectableTag copy(String id, String title, boolean selected) {
            return new SelectableTag(id, title, selected);
        }

        public final String getId() {
            return id;
        }

        public final boolean getSelected() {
            return selected;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SelectableTag)) {
                return false;
            }
            SelectableTag other = (SelectableTag) o;
            if (!Objects.equals(id, other.id)) {
                return false;
            }
            if (!Objects.equals(title, other.title)) {
                return false;
            }
            return selected == other.selected;
        }

        @Override
        public int hashCode() {
            // selected adds 1 or 0, so a selected tag hashes exactly one higher than the same tag
            // unselected.
            return (id.hashCode() * 31 + title.hashCode()) * 31 + (selected ? 1 : 0);
        }

        @Override
        public String toString() {
            return "SelectableTag(id=" + id + ", title=" + title + ", selected=" + selected + ")";
        }
    }
}
