/*
 * Starts an automatic check-in when tracked requests are pending and either the app process has
 * started or a close event has arrived. Callers hold a pending request by subscribing to the
 * Completable from createRequestTracker. Three collectors, active only while the activity is
 * resumed, link the pending count and the two flags to promptShown and then to startAutoCheckIn.
 * That method chains a permission check, a fresh location, a nearby-location lookup and the user's
 * checked-in state into one yes or no before calling the check-in manager. The in-flight chain is
 * held in checkInDisposables, which is cleared on each resume and whenever the pending count drops
 * to zero.
 */
package com.elnono.tenants.tenantname.managers

import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.api.service.LocationHolder
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.core.AppResources
import app.core.TenantSettingsRepository
import app.core.optional.Optional
import app.navigation.AppNavigator
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.view.ItemType
import com.theporter.app.R
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AnchorCheckInAutoPromptManager(
    private val activity: AppCompatActivity,
    private val anchorLocationsManager: AnchorLocationsManager,
    private val currentSession: LocationHolder,
    private val configDataManager: TenantSettingsRepository,
    private val checkInManager: CheckInManager,
    private val sdkHelper: PepperApiRepository,
    private val bus: EventBus,
    private val navigationCallback: AppNavigator,
    private val resourceManager: AppResources,
    private val storageHelper: PepperStorageHelper
) {

    private val startDisposables = CompositeDisposable()
    /**
     * Holds only the in-flight startAutoCheckIn chain; clearing it disposes that chain, and its
     * doFinally then releases autoCheckInRunning.
     */
    private val checkInDisposables = CompositeDisposable()
    /**
     * Single-threaded scheduler on which each tracker Completable is subscribed and unsubscribed.
     */
    private val scheduler: Scheduler = Schedulers.single()

    /**
     * Number of live tracker subscriptions; the max clamps keep it at zero or above, so an extra
     * dispose at 0 leaves it at 0.
     */
    private val pendingCount = MutableStateFlow(0)
    private val processLifecycleListener: DefaultLifecycleObserver
    /**
     * Follows ProcessLifecycleOwner: true after the app process reaches onStart, false after
     * onStop, and also set false by resetFlags.
     */
    private val processForeground = MutableStateFlow(false)
    /**
     * Set true 200 ms after a CloseEvent is delivered; set false again by resetFlags.
     */
    private val activityVisible = MutableStateFlow(false)
    private val hasPendingRequests = pendingCount.map { it > 0 }
    /**
     * Latch that triggers startAutoCheckIn when it becomes true; startAutoCheckIn resets it to
     * false first thing.
     */
    private val promptShown = MutableStateFlow<Boolean>(false)

    /**
     * Lock so that at most one check-in chain runs at a time; it is taken by compareAndSet and
     * released in doFinally.
     */
    private val autoCheckInRunning = AtomicBoolean()

    init {
        // Nested: a resume clears checkInDisposables itself, since clearing startDisposables
        // would dispose the nested composite, and a disposed composite disposes what it is given.
        startDisposables += checkInDisposables
        processLifecycleListener = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                processForeground.value = true
            }

            override fun onStop(owner: LifecycleOwner) {
                processForeground.value = false
            }
        }

        // The process lifecycle outlives this activity, so its observer is removed in onDestroy
        // below.
        val appLifecycle = ProcessLifecycleOwner.get().lifecycle
        appLifecycle.addObserver(processLifecycleListener)

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                checkInDisposables.clear()
                // Bus delivery to onAnchorRefreshFinishedEvent is possible only between onResume
                // and onPause.
                bus.register(this@AnchorCheckInAutoPromptManager)
            }

            override fun onPause(owner: LifecycleOwner) {
                bus.unregister(this@AnchorCheckInAutoPromptManager)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                appLifecycle.removeObserver(processLifecycleListener)
            }
        })

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // pendingCount starts at 0, so on every resume this emits false at once and clears
                // any leftover chain before new requests arrive.
                hasPendingRequests.filter { !it }
                    .collect {
                        clearDisposables()
                    }
            }
        }

        // Prompt once requests are pending and either flag is set
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Example: one live tracker (count 1) with the process started gives true && (true
                // || false), which is true, so promptShown is set; with count 0 the result is
                // false whatever the flags hold.
                combine(processForeground, activityVisible, hasPendingRequests) { f, a, p -> (p && (f || a)) }.filter { it }
                    .collect {
                        promptShown.value = true
                    }
            }
        }

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                promptShown.filter { it }
                    .collect {
                        startAutoCheckIn()
                    }
            }
        }
    }

    // Counts as a pending request for as long as the returned Completable stays subscribed
    fun createRequestTracker(): Completable =
        Completable.never()
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .doOnSubscribe(this::onRequestStarted)
            .doOnDispose(this::onRequestFinished)

    private fun onRequestStarted(disposable: Disposable) {
        pendingCount.value = max(0, pendingCount.value + 1)
    }

    private fun onRequestFinished() {
        pendingCount.value = max(0, pendingCount.value - 1)
    }

    private fun startAutoCheckIn() {
        // Clears all three flags so a later prompt needs a fresh process onStart or close event;
        // this happens even when the check below does not run.
        resetFlags()
        // compareAndSet comes last, so the lock is taken only when the settings and login checks
        // pass; if a chain already holds it, the call does nothing.
        if (configDataManager.isSuggestOnAnchor() && storageHelper.isLoggedIn() && autoCheckInRunning.compareAndSet(false, true)) {
            val checkPermissions = Single
                .create<Boolean> { emitter ->
                    checkPermissionsAsync(emitter)
                }
            // Skips the stream's first emission and waits for the next one; if the stream
            // completes first, an empty Optional is used.
            val getLocation = currentSession.locationStream()
                .skip(1L)
                .take(1L)
                .single(Optional.empty())
            // Flow: permission flag, then the location check result, then combined with the
            // checked-in state. doFinally frees the lock on success, error or dispose, and errors
            // are silently dropped.
            val disposable = checkPermissions
                .flatMap { hasPermissions ->
                    flatMapLocationCheckIn(getLocation, hasPermissions)
                }
                .map { hasCheckInLocation ->
                    shouldAutoCheckIn(hasCheckInLocation)
                }
                .doFinally { releaseRunningLock() }
                .subscribe({ shouldPerform ->
                    onShouldPerformCheckIn(shouldPerform)
                }, { error ->
                    ignoreError(error)
                })
            // Adding the chain to checkInDisposables lets a resume or a zero pending count cancel
            // it.
            checkInDisposables.add(disposable)
        }
    }

    private fun resetFlags() {
        processForeground.value = false
        activityVisible.value = false
        promptShown.value = false
    }

    private fun performCheckIn() {
        checkInManager.checkInItem(ItemType.CHECKIN, true, false)
            .subscribe(
                { checkIn -> onCheckInResult(checkIn) },
                { error -> onCheckInError(error) }
            )
    }

    private fun onCheckInResult(checkIn: CheckIn) {
        // nothing to do on success
    }

    private fun onCheckInError(throwable: Throwable) {
        // Alerts for any error except a CheckInManager.CheckInError whose retryable flag is true;
        // those stay silent.
        if (throwable !is CheckInManager.CheckInError || !throwable.retryable) {
            navigationCallback.showAlert(
                resourceManager.getString(R.string.error_checkin_title),
                throwable.message
            )
        }
    }

    private fun ignoreError(throwable: Throwable) {
        // no-op
    }

    /**
     * Example: a check-in location is found but the user is already checked in, giving true &&
     * false, so no check-in runs.
     */
    private fun shouldAutoCheckIn(hasCheckInLocation: Boolean) = hasCheckInLocation && !storageHelper.isUserCheckedIn()

    private fun releaseRunningLock() {
        autoCheckInRunning.set(false)
    }

    private fun onShouldPerformCheckIn(shouldPerform: Boolean) {
        if (shouldPerform) {
            performCheckIn()
        }
    }

    private fun checkPermissionsAsync(emitter: SingleEmitter<Boolean>) {
        val job = activity.lifecycleScope.launch {
            // Waits for lastRequestTimeFlow to emit, switches to permissionRequestingFlow and
            // takes its first value as the permission flag.
            val permissionCheck = anchorLocationsManager.lastRequestTimeFlow
                .flatMapLatest { anchorLocationsManager.permissionRequestingFlow }
                .first()

            emitter.onSuccess(permissionCheck)
        }

        // Disposing the Single cancels the coroutine, so a cleared chain stops waiting on the
        // flows.
        emitter.setCancellable {
            job.cancel()
        }
    }

    private fun flatMapLocationCheckIn(getLocation: Single<Optional<Location>>, hasPermissions: Boolean): Single<Boolean> {
        return if (hasPermissions) {
            getLocation
                .flatMap { locationOptional ->
                    checkInNearAnchor(locationOptional)
                }
        } else {
            // With a false flag the location is skipped, and the check passes only when the
            // location range is not limited.
            Single.just(!configDataManager.isLimitLocationRange())
        }
    }

    private fun checkInNearAnchor(it: Optional<Location>): Single<Boolean> {
        val location = it.value
        // With no location, the result matches the no-permission branch and depends only on the
        // location range setting.
        return if (location != null) {
            sdkHelper.getLocations(
                null,
                null,
                false,
                arrayOf(ItemType.CHECKIN),
                location,
                1,
                null
            ).map { locations -> hasCheckInLocation(locations) }
        } else {
            Single.just(!configDataManager.isLimitLocationRange())
        }
    }

    /**
     * True when any returned location has check-in enabled; an empty item list gives false.
     */
    private fun hasCheckInLocation(locations: PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>): Boolean {
        return locations
            .items
            .any { it.isCheckInEnabled }
    }

    private fun clearDisposables() {
        checkInDisposables.clear()
    }

    @Produce
    fun onAnchorRefreshFinishedEvent(event: Events.CloseEvent) {
        // Runs in the activity's lifecycleScope on the main dispatcher, so the delayed flag update
        // is dropped if the activity is destroyed within the 200 ms.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            activityVisible.value = true
        }
    }
}
