package extensions

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits once when collected and again each time this view scrolls; collectors read the view's own
 * scroll position. The listener is removed when collection stops.
 */
fun View.scrollStateFlow(): Flow<Unit> = callbackFlow {
    trySend(Unit)
    setOnScrollChangeListener { _, _, _, _, _ -> trySend(Unit) }
    awaitClose { setOnScrollChangeListener(null) }
}
