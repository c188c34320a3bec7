/*
 * Runs the GDPR consent screen. When the view is set up, the data-use box is cleared and submit is
 * disabled. The body text is filled from tenant config and click listeners are attached. Ticking
 * the data-use box enables submit. Pressing submit disables it again and sends both checkbox
 * states to the presenter's updateUserDetails. The presenter reports back through the GdprView
 * callbacks: showError re-enables submit and shows a dialog, and onEnrollmentComplete closes the
 * screen through AppNavigator. Both @Inject fields must be set before setupViews reads them
 * through their getters.
 */
package app.gdpr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base3.BasePresenterFragment;
import app.config.Placeholder;
import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;
import app.databinding.GdprEnrollmentBinding;
import app.navigation.AppNavigator;

import com.theporter.app.R;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GdprFragment extends HiltBaseFragment<GdprView,  GdprPresenter, GdprEnrollmentBinding >
        implements GdprView {
    public static final class Companion {
        public final GdprFragment newInstance() {
            return new GdprFragment();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public String sessionToken;

    @Inject
    public TenantSettingsRepository configDataManager;

    /**
     * Throws UninitializedPropertyAccessException if read before the injector has set the field,
     * so the return null after it is never reached.
     */
    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository configDataManager = this.configDataManager;
        if (configDataManager != null) {
            return configDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        return null;
    }

    @Override
    public String getTitleKey() {
        return sessionToken;
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, GdprEnrollmentBinding> getBindingInflater() {
        // Hands the base class one shared function object that builds the view binding through
        // GdprEnrollmentBinding.inflate.
        return BindingInflater.INSTANCE;
    }

    @Override
    public GdprFragment getViewContract() {
        return this.self;
    }

    @Inject
    public GdprTextFormatter termsTextHelper;

    public final GdprTextFormatter getTermsTextHelper() {
        GdprTextFormatter termsTextHelper = this.termsTextHelper;
        if (termsTextHelper != null) {
            return termsTextHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("termsTextHelper");
        return null;
    }

    public final GdprFragment self = this;
    public final String screenTag = "gdpr";

    @Override
    public void setupViews() {
        GdprEnrollmentBinding binding = getBinding();
        // The screen starts unchecked with submit off, so consent needs a fresh tap before
        // anything can be sent.
        binding.gdprLayout.gdprUseData.setChecked(false);
        binding.submit.setEnabled(false);
        // Placeholder formats the tenant config, and the result becomes the format argument of the
        // gdpr_body string resource.
        binding.gdprLayout.gdprBody.setText(
                getString(R.string.gdpr_body, Placeholder.Companion.format(getConfigDataManager().getConfig()))
        );
        getTermsTextHelper().bindTextView(binding.gdprLayout.termsText);
        // Each tap recomputes whether submit is enabled from the box's checked value after the
        // tap.
        binding.gdprLayout.gdprUseData.setOnClickListener((View view) -> {
            onCheckChanged(this, view);

        });
        binding.submit.setOnClickListener((View view2) -> {
            onSubmitClicked(this, view2);
        });
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Turned back on because submitConsent disabled it before the request, so the user can
        // retry after the dialog.
        getBinding().submit.setEnabled(true);
        // The last two arguments are the defaults: no listener, cancelable
        showErrorDialog(error, null, true);
    }

    @Override
    public void onEnrollmentComplete() {
        // mask 1: the argument takes its default value
        AppNavigator.close(getNavigationCallback(), null, 1, null);
    }

    public final void submitConsent() {
        GdprEnrollmentBinding binding = getBinding();
        // Disabled before the request, so a second tap cannot start another update while one is
        // pending.
        binding.submit.setEnabled(false);
        getPresenter().updateUserDetails(binding.gdprLayout.gdprUseData.isChecked(), binding.gdprLayout.gdprReceiveMarketing.isChecked());
    }

    public final void updateSubmitState() {
        GdprEnrollmentBinding binding = getBinding();
        // Only the data-use box gates submit and marketing stays optional; for example, data-use
        // ticked with marketing unticked enables submit and later sends (true, false).
        binding.submit.setEnabled(binding.gdprLayout.gdprUseData.isChecked());
    }

    /**
     * Static bridge from the data-use box's click listener in setupViews to updateSubmitState.
     */
    public static final void onCheckChanged(GdprFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateSubmitState();
    }

    public static final void onSubmitClicked(GdprFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitConsent();
    }

    /**
     * Adapts a three-argument Function3 call to GdprEnrollmentBinding.inflate, and
     * getBindingInflater returns the single INSTANCE.
     */
    public static final class BindingInflater
            extends FunctionReferenceImpl
            implements Function3 {
        public static final GdprFragment.BindingInflater INSTANCE = new GdprFragment.BindingInflater();

        public BindingInflater() {
            super(3, GdprEnrollmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/ActivityActiveUserGdprEnrollmentBinding;", 0);
        }

        public final GdprEnrollmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return GdprEnrollmentBinding.inflate(inflater, parent, attachToParent);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // The Boolean argument is unboxed into the primitive attach flag, so a null there
            // throws a NullPointerException.
            return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

    }
}
