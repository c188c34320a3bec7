/*
 * Forwards only true values to the downstream collector and silently drops every false emission.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(p1: Boolean) {
        if (p1) {
            downstream.emit(p1)
        }
    }
}
