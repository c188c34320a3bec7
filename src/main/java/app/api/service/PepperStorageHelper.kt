/*
 * Persists session flags, tokens and cached model objects in SharedPreferences. Plain booleans and
 * strings are read directly and written through MainThreadUtils.runOnMainThread with apply().
 * Model objects go through storeObjectAsJson: Gson serializes them on a background scope, and the
 * write then runs on a single-threaded main dispatcher. At most one pending job is kept per key,
 * so a newer save cancels an older unfinished one. getObject and getObjectOfType read the JSON
 * back and return null when it is missing or cannot be parsed. setLoggedIn(false) calls clearAll,
 * which wipes the store but keeps the tutorial, onboarding, phone and email values.
 */
package app.api.service

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.menu.product.FilterKey
import app.menu.product.PaymentMethod2
import app.menu.product.ShortLocation
import app.util2.MainThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.User
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PepperStorageHelper(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {
    /**
     * SupervisorJob keeps one failed serialization job from cancelling the scope and every other
     * pending write.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Main.immediate limited to one worker, so queued prefs writes run one at a time. The check-in
     * reads also use it, through runBlocking.
     */
    private val dispatcher = Dispatchers.Main.immediate.limitedParallelism(1)
    /**
     * The latest queued JSON write for each key.
     */
    private val pendingWrites = ConcurrentHashMap<String, Job>()


    fun isLoggedIn() = prefs.getBoolean(PEPPER_LOGGED_IN_STORAGE_KEY, false)
    /**
     * Passing false also calls clearAll, which removes every key except the four values it
     * restores.
     */
    fun setLoggedIn(value: Boolean) {
        MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(PEPPER_LOGGED_IN_STORAGE_KEY, value).apply() }
        if (!value) clearAll()
    }


    fun isOnboarding() = prefs.getBoolean(ONBOARDING_KEY, false)
    fun setOnboarding(value: Boolean) = MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(ONBOARDING_KEY, value).apply() }

    fun getToken() = prefs.getString(PEPPER_TOKEN_STORAGE_KEY, null)
    fun setToken(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(PEPPER_TOKEN_STORAGE_KEY, value).apply() }


    /**
     * No setter exists in this class, and clearAll does not restore this key, so logging out
     * removes it.
     */
    fun getDeviceId() = prefs.getString(DEVICE_ID_KEY, null)

    fun getUserId() = prefs.getString(PEPPER_USERID_STORAGE_KEY, null)
    fun setUserId(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(PEPPER_USERID_STORAGE_KEY, value).apply() }

    /**
     * putString with null removes the key in SharedPreferences, so after setStaticInstanceId(null)
     * this returns false.
     */
    fun hasStaticInstanceId() = prefs.contains(PEPPER_STATIC_INSTANCE_ID_KEY)
    fun getStaticInstanceId(): String? = prefs.getString(PEPPER_STATIC_INSTANCE_ID_KEY, null)
    fun setStaticInstanceId(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(PEPPER_STATIC_INSTANCE_ID_KEY, value).apply() }

    fun getGcmToken() = prefs.getString(PEPPER_GCM_TOKEN_STORAGE_KEY, null)
    fun setGcmToken(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(PEPPER_GCM_TOKEN_STORAGE_KEY, value).apply() }

    /**
     * Returns an empty string when absent, unlike the other string getters, which return null.
     */
    fun getRefCode() = prefs.getString(PEPPER_REF_CODE_KEY, "")
    fun setRefCode(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(PEPPER_REF_CODE_KEY, value).apply() }
    fun clearRefCode() = MainThreadUtils.runOnMainThread { prefs.edit().remove(PEPPER_REF_CODE_KEY).apply() }


    fun isTutorial() = prefs.getBoolean(TUTORIAL_SHOWN_KEY, false)
    fun setTutorial(value: Boolean) = MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(TUTORIAL_SHOWN_KEY, value).apply() }


    fun isPhysicalBurningShowed() = prefs.getBoolean(PHYSICAL_STAMPS_BURNING_MODE_SHOWED_KEY, false)
    fun isPhysicalBurningStamped() = prefs.getBoolean(PHYSICAL_STAMPS_BURNING_MODE_STAMPED_KEY, false)
    fun isPhysicalEarningStamped() = prefs.getBoolean(PHYSICAL_STAMPS_EARNING_MODE_STAMPED_KEY, false)
    fun setPhysicalBurningShowed(value: Boolean) = MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(PHYSICAL_STAMPS_BURNING_MODE_SHOWED_KEY, value).apply() }
    fun setPhysicalBurningStamped(value: Boolean) = MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(PHYSICAL_STAMPS_BURNING_MODE_STAMPED_KEY, value).apply() }
    fun setPhysicalEarningStamped(value: Boolean) = MainThreadUtils.runOnMainThread { prefs.edit().putBoolean(PHYSICAL_STAMPS_EARNING_MODE_STAMPED_KEY, value).apply() }


    /**
     * runBlocking makes the caller wait until the read runs on the single-threaded dispatcher. The
     * read then comes after any check-in write already handed to that dispatcher.
     */
    fun isUserCheckedIn() = runBlocking(dispatcher) { prefs.contains(KEY_CURRENT_CHECKIN) }
    fun getCurrentCheckIn() = runBlocking(dispatcher) { getObject(KEY_CURRENT_CHECKIN, CheckIn::class.java) }
    fun saveCheckIn(data: CheckIn?) = storeObjectAsJson(KEY_CURRENT_CHECKIN, data)


    /**
     * The anonymous TypeToken keeps the generic element type, so Gson builds a
     * List<ShortLocation>. A missing or unparseable value becomes an empty list.
     */
    fun getLongDebugLocations(): List<ShortLocation> = getObjectOfType(KEY_LONG_DEBUG_LOC, object : TypeToken<List<ShortLocation>?>() {}.type) ?: emptyList()
    fun getShortDebugLocations(): List<ShortLocation> = getObjectOfType(KEY_SHORT_DEBUG_LOC, object : TypeToken<List<ShortLocation>?>() {}.type) ?: emptyList()
    /**
     * Full locations are reduced to ShortLocation before storing. A null list removes the key.
     */
    fun saveLongDebugLocations(data: List<Location>?) = storeObjectAsJson(KEY_LONG_DEBUG_LOC, data?.map { ShortLocation.companion.fromLocation(it) })
    fun saveShortDebugLocations(data: List<Location>?) = storeObjectAsJson(KEY_SHORT_DEBUG_LOC, data?.map { ShortLocation.companion.fromLocation(it) })


    // PAYMENT CARD
    fun hasPaymentCard() = prefs.contains(PAYMENT_CARD_OBJECT_KEY)
    /**
     * hasPaymentCard can be true while this returns null, because a parse failure also yields
     * null.
     */
    fun getPaymentCard() = getObject(PAYMENT_CARD_OBJECT_KEY, Card::class.java)
    fun savePaymentCard(data: Card?) = storeObjectAsJson(PAYMENT_CARD_OBJECT_KEY, data)

    /**
     * Only the method's key string is stored, and fromKey maps it back. An absent key gives null
     * without calling fromKey.
     */
    fun getPreferredPaymentMethod() = prefs.getString(PREFERRED_PAYMENT_METHOD_KEY, null)?.let { PaymentMethod2.finder.fromKey(it) }
    fun setPreferredPaymentMethod(value: PaymentMethod2?) = MainThreadUtils.runOnMainThread {
        if (value != null) prefs.edit().putString(PREFERRED_PAYMENT_METHOD_KEY, value.key).apply() else prefs.edit().remove(PREFERRED_PAYMENT_METHOD_KEY).apply()
    }



    // ***TAB
    fun hasCurrentTab() = prefs.contains(KEY_CURRENT_TAB_OC2)
    fun getCurrentTab(): OrderV4? = getObject(KEY_CURRENT_TAB_OC2, OrderV4::class.java)
    /**
     * The timestamp is written at once, while the tab JSON lands only after background
     * serialization. For a short time the timestamp can exist without the tab key.
     */
    fun saveCurrentTab(data: OrderV4?) = storeObjectAsJson(KEY_CURRENT_TAB_OC2, data).also { if (data != null) saveTabTimestamp() else clearTabTimestamp() }
    fun clearTabTimestamp() = MainThreadUtils.runOnMainThread { prefs.edit().remove(TAB_STORED_TIMESTAMP).apply() }
    /**
     * Stores wall-clock epoch milliseconds.
     */
    fun saveTabTimestamp() = MainThreadUtils.runOnMainThread { prefs.edit().putLong(TAB_STORED_TIMESTAMP, System.currentTimeMillis()).apply() }



    // PRE ORDER
    fun hasCurrentPreOrder() = prefs.contains(KEY_PRE_ORDER_OC2)
    fun getCurrentPreOrder() = getObject(KEY_PRE_ORDER_OC2, OrderV4::class.java)
    fun saveCurrentPreOrder(order: OrderV4?) = storeObjectAsJson(KEY_PRE_ORDER_OC2, order)
    /**
     * The explicit type argument is needed because a bare null gives nothing from which to infer
     * T.
     */
    fun clearCurrentPreOrder() = storeObjectAsJson<OrderV4>(KEY_PRE_ORDER_OC2, null)

    // FEATURE
    fun hasCurrentOtt() = prefs.contains(KEY_FEATURE_OC2)
    fun getCurrentOtt() = getObject(KEY_FEATURE_OC2, OrderV4::class.java)
    fun saveCurrentOtt(order: OrderV4?) = storeObjectAsJson(KEY_FEATURE_OC2, order)
    fun clearCurrentOtt() = storeObjectAsJson<OrderV4>(KEY_FEATURE_OC2, null)


    /**
     * Returns null when absent or unparseable, not an empty list as the debug-location getters do.
     */
    fun getMenuFilters(): List<FilterKey>? = getObjectOfType(KEY_MENU_FILTERSS, object : TypeToken<List<FilterKey>?>() {}.type)

    fun saveMenuFilters(filters: List<FilterKey>?) = storeObjectAsJson(KEY_MENU_FILTERSS, filters)

    fun getUser(): User? = getObject(PEPPER_USER_OBJECT_KEY, User::class.java)
    /**
     * Phone and email are copied into their own keys so they survive clearAll. A null user removes
     * the object but leaves those copies untouched.
     */
    fun saveUser(user: User?) = storeObjectAsJson(PEPPER_USER_OBJECT_KEY, user).also { if (user != null) {
        setStoredUserPhone(user.phoneNumber)
        setStoredUserEmail(user.email)
    } }

    fun getStoredUserPhone() = prefs.getString(USER_STORE_PHONE_KEY, null)
    fun setStoredUserPhone(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(USER_STORE_PHONE_KEY, value).apply() }

    fun getStoredUserEmail() = prefs.getString(USER_STORE_EMAIL_KEY, null)
    fun setStoredUserEmail(value: String?) = MainThreadUtils.runOnMainThread { prefs.edit().putString(USER_STORE_EMAIL_KEY, value).apply() }

    fun getTenantSettings() = getObject(KEY_TENANT_SETTINGS_SETUP, TenantSettings::class.java)
    fun saveTenantSettings(data: TenantSettings?) = storeObjectAsJson(KEY_TENANT_SETTINGS_SETUP, data)


    // Tools
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        // A missing key returns null before Gson is called.
        val json = prefs.getString(key, null) ?: return null
        // Any exception from Gson, such as malformed JSON or a type mismatch, becomes null.
        // Callers cannot tell corrupt data from absent data.
        return try {
            gson.fromJson(json, clazz)
        }  catch (e: Exception) { null }
    }

    /**
     * Same as getObject, but takes a reflective Type for generic targets. T is not checked against
     * that Type.
     */
    fun <T> getObjectOfType(key: String, type: Type): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        }  catch (e: Exception) { null }
    }

    // Serializes in the background and writes on the single-threaded dispatcher; null removes the key
    fun <T> storeObjectAsJson(key: String, data: T?) {
        // Cancels the previous job for this key if it has not yet written. Without this, a slow
        // older save could overwrite a newer one.
        pendingWrites.remove(key)?.cancel()
        // A null value takes the elvis branch and removes the key at once on the calling thread.
        // For example, saveCurrentPreOrder(order) followed by clearCurrentPreOrder() cancels the
        // first job and then deletes the key.
        data?.also {
            pendingWrites[key] = scope.launch {
                // Serialization runs on Dispatchers.Default, off the main thread.
                val json = gson.toJson(it)
                withContext (dispatcher) {
                    // apply() updates memory at once and writes to disk asynchronously.
                    prefs.edit().putString(key, json).apply()
                }
            }
        } ?: prefs.edit().remove(key).apply()
    }


    @SuppressLint("ApplySharedPref")
    fun clearAll() {
        // These four values are read before the wipe so they can be written back afterwards.
        val currentTutorialValue = isTutorial() // Do not lose this value

        val currentOnboardingValue = isOnboarding() // Do not lose this value

        val currentStoredPhoneValue = getStoredUserPhone() // Do not lose this value
        val currentStoredEmailValue = getStoredUserEmail() // Do not lose this value

        // Queued jobs are cancelled first so they do not recreate keys after the clear.
        pendingWrites.values.forEach { it.cancel() }
        pendingWrites.clear()
        // commit() is synchronous, so the clear finishes before the restores below are queued. The
        // SuppressLint annotation covers this use of commit().
        prefs.edit().clear().commit()

        // The restores go through the main-thread helpers, so they may land after clearAll
        // returns.
        setOnboarding(currentOnboardingValue)
        setTutorial(currentTutorialValue)

        setStoredUserPhone(currentStoredPhoneValue)
        setStoredUserEmail(currentStoredEmailValue)
    }




    /**
     * Keys are public where other code reads the same prefs file directly, and private where only
     * this class touches them.
     */
    companion object {
        const val ONBOARDING_KEY = "onboarding"

        const val PEPPER_TOKEN_STORAGE_KEY = "pepper_token"
        const val PEPPER_USERID_STORAGE_KEY = "pepper_userid"
        const val PEPPER_STATIC_INSTANCE_ID_KEY = "pepper_static_instance_id"
        const val PEPPER_LOGGED_IN_STORAGE_KEY = "pepper_logged_in"
        const val PEPPER_USER_OBJECT_KEY = "pepper_user_object"
        const val PEPPER_REF_CODE_KEY = "pepper_ref_code"
        const val PEPPER_GCM_TOKEN_STORAGE_KEY = "gcmToken"
        const val PAYMENT_CARD_OBJECT_KEY = "pepper_payment_method_object"
        const val PREFERRED_PAYMENT_METHOD_KEY = "preferred_payment_method"

        const val PHYSICAL_STAMPS_BURNING_MODE_SHOWED_KEY = "physical_stamps_burning_mode_showed"
        const val PHYSICAL_STAMPS_BURNING_MODE_STAMPED_KEY = "physical_stamps_burning_mode_stamped"
        const val PHYSICAL_STAMPS_EARNING_MODE_STAMPED_KEY = "physical_stamps_earning_mode_stamped"

        private const val KEY_TENANT_SETTINGS_SETUP = "tenant_settings"
        private const val USER_STORE_PHONE_KEY = "stored_user_phone"
        private const val USER_STORE_EMAIL_KEY = "stored_user_email"

        private const val KEY_CURRENT_CHECKIN = "currentCheckin"
        private const val KEY_CURRENT_TAB_OC2 = "current_tab"
        private const val KEY_PRE_ORDER_OC2 = "current_pre_order_oc2"
        private const val KEY_FEATURE_OC2 = "current_ott_oc2"

        private const val KEY_MENU_FILTERSS = "selected_menu_filters_oc2_MAPPED"

        private const val KEY_LONG_DEBUG_LOC = "pepper_long_debug_loc"
        private const val KEY_SHORT_DEBUG_LOC = "pepper_short_debug_loc"


        const val TUTORIAL_SHOWN_KEY = "tutorial"

        private const val DEVICE_ID_KEY = "device_id"

        private const val TAB_STORED_TIMESTAMP = "tab_stored_timestamp"
    }
}
