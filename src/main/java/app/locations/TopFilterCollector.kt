package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class TopFilterCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // A zero shift leaves the camera where it is, so it is never forwarded.
        if (value != 0) downstream.emit(value)
    }
}
