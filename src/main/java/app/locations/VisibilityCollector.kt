/*
 * Toggles screen sections from each emitted flag: true shows the map, search card and content and
 * hides the rationale, while false does the reverse.
 */
package app.locations

import app.core.optional.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val fragment: LocationsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.mapViewContainer.setVisible(value)
        fragment.binding.searchCardContainer.setVisible(value)
        fragment.binding.contentContainerParent.setVisible(value)
        fragment.binding.permissionsRationaleContainer.setVisible(!value)
    }
}
