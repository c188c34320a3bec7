/*
 * Plugs the debug localization layout and its screen name into the base fragment. Its only
 * behaviour of its own is that the apply button closes the dialog.
 */
package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DebugLocalizationBinding

/**
 * Developer dialog over the app's texts; injected through FragmentInjector by BaseHiltFragment.
 */
class DebugLocalizationDialogFragment : BaseHiltFragment<DebugLocalizationBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> DebugLocalizationBinding =
        DebugLocalizationBinding::inflate

    override fun getScreenName(): String = "fragDebugLocalization"

    override fun setupViews() {
        binding.applyButton.setOnClickListener { dismiss() }
    }
}
