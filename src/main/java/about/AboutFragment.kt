package about

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.theporter.app.R
import app.core.DocumentRepository
import app.core.TenantSettingsRepository
import app.databinding.AboutFragmentBinding
import app.core.optional.setVisible
import app.fragments.DebugConfirmationDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject

class AboutFragment : BaseHiltFragment<RetryView, AboutPresenter, AboutFragmentBinding>(), RetryView {

    /**
     * Supplies the about document and renders it. It is injected, so it is only usable once
     * setupViews runs after injection.
     */
    @Inject
    lateinit var markdownManager: DocumentRepository

    @Inject
    lateinit var configDataManager: TenantSettingsRepository

    override fun getScreenName() = fragTag
    override fun getTitleKey() = getString(R.string.about_screen_title)
    override fun getViewContract() = this
    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, setAsChild: Boolean) -> AboutFragmentBinding
        = AboutFragmentBinding::inflate

    companion object {
        private const val fragTag = "fragAbout"
        fun newInstance() = AboutFragment()
    }

    override fun setupViews() {
        with(binding) {
            uiDecorator.styleProgressBar(progressBar)
            uiDecorator.styleText(markdownView)
            uiDecorator.styleText(versionTv)
            uiDecorator.styleText(faqTv)
            uiDecorator.styleText(getInTouchTv)
            uiDecorator.styleText(copyrightTv)
            uiDecorator.styleText(termsTv)
            uiDecorator.styleText(privacyTv)
            uiDecorator.styleContainer(controlsContainer)
            uiDecorator.styleDivider(divider1)
            uiDecorator.styleDivider(divider2)

            // The subscription is passed to addDisposable so it can be disposed with the fragment.
            // doFinally hides the progress bar on success, error and disposal alike. Rendering in
            // map runs before observeOn, so it happens off the main thread. An error is only
            // printed, and markdownView keeps its earlier text.
            addDisposable(
                markdownManager
                    .loadDocumentAsync(DocumentRepository.DocumentType.ABOUT)
                    .map { markdownManager.renderMarkdown(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading(true) }
                    .doFinally { showLoading(false) }
                    .subscribe({
                        markdownView.text = it
                    }, { it.printStackTrace() })
            )

            // The placeholder is formatted with an empty argument, and the fixed version suffix is
            // appended after it.
            versionTv.text =
                getString(R.string.version_name_placeholder, "") + " 4.10.044"
            // The year is read once, when the views are set up.
            copyrightTv.text = "\u00A9 ${Calendar.getInstance().get(Calendar.YEAR)} Acmesoft Inc."
            copyrightTv.setVisible(configDataManager.isShowCopyright())

            termsTv.setOnClickListener {
                presenter.onTermsClicked()
            }
            privacyTv.setOnClickListener {
                presenter.onPrivacyClicked()
            }
            faqTv.setOnClickListener {
                presenter.onFaqClicked()
            }
            copyrightTv.setOnClickListener {
                presenter.onCopyrightClicked()
            }
            getInTouchTv.setOnClickListener {
                presenter.onGetInTouchClicked()
            }
            versionTv.setOnClickListener {
                presenter.onVersionClicked()
            }
        }
    }

    /**
     * beginDelayedTransition animates the swap in the parent. The cast assumes markdownView sits
     * directly in a ViewGroup. The progress bar and markdownView always end with opposite
     * visibility.
     */
    fun showLoading(show: Boolean) {
        (binding.markdownView.parent as ViewGroup).let { parent ->
            TransitionManager.beginDelayedTransition(parent)
        }
        binding.progressBar.setVisible(show)
        binding.markdownView.setVisible(show.not())
    }

    override fun showFaq() {
        navigationCallback.showFaqPage()
    }

    override fun sendFeedbackEmail() {
        navigationCallback.sendEmail(configDataManager.feedbackEmail)
    }

    override fun showWebsite() {
        navigationCallback.openBrowserUrl("https://www.acmesoft.example", null)
    }

    override fun showTerms() {
        navigationCallback.showTermsPage()
    }

    override fun showPrivacyPolicy() {
        navigationCallback.showPrivacyPolicy()
    }

    override fun showDebugConfirmation() {
        // The debug screen opens only through the dialog's callback.
        DebugConfirmationDialog.Companion().show(childFragmentManager, { navigationCallback.showDebugScreen() }, null)
    }
}
