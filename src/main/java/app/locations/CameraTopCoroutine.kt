package app.locations

import java.util.concurrent.atomic.AtomicInteger

/**
 * Records the content container's top at the first layout, the position later shifts are measured
 * from; after that SizeMapCollector keeps lastTop up to date.
 */
internal class CameraTopCoroutine(
    private val lastTop: AtomicInteger,
    private val fragment: LocationsFragment
) : suspend (Unit) -> Unit {
    override suspend fun invoke(ignored: Unit) {
        lastTop.compareAndSet(Int.MIN_VALUE, fragment.binding.contentContainer.top)
    }
}
