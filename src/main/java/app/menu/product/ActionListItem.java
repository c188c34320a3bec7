/*
 * An immutable row value that is set once through the constructor and read through getters;
 * getSource returns the wrapped Action. Equality and the hash cover all six fields, so two
 * separate instances with the same content compare equal.
 */
package app.menu.product;

import com.dorvono.peppersdk.model.events.Action;

import java.util.Objects;

/**
 * One row of the activity list: the action's id, its icon (an icon-font string resource), title,
 * description, whether it is a payment that opens its receipt, and the action itself.
 */
public class ActionListItem {

    private final String id;
    private final int icon;
    private final String title;
    private final String description;
    private final boolean actionable;
    private final Action action;

    public ActionListItem(String id, int icon, String title, String description, boolean actionable, Action action) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.actionable = actionable;
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActionable() {
        return actionable;
    }

    public Action getSource() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActionListItem that = (ActionListItem) o;
        // Primitives are compared directly and the reference fields through Objects.equals, so a
        // null id, title, description or action on both sides counts as equal.
        return icon == that.icon && actionable == that.actionable && Objects.equals(id, that.id)
                && Objects.equals(title, that.title) && Objects.equals(description, that.description)
                && Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items always give equal hashes.
        return Objects.hash(id, icon, title, description, actionable, action);
    }
}
