package app.locations

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.FlowCollector

internal class SizeMapCollector<T : Any?>(
    private val downstream: FlowCollector<Int>,
    private val fragment: LocationsFragment,
    private val lastTop: AtomicInteger
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Half of the container's top shift since the previous emission, 0 for the first one
        val topPadding = fragment.binding.contentContainer.top
        // Int.MIN_VALUE is the "no top recorded yet" marker, so the first emission is always 0.
        val size = if (lastTop.get() == Int.MIN_VALUE) {
            lastTop.set(topPadding)
            0
        } else {
            (lastTop.getAndSet(topPadding) - topPadding) / 2
        }
        downstream.emit(size)
    }
}
