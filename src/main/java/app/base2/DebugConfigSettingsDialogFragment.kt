/*
 * Developer dialog whose binding inflates the debug config layout. Its clear button only dismisses
 * the dialog.
 */
package app.base2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.TenantSettingsRepository
import app.databinding.DebugConfigSettingsBinding

/**
 * Developer dialog over the tenant's config; its settings repository is set by PresenterInjector.
 */
class DebugConfigSettingsDialogFragment : HiltViewBindingFragment<DebugConfigSettingsBinding>() {

    /**
     * Being lateinit, reading it before it is set throws.
     */
    lateinit var presenter: TenantSettingsRepository

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DebugConfigSettingsBinding =
        DebugConfigSettingsBinding::inflate

    override fun getScreenName(): String = "fragDebugConfigSettings"

    override fun initViews() {
        getBinding().clearBtn.setOnClickListener { dismiss() }
    }
}
