/*
 * Starts and stops location updates for an activity based on four conditions: the activity is
 * between onStart and onStop, location permission is granted, the location manager reports
 * availability, and at least one caller holds a trackActiveRequest subscription. Lifecycle
 * callbacks write permission state into state flows, and the result subject and settings checks
 * write availability. Two coroutines tied to the activity lifecycle react to these flows: one
 * begins observation and a settings check when permission turns true, the other switches updates
 * on or off as the combined condition changes. Rx subscriptions share one CompositeDisposable,
 * which is cleared on destroy.
 */
package com.elnono.tenants.tenantname.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionCheckResult
import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionRequestCanceledException
import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionType
import com.theporter.app.R

import app.core.AppResources
import app.core.Logger
import app.core.optional.subscribeMaybeEmpty

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AnchorLocationsManager(
    activity: AppCompatActivity,
    private val permissionsManager: PermissionsManager,
    private val resourceManager: AppResources,
    private val locationUpdatesManager: LocationUpdatesManager
) {

    private val scheduler = Schedulers.single()

    private val disposables = CompositeDisposable()

    /**
     * Set to the wall-clock time of each permission request that returns a result; it stays null
     * until the first one, and lastRequestTimeFlow drops that null.
     */
    private val lastRequestTime = MutableStateFlow<Long?>(null)
    val lastRequestTimeFlow = lastRequestTime.filterNotNull()

    /**
     * True from onStart until onStop; it is null before the first onStart, so the combined
     * condition cannot emit until then.
     */
    private val permissionRequested = MutableStateFlow<Boolean?>(null)
    /**
     * Counts the live subscriptions made through trackActiveRequest.
     */
    private val activeCount = MutableStateFlow(0)
    /**
     * Holds whether location permission is granted, taken from the onStart check or from the
     * latest request result.
     */
    private val permissionRequesting = MutableStateFlow<Boolean?>(null)
    val permissionRequestingFlow = permissionRequesting.filterNotNull()

    private val locationsAvailable = MutableStateFlow<Boolean?>(null)

    private var locationPermissionPrompted = false

    /**
     * combine emits only after every source has a non-null value. For example, with all other
     * inputs true, a count going from 0 to 1 emits true and starts updates. Going from 1 to 2
     * gives true again, which distinctUntilChanged suppresses. Dropping back to 0 emits false and
     * stops updates.
     */
    private val shouldRequestLocations = combine(
        permissionRequested.filterNotNull(),
        permissionRequestingFlow,
        locationsAvailable.filterNotNull(),
        activeCount.map { it > 0 }
    ) { hasRequestedPermission, isPermissionRequesting, areTrackingRequested, hasActiveClients ->
        hasRequestedPermission && isPermissionRequesting && areTrackingRequested && hasActiveClients
    }
        .distinctUntilChanged()

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            checkPermission()
        }

        override fun onStop(owner: LifecycleOwner) {
            clearPermissionRequested()
            // Reset here so the first onResume after the next start prompts again.
            locationPermissionPrompted = false
        }

        override fun onResume(owner: LifecycleOwner) {
            resumeLocationRequest()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            disposeSubscriptions()
        }
    }

    init {
        activity.lifecycle.addObserver(lifecycleObserver)

        locationUpdatesManager.resultSubject
            .subscribe {
                locationsAvailable.value = it
            }
            .addTo(disposables)

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A state flow emits only on change, so these run once each time permission
                // becomes true, not on every onStart that re-reads an already granted permission.
                permissionRequestingFlow.filterNotNull().collect {
                    if (it) {
                        startLocationUpdates()
                        subscribeToLocationUpdates()
                    }
                }
            }
        }

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                shouldRequestLocations.collect {
                    if (it) {
                        locationUpdatesManager.startLocationUpdates(false)
                    } else {
                        locationUpdatesManager.stopLocationUpdates()
                    }
                }
            }
        }
    }

    private fun startLocationUpdates() {
        locationUpdatesManager.observeLocationChanges(false)
            .subscribeMaybeEmpty()
            .addTo(disposables)
    }

    private fun resumeLocationRequest() {
        // Limits prompting to one per start, even when onResume runs several times before onStop.
        if (locationPermissionPrompted) return
        locationPermissionPrompted = true
        requestLocationPermissions()
    }

    private fun disposeSubscriptions() {
        // clear disposes the current subscriptions but leaves the container usable for new ones.
        disposables.clear()
    }

    private fun clearPermissionRequested() {
        permissionRequested.value = false
    }

    private fun checkPermission() {
        // Stores the current grant state without prompting; onResume does the prompting.
        permissionRequesting.value = permissionsManager.isPermissionTypeGranted(PermissionType.LOCATION)
        permissionRequested.value = true
    }

    private fun subscribeToLocationUpdates() {
        locationUpdatesManager.checkLocationSettings(true)
            .subscribe(
                {
                    // Settings results share the same availability flag as the manager's result
                    // subject.
                    locationsAvailable.value = it
                },
                {
                    Logger.INSTANCE.logThrowable(it)
                }
            )
            .addTo(disposables)
    }

    fun requestLocationPermissions() {
        permissionsManager.requestPermission(
            permissionType = PermissionType.LOCATION,
            rationale = resourceManager.getString(R.string.permission_detail_location) to resourceManager.getString(R.string.permission_detail_location_body),
            permanentlyDenied = resourceManager.getString(R.string.permission_permanently_denied_location_title) to resourceManager.getString(R.string.permission_permanently_denied_location_body)
        )
            .doOnSuccess { lastRequestTime.value = System.currentTimeMillis() }
            .subscribe(
                {
                    // Any result other than Granted counts as not granted.
                    permissionRequesting.value = it is PermissionCheckResult.Granted
                },
                {
                    // A cancelled request also marks permission as not granted, but only errors
                    // other than cancellation are logged.
                    permissionRequesting.value = false
                    when (it) {
                        is PermissionRequestCanceledException -> {
                            // intentionally left blank
                        }
                        else -> {
                            Logger.INSTANCE.logError("Failed to request location permissions", it)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Never completes, so the count stays raised until the caller disposes it; subscribing
     * increments activeCount and disposing decrements it.
     */
    fun trackActiveRequest(): Completable = Completable.never()
        .subscribeOn(scheduler)
        .observeOn(scheduler)
        .doOnSubscribe { incrementActiveCount() }
        .doOnDispose { decrementActiveCount() }

    private fun decrementActiveCount() {
        activeCount.value = activeCount.value - 1
    }

    private fun incrementActiveCount() {
        activeCount.value = activeCount.value + 1
    }
}
