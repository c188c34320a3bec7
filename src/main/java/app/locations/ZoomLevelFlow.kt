package app.locations

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the settled bottom sheet states (expanded and collapsed) of the fragment's zoomLevel.
 */
internal class ZoomLevelFlow(
    private val source: Flow<Any?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { value ->
            if (value == BottomSheetBehavior.STATE_EXPANDED || value == BottomSheetBehavior.STATE_COLLAPSED) {
                collector.emit(value as Int)
            }
        }
    }
}
