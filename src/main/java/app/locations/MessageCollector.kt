/*
 * Hands each emitted message string to the fragment's showMessage for display.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class MessageCollector(private val fragment: LocationsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.showMessage(value)
    }
}
