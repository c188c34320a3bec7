/*
 * Renders one native content module from a ModuleItemProperties kept in the fragment arguments:
 * header, subtitle, markdown body with links, an optional banner image and an optional action
 * button. Companion.newInstance stores the properties under the key that setupViews and the lazy
 * title read back. Hilt injects a document repository, which renders the body, and a
 * PlaceholderReplacer provider, which rewrites each URL before the navigator opens it in a
 * browser. Body links must pass network-URL checks first; the button URL is opened without them.
 */
package app.module.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import app.databinding.NativeFragmentBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.dorvono.peppersdk.model.view.ModuleContent;
import com.dorvono.peppersdk.model.view.ModuleItemProperties;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import javax.inject.Provider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.TuplesKt;

import app.navigation.AppNavigator;

import app.core.DocumentRepository;
import app.core.PlaceholderReplacer;

import app.base3.MvpView;

import kotlin.text.StringsKt;

import app.core.optional.ClickableLink;
import app.core.optional.ViewUtilsKt;

public final class NativeModuleFragment extends BaseHiltFragment<MvpView, BaseModuleFragment, NativeFragmentBinding> implements MvpView {

    /**
     * Holds newInstance; the DefaultConstructorMarker constructor simply delegates to the
     * no-argument one.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Computed on the first getTitleKey call and then cached. Falls back to a single space when
     * the arguments, properties, content or page title is missing.
     */
    public final Lazy title;
    public final String type;

    /**
     * Same object as this; lambdas and getViewContract use it to reach the fragment.
     */
    public final NativeModuleFragment self = this;

    /**
     * Set during onAttach injection; each URL opening calls get() on it for a replacer.
     */
    public Provider<PlaceholderReplacer> urlWrapManager;

    /**
     * Set during injection and read only through getMarkdownManager, which throws while it is
     * still null.
     */
    public DocumentRepository markdownManager;

    public NativeModuleFragment() {
        final class TitleProvider extends Lambda<String> implements Function0<String> {

            @Override
            public final String invoke() {
                Object obj;
                String pageTitle = null;
                Bundle arguments = getArguments();
                if (arguments != null) {
                    obj = arguments.getSerializable("ModuleItemProperties");
                } else {
                    obj = null;
                }
                // Anything stored under the key that is not a ModuleItemProperties is treated as
                // absent, giving the one-space title.
                ModuleItemProperties properties = obj instanceof ModuleItemProperties ? (ModuleItemProperties) obj : null;
                if (properties != null) {
                    ModuleContent content = properties.getContent();
                    if (content != null) {
                        pageTitle = content.getPageTitle();
                    }
                }
                return pageTitle == null ? " " : pageTitle;
            }

            TitleProvider() {
                super(0);
            }
        }

        this.title = LazyKt.lazy(new TitleProvider());
        this.type = "native";
    }

