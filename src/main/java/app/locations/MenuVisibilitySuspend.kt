/*
 * Pairs the filter availability flag with the menu item for MenuVisibilityCollector.
 */
package app.locations

import android.view.MenuItem

internal class MenuVisibilitySuspend {
    fun pairVisibility(isVisible: Boolean, item: MenuItem?): Pair<Boolean, MenuItem?> {
        return isVisible to item
    }
}
