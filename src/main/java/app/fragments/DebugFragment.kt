package app.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.service.LocationHolder
import app.api.service.PepperApiRepository
import app.base3.BasePresenter
import app.base3.MvpView
import app.core.TenantSettingsRepository
import app.databinding.DebugFragmentBinding

/**
 * Developer screen reached from the About screen after DebugConfirmationDialog: shows the
 * server the app talks to. Its fields are set by FragmentMembersInjector.
 */
class DebugFragment : HiltBaseFragment<MvpView, BasePresenter<MvpView>, DebugFragmentBinding>(), MvpView {

    lateinit var configDataManager: TenantSettingsRepository

    lateinit var session: LocationHolder

    lateinit var sdkHelper: PepperApiRepository

    init {
        presenter = object : BasePresenter<MvpView>() {}
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DebugFragmentBinding =
        DebugFragmentBinding::inflate

    override fun getViewContract(): MvpView = this

    override fun getScreenName(): String = "fragDebug"

    override fun getTitleKey(): String? = null

    override fun setupViews() {
        binding.currentV4Url.text = configDataManager.v4TemplateUrl
    }

    companion object {
        @JvmStatic
        fun newInstance() = DebugFragment()
    }
}