    @Override
    public void setupViews() {
        Bundle arguments = getArguments();
        Object serializable = arguments != null ? arguments.getSerializable("ModuleItemProperties") : null;
        if (serializable instanceof ModuleItemProperties) {
        } else {
            serializable = null;
        }
        // Without properties nothing is bound, and the decorator styling at the end is skipped as
        // well.
        if (serializable == null) {
            return;
        }

        ModuleContent content = ((ModuleItemProperties) serializable).getContent();
        NativeFragmentBinding binding = getBinding();

        // With properties but null content, the views keep their layout defaults but still receive
        // the decorator styles below.
        if (content != null) {
            binding.headerTv.setText(content.getTitle());
            DefaultFontTextView headerView = binding.headerTv;
            Intrinsics.checkNotNullExpressionValue(headerView, "headerTv");
            String headerTitle = content.getTitle();
            // Shown only when the title has a non-whitespace character; for example "  " hides the
            // header, and so does null.
            ViewUtilsKt.setVisible(headerView, !(headerTitle == null || StringsKt.isBlank(headerTitle)));

            binding.subtitleTv.setText(content.getSubtitle());
            DefaultFontTextView subtitleView = binding.subtitleTv;
            Intrinsics.checkNotNullExpressionValue(subtitleView, "subtitleTv");
            String subtitle = content.getSubtitle();
            ViewUtilsKt.setVisible(subtitleView, !(subtitle == null || StringsKt.isBlank(subtitle)));

            binding.bodyTv.setText(formatBody(content.getBody()));
            // A link movement method is needed for the ClickableLink spans from formatBody to
            // receive taps.
            binding.bodyTv.setMovementMethod(LinkMovementMethod.getInstance());

            String imageUrl = content.getImageUrl();
            // A null or blank image URL hides the banner; otherwise the banner is shown and loaded
            // from that URL.
            if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
                BannerImageView imageView = binding.image;
                Intrinsics.checkNotNullExpressionValue(imageView, "image");
                ViewUtilsKt.setVisible(imageView, false);
            } else {
                BannerImageView imageView = binding.image;
                Intrinsics.checkNotNullExpressionValue(imageView, "image");
                ViewUtilsKt.setVisible(imageView, true);

                binding.image.setImageUrl(content.getImageUrl());
            }

            String buttonTitle = content.getButtonTitle();
            // A blank title hides the button. A non-blank title with a blank URL shows the button
            // but attaches no click listener.
            if (buttonTitle == null || StringsKt.isBlank(buttonTitle)) {
                PepperButton buttonView = binding.actionBtn;
                Intrinsics.checkNotNullExpressionValue(buttonView, "actionBtn");
                ViewUtilsKt.setVisible(buttonView, false);
            } else {
                PepperButton buttonView = binding.actionBtn;
                Intrinsics.checkNotNullExpressionValue(buttonView, "actionBtn");
                ViewUtilsKt.setVisible(buttonView, true);

                binding.actionBtn.setText(content.getButtonTitle());
                String buttonUrl = content.getButtonUrl();
                if (!(buttonUrl == null || StringsKt.isBlank(buttonUrl))) {
                    // The listener captures this content, so a tap rewrites and opens that
                    // content's button URL.
                    binding.actionBtn.setOnClickListener(view -> openButtonUrl(self, content, view));
                }
            }
        }


