/*
 * Turns content container layout changes into map camera padding. Each layout event after the
 * first runs CameraTopCoroutine, then transformLatest restarts collection of fragment.zoomLevel;
 * each value becomes a size derived from the container's top shift and reaches the fragment's
 * CameraPaddingCollector.
 */
package app.locations

import kotlinx.coroutines.flow.onEach
import app.core.optional.globalLayoutFlow
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformLatest

internal class InitSizeFlowJob(
    private val fragment: LocationsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Int.MIN_VALUE means no top recorded yet; the first size emitted is then 0.
        val lastTop = AtomicInteger(Int.MIN_VALUE)
        // drop(1) skips the first layout event.
        val globalLayout = fragment.binding.contentContainer.globalLayoutFlow().drop(1)
        val flow = ZoomLevelFlow(
            globalLayout.onEach(CameraTopCoroutine(lastTop, fragment))
                .transformLatest<Any?, Any?> { value ->
                    FlatMapLatestSuspend(fragment).invoke(this, value)
                }
        )
        val map: Flow<Int> = SizeMapFlow(flow, fragment, lastTop)
        val sizeFlow: Flow<Int> = SizeFlowCollector(map)
        sizeFlow.collect(fragment.CameraPaddingCollector())
    }
}
