/*
 * Packs visibility, badge count and menu item into the triple that the badge collectors consume.
 */
package app.locations

import android.view.MenuItem

internal class BadgeCountSuspend {
    fun packBadge(isVisible: Boolean, badge: Int, menu: MenuItem?): Triple<Boolean, Int, MenuItem?> {
        return Triple(isVisible, badge, menu)
    }
}
