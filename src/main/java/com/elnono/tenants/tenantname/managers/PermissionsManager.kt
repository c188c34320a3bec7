/*
 * Requests Android runtime permissions as an RxJava Single, optionally preceded by a rationale
 * dialog or by a dialog that offers the app's settings screen. requestPermission maps a
 * PermissionType to a permission list and a request code, and returns immediately if every
 * permission is already granted. Otherwise it picks a starting dialog Completable and, once that
 * completes, stores the list with its emitter in pendingRequests and asks the system for the
 * permissions. The event bus delivers results to onRequestPermissionResultEvent while the activity
 * is started; that method completes the pending emitter whose list matches the result. Both dialog
 * kinds share requestInProgress, so only one shows at a time, and the preferences record which
 * permissions were requested, which feeds isPermanentlyDenied.
 */
package com.elnono.tenants.tenantname.managers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.optional.FlipOnceDelegate
import app.core.optional.hasSameElements
import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionType.CAMERA
import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionType.GALLERY
import com.elnono.tenants.tenantname.managers.PermissionsManager.PermissionType.LOCATION
import com.theporter.app.R
import eventbus.EventBus
import eventbus.Subscribe
import events.Events.PermissionsResultEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages requesting runtime permissions.
 * Can prompt the user to allow permissions and allows to set configurable messages when dialogs are displayed.
 *
 * */
