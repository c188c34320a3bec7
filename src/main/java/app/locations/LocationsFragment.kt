package app.locations

import android.location.Location
import android.transition.Fade
import android.transition.TransitionManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import an.h_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.MarkerFactory
import app.location.LocationListItem.SummarisedLocation
import xm.z0_2
import app.core.optional.FlipOnceDelegate
import app.core.optional.MarkerIcon
import app.core.optional.setVisible
import app.core.optional.toMarkerIcon

internal class LocationsFragment : Fragment() {

    private fun initUI() {
        // Initial zoom coroutine — sends the selected location, or the current one when permission
        // is granted, together with the first-zoom flag to the camera handler
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Declared inside the repeat block, so a new delegate is created, starting from
                // true, each time the view reaches STARTED again.
                val firstZoomFlag by FlipOnceDelegate(true)
                // combine emits nothing until selections, locations and permission have each
                // produced a value.
                combine(
                    presenter.selections,
                    h_2.s(presenter.locations),
                    presenter.isPermissionGranted
                ) { sel, currentLoc, hasPermission ->
                    val target = sel ?: if (hasPermission) currentLoc else null
                    (target ?: Location("")) to firstZoomFlag
                }.collect(LocationCollector())
            }
        }

        // Drag pill visibility — shown only when there are results and the panel state is 4,
        // with a fade transition
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged stops an identical pair from re-running the fade
                // transition.
                combine(hasResults, zoomLevel) { results, zoom -> results to zoom }
                    .distinctUntilChanged()
                    .collect(DragPillVisibilityCollector())
            }
        }

        // Camera top tracker — records the container's top and scrolls the map camera vertically
        // by the resulting offset while the panel is in state 3 or 4
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Written by the onEach side effect and read in the combine transform, so each
                // emission carries the most recently recorded top.
                val top = AtomicInteger()
                combine(
                    binding.container.topFlow.onEach(CameraPaddingCoroutine(top, this@LocationsFragment)),
                    bottomPanelState.paddingStates()
                ) { _, _ -> top.get() }
                    .skipNonPanelState()
                    .collect(CameraPaddingCollector())
            }
        }
    }

    internal inner class LocationCollector : FlowCollector<Pair<Location, Boolean>> {
        override suspend fun emit(value: Pair<Location, Boolean>) {
            onMapCameraRequested(value.first, value.second)
        }
    }

    /**
     * Renders the location list as map markers. Builds the marker options off the main thread,
     * then adds them to the map on the main thread via [postToMap].
     * Each resulting [MarkerIcon] is tagged with a fresh [MarkerState] and registered in
     * markersByLocation; the map is published once anything has been added.
     */
    // Markers from locations — adds markers to the map on main thread
    private fun setMapMarkers(locations: List<SummarisedLocation>) {
        val markersByLocation = mutableMapOf<MarkerIcon, SummarisedLocation>()
        var changed = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Descriptors are built in this context first. The map is changed only after switching
            // to Main.immediate.
            withContext(z0_2.b()) {
                locations.map {
                    val lat = it.location.latitude
                    val long = it.location.longitude
                    MarkerFactory.createMarker(requireContext(), null, lat, long) to it
                }.also { descriptors ->
                    withContext(Dispatchers.Main.immediate) {
                        postToMap { map ->
                            descriptors.forEach { (descriptor, location) ->
                                map.b(descriptor)?.toMarkerIcon()?.also { markerIcon ->
                                    markersByLocation[markerIcon] = location
                                    // Each marker gets its own MarkerState instance.
                                    markerIcon.tag = MarkerState(null, false, false)
                                }
                            }

                            // Only an empty location list leaves markersFrom untouched. A
                            // non-empty list publishes the map even when no marker was added.
                            changed = changed || descriptors.isNotEmpty()
                            when {
                                changed -> markersFrom.value = markersByLocation
                            }
                        }
                    }
                }
            }
        }
    }

    internal inner class DragPillVisibilityCollector : FlowCollector<Pair<Boolean, Int>> {
        override suspend fun emit(value: Pair<Boolean, Int>) {
            val (results, zoom) = value
            // The transition has to begin before the visibility change, or the fade does not
            // animate it.
            TransitionManager.beginDelayedTransition(binding.container, Fade().addTarget(binding.dragPillIv))
            binding.dragPillIv.setVisible(results && zoom == 4)
        }
    }

    // Stores the container's current top position
    internal class CameraPaddingCoroutine(
        private val top: AtomicInteger,
        private val fragment: LocationsFragment
    ) : suspend (Unit) -> Unit {
        /**
         * The element coming from topFlow is Unit, so only the side effect matters.
         */
        override suspend fun invoke(ignored: Unit) {
            top.set(fragment.binding.container.top)
        }
    }

    // Pad filter flow — keeps only the panel states 3 and 4
    private fun kotlinx.coroutines.flow.Flow<Int>.paddingStates(): kotlinx.coroutines.flow.Flow<Int> = object : kotlinx.coroutines.flow.Flow<Int> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            this@paddingStates.collect(object : kotlinx.coroutines.flow.FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    // Other states are dropped, not mapped, so combine keeps the last 3 or 4 it
                    // received.
                    if (value == 3 || value == 4) collector.emit(value)
                }
            })
        }
    }

    internal inner class CameraPaddingCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            postToMap { map ->
                map.c(o6.b_2.b(0f, value.toFloat()))
            }
        }
    }

    // Top filter flow — drops the value 0
    private fun kotlinx.coroutines.flow.Flow<Int>.skipNonPanelState(): kotlinx.coroutines.flow.Flow<Int> = object : kotlinx.coroutines.flow.Flow<Int> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            this@skipNonPanelState.collect(object : kotlinx.coroutines.flow.FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    if (value != 0) collector.emit(value)
                }
            })
        }
    }
}