        // Runs whenever properties exist, whether or not their content was null.
        getUiDecorator().applyTextStyle(binding.headerTv);
        getUiDecorator().applyTextStyle(binding.subtitleTv);
        getUiDecorator().applyTextStyle(binding.bodyTv);
        getUiDecorator().applyButtonStyle(binding.actionBtn);
        getUiDecorator().applyCardStyle(binding.imageViewContainer);

    }

    /**
     * Handles the link only when it has an http or https scheme and contains a web-URL match, and
     * returns whether it did. For example, a mailto link fails the first check and returns false
     * without navigating.
     */
    public final boolean openUrl(String str) {
        if (URLUtil.isNetworkUrl(str) && Patterns.WEB_URL.matcher(str).find()) {
            AppNavigator navigationCallback = getNavigationCallback();
            PlaceholderReplacer placeholderReplacer = getUrlWrapManager().get();
            Intrinsics.checkNotNullExpressionValue(placeholderReplacer, "urlWrapManager.get()");
            // Only the URL is passed; the replacer's other parameter takes its default.
            String wrappedUrl = PlaceholderReplacer.replaceIfNotNull$default(placeholderReplacer, str, null, 2, null);
            // A null result from the replacer becomes an empty string before it reaches the
            // navigator.
            if (wrappedUrl == null) {
                wrappedUrl = "";
            }
            AppNavigator.openBrowserUrl$default(navigationCallback, wrappedUrl, null, 2, null);
            return true;
        }
        return false;
    }

    /**
     * Renders the markdown, then replaces each URLSpan with a ClickableLink over the same range,
     * so that every tapped body link is routed through openUrl.
     */
    public final CharSequence formatBody(String str) {
        SpannableStringBuilder wrapped = SpannableStringBuilder.valueOf(getMarkdownManager().renderMarkdown(str));
        Intrinsics.checkNotNullExpressionValue(wrapped, "wrapped");
        int i = 0;
        // getSpans returns a new array, so removing spans inside the loop does not disturb the
        // iteration.
        Object[] spans = wrapped.getSpans(0, wrapped.length(), URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(start, end, T::class.java)");
        int length = spans.length;
        while (i < length) {
            Object obj = spans[i];
            URLSpan urlSpan = (URLSpan) obj;
            String url = urlSpan.getURL();
            Intrinsics.checkNotNullExpressionValue(url, "url");
            final class LinkInterceptor extends Lambda<Boolean> implements Function1<String, Boolean> {
                LinkInterceptor() {
                    super(1);
                }

                public final Boolean onLinkClicked(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The Boolean from openUrl reports whether the link was opened; non-web links
                    // give false.
                    return openUrlFrom(self, it);
                }

                @Override
                public Boolean invoke(String link) {
                    return onLinkClicked(link);
                }
            }
            // Start and end are read before removeSpan, because a removed span has no range. Flag
            // 18 is SPAN_INCLUSIVE_INCLUSIVE.
            wrapped.setSpan(new ClickableLink(url, new LinkInterceptor()), wrapped.getSpanStart(obj), wrapped.getSpanEnd(obj), 18);
            wrapped.removeSpan(urlSpan);
            i++;
        }
        return wrapped;
    }

    /**
     * Static bridge LinkInterceptor uses to call openUrl on the fragment.
     */
    public static final boolean openUrlFrom(NativeModuleFragment nativeModuleFragment, String str) {
        return nativeModuleFragment.openUrl(str);
    }

    /**
     * Unlike openUrl, this applies no scheme or pattern check; setupViews attaches it only when
     * the button URL is non-blank.
     */
    public static final void openButtonUrl(NativeModuleFragment nativeModuleFragment, ModuleContent moduleContent, View view) {
        Intrinsics.checkNotNullParameter(nativeModuleFragment, "this$0");
        Intrinsics.checkNotNullParameter(moduleContent, "$content");
        AppNavigator navigationCallback = nativeModuleFragment.getNavigationCallback();
        PlaceholderReplacer placeholderReplacer = nativeModuleFragment.getUrlWrapManager().get();
        Intrinsics.checkNotNullExpressionValue(placeholderReplacer, "urlWrapManager.get()");
        String wrappedUrl = PlaceholderReplacer.replaceIfNotNull$default(placeholderReplacer, moduleContent.getButtonUrl(), null, 2, null);
        if (wrappedUrl == null) {
            wrappedUrl = "";
        }
        AppNavigator.openBrowserUrl$default(navigationCallback, wrappedUrl, null, 2, null);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, NativeFragmentBinding> getBindingInflater() {
        return NativeInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.type;
    }

    @Override
    public String getTitleKey() {
        // Forces the lazy title, so the arguments are read on the first call only.
        return (String) this.title.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before injection; the trailing
     * return null is never reached.
     */
    public final DocumentRepository getMarkdownManager() {
        DocumentRepository documentRepository = this.markdownManager;
        if (documentRepository != null) {
            return documentRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("markdownManager");
        return null;
    }

    @Override
    public NativeModuleFragment getViewContract() {
        return this.self;
    }

    /**
     * Same guard as getMarkdownManager: throws if injection has not yet set the provider.
     */
    public final Provider<PlaceholderReplacer> getUrlWrapManager() {
        Provider<PlaceholderReplacer> gsonProvider = this.urlWrapManager;
        if (gsonProvider != null) {
            return gsonProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("urlWrapManager");
        return null;
    }

    public static final class Companion {
        /**
         * Each call builds a new fragment whose arguments hold only the given properties.
         */
        public final NativeModuleFragment newInstance(ModuleItemProperties moduleItemProperties) {
            NativeModuleFragment nativeModuleFragment = new NativeModuleFragment();
            nativeModuleFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("ModuleItemProperties", moduleItemProperties)));
            return nativeModuleFragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
