package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.theporter.app.R;

import app.core.AnalyticsTracker;
import app.ui.theme.TemplatedUiStyler;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base for bottom sheets that show one view binding: injects the fragment once it is
 * attached, inflates the binding, styles the sheet from the template (expanded when the subclass
 * asks) and lets the subclass set up its views.
 */
public abstract class HiltBindingBottomSheetFragment<VB extends ViewBinding> extends BottomSheetDialogFragment
        implements GeneratedComponentManager {

    /**
     * Filled by the fragment component when the fragment is attached.
     */
    public TemplatedUiStyler uiDecorator;

    private VB viewBinding;

    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix;

    /**
     * Never reset on detach, so inject runs at most once per instance.
     */
    public boolean injected = false;

    /**
     * The inflater gets the sheet's container with attach set to false; the dialog adds the root.
     */
    protected abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    protected abstract String getScreenName();

    /**
     * Runs once the binding exists, from onViewCreated.
     */
    protected abstract void setupViews();

    /**
     * True opens the sheet fully expanded instead of at its peek height.
     */
    protected boolean shouldExpand() {
        return false;
    }

    /**
     * The styler the subclass styles its views with.
     */
    public final TemplatedUiStyler themeApplier() {
        return uiDecorator;
    }

    /**
     * Throws between onDestroyView and the next onCreateView, when there is no binding.
     */
    public final VB requireBinding() {
        if (viewBinding == null) {
            throw new IllegalStateException("The binding of " + getScreenName() + " is read outside its view's lifetime");
        }
        return viewBinding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog builds the dialog, or the style is not used.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The Material sheet container exists only once the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> {
            View sheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
            if (sheet == null) return;
            if (shouldExpand()) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            uiDecorator.applyBackgroundStyle(sheet);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = getBindingInflater().invoke(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity host = getActivity();
        if (host != null) {
            AnalyticsTracker.instance.trackScreenView(host, getScreenName(), getClass());
        }
    }

    /**
     * Created lazily on first access; the unlocked read skips the lock once the manager exists.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Only an EnterFieldDialogFragment passes the cast, and the component must implement
     * EnterFieldDialogInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((EnterFieldDialogInjector) generatedComponent())
                    .inject((EnterFieldDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
