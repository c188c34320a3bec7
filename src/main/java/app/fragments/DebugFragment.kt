package app.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.service.LocationHolder
import app.api.service.PepperApiRepository
import app.base3.BasePresenter
import app.base3.MvpView
import app.core.TenantSettingsRepository
import app.databinding.DebugFragmentBinding
import app.debug.FieldStore
import androidx.appcompat.app.AlertDialog
import com.theporter.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Developer screen reached from the About screen after DebugConfirmationDialog: shows the
 * server the app talks to, and picks the app layout the home screen loads (stored under
 * ACTIVE_LAYOUT_ID, read by ModuleRepository when the app boots again). Its fields are set by
 * FragmentMembersInjector.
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
        binding.changeActiveLayoutBtn.setOnClickListener { chooseActiveLayout() }
    }

    /** Lists the tenant's layouts; the one picked is stored and the app boots again to load it. */
    private fun chooseActiveLayout() {
        disposables.add(sdkHelper.getScreenList(getString(R.string.tenantId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screens ->
                val ids = screens.map { it.id }.toTypedArray()
                AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
                    .setItems(ids) { _, which ->
                        FieldStore.INSTANCE.set(FieldStore.FieldKey.ACTIVE_LAYOUT_ID, ids[which])
                        navigationCallback.startBootActivity(null)
                    }
                    .show()
            }, { showErrorDialog(it.message) }))
    }

    companion object {
        @JvmStatic
        fun newInstance() = DebugFragment()
    }
}