class PermissionsManager(private val activity: AppCompatActivity,
                         private val eventBus: EventBus) {

  /**
   * Keyed by permission name; true means the permission was marked as requested, and the key is
   * removed again once the permission is granted.
   */
  val preferences: SharedPreferences = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)

  /**
   * Claimed with compareAndSet when a dialog opens and released by its buttons, its dismiss or
   * cancel paths, or disposal, so a second dialog cannot open meanwhile.
   */
  private val requestInProgress = AtomicBoolean(false)
  /**
   * Each entry holds the full permission list from requestPermission and the emitter waiting for
   * its result; if two entries have the same list, the earlier one is completed first.
   */
  private val pendingRequests = mutableListOf<Pair<List<String>, SingleEmitter<Map<String, Boolean>>>>()

  init {
    // Receives permission results only while the activity is started
    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
      // Registered only between onStart and onStop, so permission results arriving outside that
      // window are not received here.
      override fun onStart(owner: LifecycleOwner) {
        eventBus.register(this@PermissionsManager)
      }

      override fun onStop(owner: LifecycleOwner) {
        eventBus.unregister(this@PermissionsManager)
      }
    })
  }

  fun wasRequested(permission: String) = preferences.getBoolean(permission, false)

  private fun markAsRequested(permissions: List<String>) {
    val edit = preferences.edit()
    permissions.forEach { permission ->
      edit.putBoolean(permission, true)
    }
    edit.apply()
  }

  fun clearRequested(permissions: List<String>) {
    val edit = preferences.edit()
    permissions.forEach { permission ->
      edit.remove(permission)
    }
    edit.apply()
  }

  /**
   * Returns true if a rationale should be shown for the permission
   */
  private fun shouldShowRationale(permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

  /**
   * True only when a request was recorded earlier, the permission is still missing, and the system
   * no longer asks for a rationale.
   */
  private fun isPermanentlyDenied(permission: String) = wasRequested(permission) &&
                                                        !arePermissionsGranted(permission) &&
                                                        !shouldShowRationale(permission)

  /**
   * Shows AlertDialog to explain rationale for requesting permission
   * returns null if can't show the dialog (for example, if another request is in progress)
   */
  private fun createRationaleDialog(title: String,
                                    message: String,
                                    okListener: () -> Unit,
                                    cancelListener: () -> Unit): AlertDialog? {
    // Returns null without showing anything when another dialog holds the flag. The dialog is not
    // cancelable, so only its two buttons close it, and each releases the flag before running its
    // callback.
    return if (requestInProgress.compareAndSet(false, true)) AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(false)
    .setPositiveButton(activity.getString(R.string.button_ok)) { dialog, _ ->
      dialog.dismiss()
      requestInProgress.set(false)
      okListener.invoke()
    }
    .setNegativeButton(R.string.button_cancel) { dialog, _ ->
      dialog.dismiss()
      requestInProgress.set(false)
      cancelListener.invoke()
    }
    .show() else null
  }

  /**
   * Shows an Alert Dialog to offer to let user open the app's settings to manually set the permission.
   */
  private fun createPermanentlyDeniedDialog(title: String,
                                            message: String,
                                            okListener: (() -> Unit)?): AlertDialog? {
    return if (requestInProgress.compareAndSet(false, true)) {
      val callbackFired by FlipOnceDelegate(false)
      AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(activity.getString(R.string.permission_permanently_denied_btn)) { dialog, _ ->
        dialog.dismiss()
        requestInProgress.set(false)
        openAppSettings()
      }
      .setNegativeButton(R.string.button_cancel) { dialog, _ ->
        dialog.dismiss()
        requestInProgress.set(false)
      }
      .setOnDismissListener {
        // dismiss() in either button handler also triggers this listener, so okListener may run
        // after a button tap as well as after cancel; callbackFired decides whether it runs.
        if (!callbackFired) {
          okListener?.invoke()
          requestInProgress.set(false)
        }
      }
      .setOnCancelListener {
        if (!callbackFired) {
          okListener?.invoke()
          requestInProgress.set(false)
        }
      }
      .show()
    } else null
  }

  /**
   * Opens the OS App Settings screen for the current application.
   * This allows maanually changing the app's permission values.
   */
  private fun openAppSettings() {
    // The "package:" URI names this app for the application-details settings screen.
    val packageUri = Uri.parse("package:${activity.packageName}")
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
  }

  /**
   * Returns true for an empty argument list, because all() holds vacuously.
   */
  fun arePermissionsGranted(vararg permissions: String): Boolean =
      permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

  /**
   * LOCATION counts as granted only when both fine and coarse location are granted.
   */
  fun isPermissionTypeGranted(permissionType: PermissionType): Boolean {
    return when (permissionType) {
      LOCATION -> arePermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
      CAMERA -> arePermissionsGranted(Manifest.permission.CAMERA)
      GALLERY -> arePermissionsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
  }

  /**
   * The rationale and permanentlyDenied pairs are title and message; passing null skips that
   * dialog. The Single emits Granted, Partial or Denied, or fails with
   * PermissionRequestCanceledException.
   */
  fun requestPermission(permissionType: PermissionType,
                        rationale: Pair<String, String>?,
                        permanentlyDenied: Pair<String, String>?
  ): Single<PermissionCheckResult> {
    val permissions = when (permissionType) {
      LOCATION -> listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
      CAMERA -> listOf(Manifest.permission.CAMERA)
      GALLERY -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    // Passed to requestPermissions, but the result handler matches results by permission names,
    // not by this code.
    val requestCode = when (permissionType) {
      LOCATION -> 303
      CAMERA -> 301
      GALLERY -> 302
    }
    /** Only contain permissions that are not currently granted */
    val permissionsToRequest = permissions.filterNot { arePermissionsGranted(it) }

    // Example: CAMERA already granted yields Granted at once, with no dialog and no preference
    // change.
    if (permissionsToRequest.isEmpty()) return Single.just(PermissionCheckResult.Granted)

    val rationalePermissions = permissionsToRequest
    .filter(::shouldShowRationale)
    val shouldShowRationale = rationalePermissions.isNotEmpty()
    val isPermanentlyDenied = permissionsToRequest.any(::isPermanentlyDenied)

    // Only permissions for which the system wants a rationale are recorded, and
    // isPermanentlyDenied relies on that record. isPermanentlyDenied was computed above, before
    // this write.
    markAsRequested(rationalePermissions)

    // The rationale dialog takes priority over the permanently-denied dialog; if neither applies,
    // or its text is null, the request starts directly.
    val startingTask = when {
      shouldShowRationale && rationale != null
      -> Completable.create { sub ->

        val dialog = createRationaleDialog(rationale.first, rationale.second,
                                           { sub.onComplete() },
                                           { sub.onError(PermissionRequestCanceledException()) })
        // A null dialog means another dialog is showing, so this request fails instead of waiting.
        if (dialog == null) {
          sub.onError(PermissionRequestCanceledException())
        } else {
          // Disposal dismisses the dialog without running the button handlers, so the flag is
          // released here.
          sub.setCancellable {
            if (dialog.isShowing) {
              dialog.dismiss()
              requestInProgress.set(false)
            }
          }
        }
      }
      // This branch never calls onComplete, so it ends in PermissionRequestCanceledException or
      // stays open until disposed, and no system request is made.
      isPermanentlyDenied && permanentlyDenied != null -> Completable.create { sub ->
        val dialog = createPermanentlyDeniedDialog(
            permanentlyDenied.first, permanentlyDenied.second,
            { if (!sub.isDisposed) sub.onError(PermissionRequestCanceledException()) })
        if (dialog == null) {
          sub.onError(PermissionRequestCanceledException())
        } else {
          sub.setCancellable { dialog.dismiss() }
        }
      }

      else -> Completable.complete()
    }

    // andThen subscribes to the request only after startingTask completes. The full permissions
    // list is requested, not just the missing ones, so the result keys equal the stored pending
    // list.
    return startingTask
    .andThen(Single
             .create<Map<String, Boolean>> { sub ->
               pendingRequests.add(permissions to sub)
               ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
               // Disposal removes this emitter's entry by identity, so a later result for the same
               // list finds nothing to complete.
               sub.setCancellable { pendingRequests.removeAll { it.second === sub } }
             }
             .map {
               // Example: {COARSE=true, FINE=false} gives granted [COARSE] and notGranted [FINE];
               // 1 differs from 2, so the result is Partial. An empty map leaves notGranted empty
               // and yields Granted.
               val granted = it.filterValues { it }.keys.toList()
               val notGranted = it.filterNot { it.value }.keys.toList()
               when {
                 notGranted.isEmpty() -> PermissionCheckResult.Granted
                 notGranted.count() != it.count() -> PermissionCheckResult.Partial(granted, notGranted)
                 else -> PermissionCheckResult.Denied
               }
             })
    .doOnSuccess { result ->
      when (result) {
        is PermissionCheckResult.Granted -> clearRequested(permissions)
        is PermissionCheckResult.Partial -> clearRequested(result.granted)
        else -> {
        }
      }
    }

  }

  /**
   * Builds an ordered map from the parallel arrays, so grantResults needs at least as many entries
   * as permissions. A result whose names match no pending list (compared with hasSameElements) is
   * dropped.
   */
  @Subscribe
  fun onRequestPermissionResultEvent(event: PermissionsResultEvent) {
    val resultMap = LinkedHashMap<String, Boolean>()
    event.permissions.forEachIndexed { index, permission ->
      resultMap[permission] = event.grantResults[index] == PackageManager.PERMISSION_GRANTED
    }

    val keys = resultMap.keys
    val resultIndex = pendingRequests.indexOfFirst { it.first.hasSameElements(keys) }
    if (resultIndex != -1) {
      pendingRequests
      .removeAt(resultIndex)
      .second
      .onSuccess(resultMap)
    }

  }

  /**
   * Partial keeps both lists so callers can act on each; doOnSuccess clears the stored flags only
   * for the granted ones.
   */
  sealed interface PermissionCheckResult {
    object Granted : PermissionCheckResult

    class Partial(val granted: List<String>, val notGranted: List<String>) : PermissionCheckResult

    object Denied : PermissionCheckResult
  }

  enum class PermissionType {
    LOCATION,
    CAMERA,
    GALLERY
  }

  /**
   * Used when a dialog cannot show, when the rationale dialog is cancelled, or when the
   * permanently-denied dialog closes through its listener.
   */
  class PermissionRequestCanceledException : RuntimeException("Canceled")
}
