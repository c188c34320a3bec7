package com.elnono.tenants.tenantname.managers

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppResources
import app.core.optional.putJson
import app.ui.theme.TemplatedUiSettings
import com.google.gson.Gson
import com.dorvono.peppersdk.model.view.UIProperties
import com.theporter.app.R

/**
 * Provides UI Settings ([UIProperties]) used by the Pepper SDK.
 * Saves settings to storage and loads them from it.
 */
class UiSettingsProvider(context: Context,
                         private val gson: Gson,
                         private val resourceManager: AppResources) {
  private val settingsCache = context.getSharedPreferences("ui_settings", Context.MODE_PRIVATE)

  /**
   * Stores current UI settings to preferences when the application is paused.
   */
  init {
    // ProcessLifecycleOwner pauses for the app as a whole, not for each activity.
    ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onPause(owner: LifecycleOwner) {
        // Calling this builds the settings state if it does not exist yet.
        persistCurrentState()
      }
    })
  }

  /**
   * Saved JSON takes precedence over resource defaults. Resource values apply only when the key is
   * missing or holds null.
   */
  private val defaultProperties = lazy {
    (if (settingsCache.contains(UI_PROPERTIES)) settingsCache.getString(UI_PROPERTIES, null)
                                                ?.let { gson.fromJson(it, UIProperties::class.java) as UIProperties } else null)
    ?: UIProperties(
        /** Default tint color */
        resourceManager.getColorHex(R.color.uiProperties_tintColor),
        /** Default chat anchor's background color */
        resourceManager.getColorHex(R.color.uiProperties_anchorBackgroundColor),
        /** Default chat anchor's text color */
        resourceManager.getColorHex(R.color.uiProperties_anchorTextColor),
        /** Default card title text color */
        resourceManager.getColorHex(R.color.uiProperties_titleTextColor),
        /** Default card body text color */
        resourceManager.getColorHex(R.color.uiProperties_bodyTextColor),
        /** Default primary action button text color */
        resourceManager.getColorHex(R.color.uiProperties_primaryActionTextColor),
        /** Default primary button background color */
        resourceManager.getColorHex(R.color.uiProperties_primaryActionBackgroundColor),
        /** Default value to decide if should use rounded or square UI elements */
        resourceManager.getBoolean(R.bool.uiProperties_useRoundedCorners))
  }

  private val settingsState = lazy {
    createState(getDefaultProperties())
  }

  /**
   * Valuye keys
   */
  companion object {
    private const val UI_PROPERTIES: String = "ui_props"
  }

  /**
   * Writes the same key as saveUiProperties, and whichever apply runs last wins.
   */
  private fun persistCurrentState() {
    settingsCache.edit()
    .putJson(gson, UI_PROPERTIES, getSettingsState().uiProperties)
    .apply()
  }


  private fun saveUiProperties(p: UIProperties) {
    settingsCache.edit()
    .putJson(gson, UI_PROPERTIES, p)
    .apply()
  }

  /**
   * Creates a state that saves its UI properties whenever they change.
   */
  private fun createState(defaults: UIProperties): TemplatedUiSettings {
    return SavingState(defaults)
  }

  /**
   * Gets the default UI properties, loaded from the cache or from resources.
   */
  fun getDefaultProperties(): UIProperties = defaultProperties.value

  /**
   *  State of the settings which saves the UI properties whenever they change.
   */
  inner class SavingState(defaults: UIProperties) : TemplatedUiSettings(
      defaults
  ) {
    /**
     * Every assignment is saved immediately, not only on pause.
     */
    override fun getUiProperties(): UIProperties = super.getUiProperties()

    override fun setUiProperties(value: UIProperties) {
        // The value is set on the state before it is written to storage.
        super.setUiProperties(value)
        saveUiProperties(value)
    }
  }

  fun getSettingsState(): TemplatedUiSettings {
    return settingsState.value
  }




}
