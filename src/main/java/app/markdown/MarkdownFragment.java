/*
 * Shows a markdown document as text, taking the document type and optional raw content from the
 * arguments bundle that Companion.newInstance writes. setupViews styles the views, then renders
 * either the passed content or the document loaded for the type off the main thread, and sets the
 * result on the text view. A progress bar shows while that work runs. The repository set by
 * injection both loads and renders documents, and the screen title is resolved lazily from the
 * type.
 */
package app.markdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.base3.MvpView;
import app.core.DocumentRepository;
import app.core.optional.ViewUtilsKt;

import app.databinding.MarkdownFragmentBinding;
import com.theporter.app.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MarkdownFragment extends HiltBaseFragment<MvpView, MarkdownBasePresenter, MarkdownFragmentBinding> implements MvpView {
    public static final Companion Companion = new Companion(null);

    /**
     * Filled in by MarkdownFragmentMembersInjector during Hilt injection; null until then.
     */
    public DocumentRepository markdownManager;

    /**
     * Returned by getViewContract as this fragment's MvpView.
     */
    public final MarkdownFragment thisFragment = this;

    /**
     * Computed on first access and cached, so the title reflects the type in the arguments at that
     * moment.
     */
    public final Lazy<String> title = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            String titleText;
            switch (MarkdownFragment.this.getMarkdownType()) {
                case ASSET_TERMS:
                    titleText = MarkdownFragment.this.getString(R.string.markdown_screen_title_t_c);
                    break;
                case ASSET_PRIVACY:
                    titleText = MarkdownFragment.this.getString(R.string.markdown_screen_title_privacy);
                    break;
                case ASSET_FAQ:
                    titleText = MarkdownFragment.this.getString(R.string.markdown_screen_title_help);
                    break;
                case OPENING_TIMES:
                    titleText = MarkdownFragment.this.getString(R.string.markdown_screen_title_opening_times);
                    break;
                // NONE and any other unlisted type give a null title.
                default:
                    titleText = null;
                    break;
            }

            return titleText;
        }
    });

    @Override
    public String getTitleKey() {
        return this.title.getValue();
    }


    @Override
    public String getScreenName() {
        // Uses the type's string form; without a type argument that is NONE's.
        return "fragMarkdown:" + getMarkdownType();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MarkdownFragmentBinding> getBindingInflater() {
        return MarkdownFragment.MarkdownBindingInflater.INSTANCE;
    }

    @Override
    public MarkdownFragment getViewContract() {
        return this.thisFragment;
    }

    @Override
    public void setupViews() {
        MarkdownFragmentBinding binding = (MarkdownFragmentBinding)this.getBinding();
        this.getUiDecorator().decorateRoot(binding.root);
        this.getUiDecorator().decorateProgressBar(binding.progressBar);
        this.getUiDecorator().decorateText(binding.markdownView);

        // LinkMovementMethod makes links in the rendered text respond to taps.
        binding.markdownView.setMovementMethod(LinkMovementMethod.getInstance());
        // Content passed in the arguments wins over the document stored for the type.
        String content = this.getContentArgument();
        if (content != null) {
            this.loadMarkdownFromContent(content);
        } else {
            this.loadMarkdownFromManager();
        }
    }

    public final String getContentArgument() {
        BaseBundle arguments = this.getArguments();
        // Null when there are no arguments or no content entry.
        return arguments != null ? arguments.getString("content") : null;
    }

    public final DocumentRepository getMarkdownManager() {
        return this.markdownManager;
    }

    public final void setMarkdownText(CharSequence text) {
        ((MarkdownFragmentBinding)this.getBinding()).markdownView.setText(text);
    }

    public final DocumentRepository.DocumentType getMarkdownType() {
        Bundle arguments = this.getArguments();
        // A missing bundle or type entry falls back to NONE, so callers never get null.
        DocumentRepository.DocumentType type = (DocumentRepository.DocumentType) (arguments != null ? arguments.getSerializable("type") : null);
        return type == null ? DocumentRepository.DocumentType.NONE : type;
    }

    /**
     * Posting to the root view defers the progress change to the main thread's queue, whichever
     * thread calls setLoading.
     */
    public final void setLoading(boolean isLoading) {
        ((MarkdownFragmentBinding)this.getBinding()).root.post(() -> setProgressVisible(MarkdownFragment.this, isLoading));
    }

    public final void logError(Throwable throwable) {
        // Errors are only printed; the text view keeps whatever it showed before.
        throwable.printStackTrace();
    }

    public final void loadMarkdownFromContent(String content) {
        // Rendering runs on the computation scheduler and the text is set on the main thread;
        // doFinally hides the progress bar after success and after error alike.
        Disposable disposable = Single.fromCallable(() -> MarkdownFragment.this.getMarkdownManager().renderMarkdown(content))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(it -> MarkdownFragment.this.setLoading(true))
                .doFinally(() -> MarkdownFragment.this.setLoading(false))
                .subscribe(it -> MarkdownFragment.this.setMarkdownText(it),
                        it -> MarkdownFragment.this.logError(it));
        // Registered through addDisposable alongside the fragment's other subscriptions.
        this.addDisposable(disposable);
    }

    public final void loadMarkdownFromManager() {
        // subscribeOn puts the subscription to the load on the computation scheduler, and the
        // rendering with it unless the load itself switches threads.
        Disposable disposable = this.getMarkdownManager().loadDocumentAsync(this.getMarkdownType())
                .map(it -> MarkdownFragment.this.getMarkdownManager().renderMarkdown(it))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(it -> MarkdownFragment.this.setLoading(true))
                .doFinally(() -> MarkdownFragment.this.setLoading(false))
                .subscribe(it -> MarkdownFragment.this.setMarkdownText(it),
                        it -> MarkdownFragment.this.logError(it));
        this.addDisposable(disposable);
    }


    /**
     * Static helper used by the action that setLoading posts, to show or hide the progress bar.
     */
    private static void setProgressVisible(MarkdownFragment fragment, boolean loading) {
        ProgressBar progressBar = ((MarkdownFragmentBinding)fragment.getBinding()).progressBar;
        ViewUtilsKt.setVisible(progressBar, loading);
    }

    /**
     * Function reference to MarkdownFragmentBinding.inflate, handed out as a single instance by
     * getBindingInflater.
     */
    public static final class MarkdownBindingInflater extends FunctionReferenceImpl
            implements Function3 {
        public static final MarkdownFragment.MarkdownBindingInflater INSTANCE = new MarkdownFragment.MarkdownBindingInflater();

        public MarkdownBindingInflater() {
            // Arity 3 and this signature string must match MarkdownFragmentBinding.inflate.
            super(3, MarkdownFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/MarkdownFragmentBinding;", 0);
        }

        public final MarkdownFragmentBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
            return MarkdownFragmentBinding.inflate(p0, parent, attachToParent);
        }

        @Override
        public Object invoke(Object p0, Object parent, Object attachToParent) {
            // Unboxes the third argument, so a null Boolean here would throw.
            return inflate((LayoutInflater) p0, (ViewGroup) parent, (Boolean) attachToParent);
        }
    }

    /**
     * Builds fragments with the argument bundle that the getters read.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bit 2 of mask marks content as omitted, so mask 2 passes
         * null content and mask 0 keeps the given one.
         */
        public static MarkdownFragment newInstance$default(MarkdownFragment.Companion companion, DocumentRepository.DocumentType type, String content, int mask, Object marker) {
            if ((mask & 2) != 0) {
                content = null;
            }

            return companion.newInstance(type, content);
        }

        /**
         * Writes type under "type" and content under "content", the keys getMarkdownType and
         * getContentArgument read back; null content is stored as a null entry.
         */
        public final MarkdownFragment newInstance(DocumentRepository.DocumentType type, String content) {
            Bundle bundle = new Bundle(2);
            bundle.putSerializable("type", type);
            bundle.putString("content", content);
            MarkdownFragment fragment = new MarkdownFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
