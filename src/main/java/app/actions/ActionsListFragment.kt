/*
 * Shows the user's action history as a paged list: setupViews feeds the presenter's paging flow
 * into the adapter, and the adapter's load-state listener drives renderState. renderState toggles
 * the progress bar, closes the loading dialog, posts a ShareEvent when a refresh ends and reports
 * at most one load error. The presenter is attached only between onResume and onPause.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions2.UserActionsAdapter
import events.Events
import app.core.ProgressDialogFactory
import app.core.Logger
import app.databinding.HistoryBinding
import app.dialogs.InfoDialog
import app.core.optional.setVisible
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.events.Action
import com.theporter.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class ActionsListFragment : ActionsBaseFragment<ActionsView, ActionsPresenterBase, HistoryBinding>(), ActionsView {

    private val screenTitle by lazy { getString(R.string.my_activity_screen_title) }

    override fun getTitleKey(): String = screenTitle

    private val self = this

    private val fragmentTag: String = "fragHistory"

    override fun getScreenName(): String = fragmentTag

    override fun getViewContract(): ActionsView = self

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ) -> HistoryBinding = HistoryBinding::inflate

    @Inject
    lateinit var loadingManager: ProgressDialogFactory
    /**
     * Built on first access from the injected factory. The same instance is shown in setupViews
     * and dismissed in renderState or onDestroyView.
     */
    private val loadingDialog: InfoDialog by lazy {
        loadingManager.createDefaultProgressDialog(R.string.progress_loading_history)
    }

    private val actionsAdapter by lazy { UserActionsAdapter(uiDecorator) { presenter.onAction(it) } }
    private var wasLoading: Boolean = false
    /**
     * Kept in a field so onDestroyView removes the very listener instance that setupViews added; a
     * fresh lambda there would not match.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state -> renderState(state) }

    override fun setupViews() {
        presenter.actionSummaries()
        uiDecorator.styleProgressBar(binding.progressBar)
        loadingDialog.show()

        binding.actionsListRv.adapter = actionsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least CREATED, and collectLatest cancels an
            // unfinished submitData when a newer page arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.actionSummaries().collectLatest { page ->
                    actionsAdapter.submitData(page)
                }
            }
        }

        actionsAdapter.addLoadStateListener(loadStateListener)
    }

    private fun renderState(state: CombinedLoadStates) {
        // Show progress.

        val loading = state.source.append is LoadState.Loading ||
            state.source.prepend is LoadState.Loading ||
            state.source.refresh is LoadState.Loading
        // Any of the three source loads keeps the bar visible, e.g. an append still loading after
        // refresh has finished.
        binding.progressBar.setVisible(loading)

        // The share event fires once each time the source's refresh leaves Loading. The flag
        // latches when refresh becomes Loading and clears on the first later state where it is not.
        if (!wasLoading) {
            // Example: a state with refresh Loading sets the flag; a following NotLoading state
            // posts one ShareEvent and clears it; a sequence that never shows refresh Loading
            // posts nothing.
            wasLoading = state.source.refresh is LoadState.Loading
        } else {
            if (state.source.refresh !is LoadState.Loading) {
                eventBus.post(Events.ShareEvent())
                wasLoading = false
            }
        }

        // The dialog shown in setupViews is closed once refresh leaves Loading. The
        // isShowing check keeps repeated later states from dismissing it twice.
        if (state.source.refresh !is LoadState.Loading && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        // Show errors.
        val error = state.source.append as? LoadState.Error
            ?: state.source.prepend as? LoadState.Error
            ?: state.source.refresh as? LoadState.Error
            ?: state.append as? LoadState.Error
            ?: state.prepend as? LoadState.Error

        // Only the first Error in the order source append, prepend, refresh, then append, prepend is
        // reported, so a state raises at most one error dialog.
        if (error != null) {
            // Each reported error is logged first; that error type's own message is shown when
            // present, any other case shows the generic error text.
            Logger.INSTANCE.logError("Error on loading actions", error.error)
            if (error.error is PepperError) {
                val errorMessage = error.error.message ?: resourceManager.getString(R.string.error_abstract)
                showErrorDialog(errorMessage)
            } else {
                showErrorDialog(resourceManager.getString(R.string.error_abstract))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, later load-state changes would still call renderState against the
        // destroyed view's binding.
        actionsAdapter.removeLoadStateListener(loadStateListener)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused, so presenter callbacks only reach a resumed view; onResume
        // attaches it again.
        presenter.setView(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }

    override fun showOrderAction(orderId: String, action: Action) {
        navigationCallback.showOrderAction(orderId, action)
    }

    override fun configureRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        // The passed layout is not used; the adapter's refresh starts a new refresh load, which
        // renderState handles like the first, posting another ShareEvent.
        actionsAdapter.refresh()
    }

    override fun showAction(action: Action) {
        navigationCallback.showActionScreen(action)
    }

    companion object {
        fun newInstance() = ActionsListFragment()
    }
}
