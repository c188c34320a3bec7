/*
 * Preferences screen for choosing a default tip and toggling marketing opt-in, built on the Hilt
 * base fragment and driven by a TipPreferencesPresenter. setupViews styles the views, shows the
 * tip row only when the presenter allows it, routes row clicks to the presenter, and subscribes to
 * the presenter's default-tip and opt-in streams to keep the amount text and the switch current.
 * Through PreferencesView, the presenter in turn asks the fragment to show the tip picker, a
 * confirmation, marketing dialogs or errors. Every dialog is shown in the child fragment manager.
 * TipManager is injected and formats tip text for display.
 */
package app.preferences.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.base3.BasePresenterFragment;
import app.config.Placeholder;
import app.core.AnalyticsTracker;
import app.core.TipManager;
import app.dialogs.SetDefaultTipAmountDialog;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.core.optional.ViewUtilsKt;
import app.util2.KeyboardUtils;

import app.databinding.FragmentPreferencesBinding;
import com.dorvono.peppersdk.model.users.Tip;
import com.theporter.app.R;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreferencesFragment extends BaseHiltFragment<PreferencesView, TipPreferencesPresenter, FragmentPreferencesBinding> implements PreferencesView {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled by PreferencesMembersInjector during the first attach; read only through
     * getTipManager.
     */
    @Inject
    public TipManager tipManager;
    /**
     * Resolved on the first getTitleKey call and cached after that.
     */
    public final Lazy<String> screenTitle = LazyKt.lazy(new TitleSupplier());
    public final String tag = "fragPreferences";
    public final PreferencesFragment self = this;

    @Override
    public void setupViews() {
        // onInit runs before visibility is read and before the observables are subscribed, so the
        // presenter is ready for both.
        getPresenter().onInit();
        final FragmentPreferencesBinding binding = getBinding();
        getUiDecorator().applyTextColors(binding.defaultTipLabelTv);
        getUiDecorator().applyTextColors(binding.defaultTipAmountTv);
        getUiDecorator().applyTextColors(binding.receiveMarketingTv);
        getUiDecorator().applySwitchStyle(binding.receiveMarketingSwitch);
        getUiDecorator().applyPlainBackground(binding.divider);
        LinearLayout linearLayout = binding.defaultTipContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "defaultTipContainer");
        ViewUtilsKt.setVisible(linearLayout, getPresenter().isDefaultTipVisible());
        View view = binding.divider;
        Intrinsics.checkNotNullExpressionValue(view, "divider");
        LinearLayout linearLayout2 = binding.defaultTipContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "defaultTipContainer");
        // The divider copies the tip container's visibility, computed once here, so it is hidden
        // whenever the tip row is hidden.
        ViewUtilsKt.setVisible(view, ViewUtilsKt.isVisible(linearLayout2));
        binding.defaultTipContainer.setOnClickListener(clicked -> onDefaultTipContainerClick(this, clicked));
        binding.receiveMarketingContainer.setOnClickListener(clicked -> onMarketingContainerClick(this, clicked));
        // Each emitted default tip rewrites the amount text, and each emitted opt-in value sets
        // the marketing switch.
        ViewUtilsKt.subscribeObservableOnNext(getPresenter().observeDefaultTip(), new DefaultTipListener());
        ViewUtilsKt.subscribeObservableOnNext(getPresenter().observeMarketingOptIn(), new MarketingToggleListener());
    }

    public static final void onDefaultTipContainerClick(PreferencesFragment preferencesFragment, View view) {
        Intrinsics.checkNotNullParameter(preferencesFragment, "this$0");
        preferencesFragment.openTipSelector();
    }

    public static final void onMarketingContainerClick(PreferencesFragment preferencesFragment, View view) {
        Intrinsics.checkNotNullParameter(preferencesFragment, "this$0");
        // A tap on the marketing row is passed to the presenter's onTipRowClicked.
        preferencesFragment.getPresenter().onTipRowClicked();
    }

    public final void openTipSelector() {
        // The tap is tracked first; the presenter then decides what the screen shows next.
        AnalyticsTracker.instance.trackPreferencesTipTapped();
        getPresenter().onTipSelectorOpened();
    }

    @Override
    public void showTipAmountDialog() {
        // A tip picked in this dialog goes to TipAmountListener, which passes it to the
        // presenter's updateDefaultTip.
        SetDefaultTipAmountDialog newInstance = SetDefaultTipAmountDialog.Factory.create();
        newInstance.setTipSelectedListener(new TipAmountListener());
        newInstance.show(getChildFragmentManager(), "TipAmountDialog");
    }

    @Override
    public void showDefaultTipConfirmation(final Tip tip) {
        Intrinsics.checkNotNullParameter(tip, "updatedTip");
        // The message embeds the tip text formatted by TipManager, wrapped by
        // Placeholder.format.
        String string = getString(R.string.dialog_default_tip_confirmation_text, Placeholder.Companion.format(getTipManager().formatTipText(tip)));
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n            R…ip(updatedTip))\n        )");
        CustomDialog newInstanceWithTitle = CustomDialog.Companion.newInstance(DialogType.DIALOG_CONFIRM_DEFAULT_TIP, string);
        // The lambda captures this tip, so the first button confirms exactly the tip shown in the
        // message.
        newInstanceWithTitle.setButtonOneListener(view -> onConfirmDefaultTipClick(this, tip, view));
        FragmentManager parentFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(newInstanceWithTitle, parentFragmentManager);
    }

    public static final void onConfirmDefaultTipClick(PreferencesFragment preferencesFragment, Tip tip, View view) {
        Intrinsics.checkNotNullParameter(preferencesFragment, "this$0");
        Intrinsics.checkNotNullParameter(tip, "$updatedTip");
        preferencesFragment.getPresenter().confirmDefaultTip(tip);
    }

    /**
     * Subscriber for the presenter's default-tip stream; each emitted tip is shown as formatted
     * text.
     */
    public final class DefaultTipListener extends Lambda<Unit> implements Function1<Tip, Unit> {
        DefaultTipListener() {
            super(1);
        }

        @Override
        public Unit invoke(Tip tip) {
            onTipSelected(tip);
            return Unit.INSTANCE;
        }

        public final void onTipSelected(Tip tip) {
            Intrinsics.checkNotNullParameter(tip, "it");
            PreferencesFragment.this.showDefaultTip(tip);
        }
    }

    /**
     * Subscriber for the opt-in stream; each boxed Boolean is unboxed and forwarded to the switch.
     */
    public final class MarketingToggleListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        MarketingToggleListener() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bool) {
            invoke(bool.booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean z) {
            updateMarketingCheck(PreferencesFragment.this, z);
        }
    }

    public static final void onMarketingDialogButtonClick(PreferencesFragment preferencesFragment, View view) {
        Intrinsics.checkNotNullParameter(preferencesFragment, "this$0");
        // Wired to the second button of the opt-in dialog, opening the privacy policy through the
        // navigation callback.
        preferencesFragment.getNavigationCallback().showPrivacyPolicy();
    }

    @Override
    public void showMarketingDialog(boolean z) {
        // True shows the opt-in dialog with its privacy-policy button; false shows a success
        // dialog with the marketing-change text.
        if (z) {
            // Leaves the dialog title at its default value.
            CustomDialog newInstanceWithTitle = CustomDialog.Companion.newInstance(DialogType.DIALOG_MARKETING_PREFS_ON);
            newInstanceWithTitle.setButtonTwoListener(view -> onMarketingDialogButtonClick(this, view));
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            KeyboardUtils.showDialog(newInstanceWithTitle, childFragmentManager);
            return;
        }
        CustomDialog newInstanceWithTitle2 = CustomDialog.Companion.newInstance(DialogType.DIALOG_USER_UPDATE_SUCCESS, getString(R.string.dialog_gdpr_marketing_change_success_text));
        FragmentManager childFragmentManager2 = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
        KeyboardUtils.showDialog(newInstanceWithTitle2, childFragmentManager2);
    }

    public static final void updateMarketingCheck(PreferencesFragment preferencesFragment, boolean z) {
        preferencesFragment.setMarketingChecked(z);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentPreferencesBinding> getBindingInflater() {
        return FragmentPreferencesInflater.instance;
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    @Override
    public String getTitleKey() {
        // The first call runs getString through TitleSupplier, which needs the fragment to be
        // attached to a context.
        return (String) this.screenTitle.getValue();
    }

    @Override
    public PreferencesFragment getViewContract() {
        // The fragment is its own view contract for the presenter.
        return this.self;
    }

    public final class TitleSupplier extends Lambda<String> implements Function0<String> {
        TitleSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return PreferencesFragment.this.getString(R.string.preferences_screen_title);
        }
    }

    public final TipManager getTipManager() {
        TipManager tipManager2 = this.tipManager;
        if (tipManager2 != null) {
            return tipManager2;
        }
        // Throws UninitializedPropertyAccessException when injection has not run yet, so the null
        // return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("tipManager");
        return null;
    }

    @Override
    public void showError(String str) {
        Intrinsics.checkNotNullParameter(str, "error");
        // Leaves the remaining dialog arguments at their default values.
        showErrorDialog(str, null, true);
    }

    public void showDefaultTip(Tip tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        getBinding().defaultTipAmountTv.setText(getTipManager().formatTipText(tip));
    }

    public final void setMarketingChecked(boolean z) {
        getBinding().receiveMarketingSwitch.setChecked(z);
    }

    @Override
    public void showErrorMessage(String str) {
        if (str == null) {
            // A null message falls back to the generic error string.
            str = getResourceManager().getString(R.string.error_abstract);
            Intrinsics.checkNotNullExpressionValue(str, "resourceManager.getString(R.string.error_abstract)");
        }
        showErrorDialog(str, null, true);
    }

    public final class TipAmountListener extends Lambda<Unit> implements Function1<Tip, Unit> {
        TipAmountListener() {
            super(1);
        }

        @Override
        public Unit invoke(Tip tip) {
            onTipSelected(tip);
            return Unit.INSTANCE;
        }

        public final void onTipSelected(Tip tip) {
            Intrinsics.checkNotNullParameter(tip, "it");
            PreferencesFragment.this.getPresenter().updateDefaultTip(tip);
        }
    }

    /**
     * Function reference the base fragment uses to inflate this screen's binding.
     */
    public static final class FragmentPreferencesInflater extends FunctionReferenceImpl implements Function3 {
        public static final FragmentPreferencesInflater instance = new FragmentPreferencesInflater();

        public FragmentPreferencesInflater() {
            super(3, FragmentPreferencesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreferencesBinding;", 0);
        }

        public final FragmentPreferencesBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return FragmentPreferencesBinding.inflate(p0, p1, p2);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            return inflate((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with no arguments.
         */
        public final PreferencesFragment newInstance() {
            return new PreferencesFragment();
        }
    }
}
