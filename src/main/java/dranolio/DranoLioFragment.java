/*
 * Screen with one pin field and a done button that hand the entered text to DranoLioCallbacks. The
 * Companion factory creates the fragment and sets its callbacks. setupViews styles the views and
 * wires three paths: the button click, the keyboard done action (PinSubmitListener) and text
 * changes (PinTextWatcher). The first two submit the text; the third re-runs validate to enable or
 * disable the button. With no callbacks set, submits do nothing and the button stays disabled. The
 * title string is resolved on the first getTitleKey call.
 */
package dranolio;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.optional.ViewUtilsKt;

import app.databinding.FragmentDranoLioBinding;
import com.theporter.app.R;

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

public final class DranoLioFragment extends HiltDranoLioFragment<FragmentDranoLioBinding> {

    /**
     * Static factory holder; its marker constructor only delegates to the no-argument one.
     */
    public static final DranoLioFragment.DranoLioFactory Companion = new DranoLioFragment.DranoLioFactory((DefaultConstructorMarker) null);
    public final String screenTag;
    /**
     * Set only by DranoLioFactory.create; a fragment built through the no-argument constructor
     * alone keeps null callbacks, which leaves the button disabled and ignores submits.
     */
    public DranoLioFragment.DranoLioCallbacks callbacks;
    public final Lazy<String> title;
    public final DranoLioFragment viewContract;

    public DranoLioFragment() {
        final class TitleProvider extends Lambda<String> implements Function0<String> {
            TitleProvider() {
                super(0);
            }

            @Override
            public String invoke() {
                return DranoLioFragment.this.getString(R.string.join_tab_screen_title);
            }
        }
        final Function0<String> titleProvider = new TitleProvider();
        // Lazy because getString needs the fragment attached to a context, which the constructor
        // does not have yet.
        this.title = LazyKt.lazy(titleProvider);
        this.viewContract = this;
        this.screenTag = "fragDranoLio";
    }


    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentDranoLioBinding> getBindingInflater() {
        return DranoLioFragment.DranoLioBindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenTag;
    }

    @Override
    public String getTitleKey() {
        return (String) this.title.getValue();
    }

    @Override
    public void setupViews() {
        final FragmentDranoLioBinding ui = getBinding();
        getUiDecorator().applySurfaceBackground(ui.scrollView);
        getUiDecorator().applyEditTextStyle(ui.pinEt);
        getUiDecorator().applyAltFabStyle(ui.doneBtn);
        getUiDecorator().applyTextColors(ui.dranoLioCopy1Tv);
        getUiDecorator().applyTextColors(ui.dranoLioCopy2Tv);
        TextView pinText = ui.pinEt;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which returns the dimension
        // already converted to pixels.
        pinText.setTextSize(0, this.getResources().getDimension(R.dimen.text_huge));
        ui.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DranoLioFragment.DranoLioCallbacks currentCallbacks = DranoLioFragment.this.callbacks;
                if (currentCallbacks != null) {
                    Editable text = ui.pinEt.getText();
                    // A null Editable is submitted as an empty string.
                    String pin = text != null ? text.toString() : "";
                    currentCallbacks.onTextSubmitted(pin);
                }
            }
        });
        View doneButton = ui.doneBtn;
        // Sets the starting enabled state from the current text before any change event fires;
        // without callbacks the button stays disabled.
        boolean enabled = false;
        DranoLioFragment.DranoLioCallbacks currentCallbacks = this.callbacks;
        if (currentCallbacks != null) {
            Editable text = ui.pinEt.getText();
            enabled = currentCallbacks.validate(text != null ? text.toString() : "");
        }
        doneButton.setEnabled(enabled);

        // Submits the entered pin when the keyboard's done action is pressed.
        final class PinSubmitListener extends Lambda<Unit> implements Function0<Unit> {
            PinSubmitListener() {
                super(0);
            }

            @Override
            public Unit invoke() {
                this.submitPin();
                return Unit.INSTANCE;
            }

            public final void submitPin() {
                DranoLioFragment.DranoLioCallbacks submitCallbacks = DranoLioFragment.this.callbacks;
                if (submitCallbacks != null) {
                    Editable text = ui.pinEt.getText();
                    String pin = text != null ? text.toString() : "";
                    submitCallbacks.onTextSubmitted(pin);
                }
            }
        }


        // The button can only be clicked while enabled, but the keyboard path submits without
        // calling validate first.
        ViewUtilsKt.setOnDoneListener(ui.pinEt, new PinSubmitListener());

        // Re-validates on each text change so the button's enabled state follows the current text.
        ViewUtilsKt.addTextChangeListener(ui.pinEt, new PinTextWatcher(ui, this));
    }

    @Override
    public DranoLioFragment getViewContract() {
        return viewContract;
    }

    public interface DranoLioCallbacks {
        boolean validate(String text);

        void onTextSubmitted(String text);
    }

    public static final class DranoLioFactory {

        public DranoLioFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public DranoLioFactory() {
        }

        /**
         * Throws on null callbacks, then attaches them to a new fragment.
         */
        public final DranoLioFragment create(DranoLioFragment.DranoLioCallbacks callbacks) {
            Intrinsics.checkNotNullParameter(callbacks, "callbacks");
            DranoLioFragment jt = new DranoLioFragment();
            jt.callbacks = callbacks;
            return jt;
        }
    }

    // Enables the done button only while the entered text passes validation.
    public static final class PinTextWatcher extends Lambda implements Function1 {

        public final FragmentDranoLioBinding binding;
        public final DranoLioFragment fragment;

        public PinTextWatcher(FragmentDranoLioBinding binding, DranoLioFragment fragment) {
            super(1);
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object t1) {
            // Untyped entry point: it casts the argument to String, then returns Unit as a Kotlin
            // function must.
            invoke((String) t1);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            View doneButton = this.binding.doneBtn;
            DranoLioFragment.DranoLioCallbacks currentCallbacks = fragment.callbacks;
            // Null callbacks always disable the button, whatever the text.
            doneButton.setEnabled(currentCallbacks != null ? currentCallbacks.validate(it) : false);
        }
    }

    /**
     * Single shared function reference to FragmentDranoLioBinding.inflate, returned by
     * getBindingInflater.
     */
    public static final class DranoLioBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final DranoLioFragment.DranoLioBindingInflater INSTANCE;

        public DranoLioBindingInflater() {
            // Arity 3 and the JVM signature describe
            // FragmentDranoLioBinding.inflate(LayoutInflater, ViewGroup, boolean) to Kotlin
            // reflection.
            super(3, FragmentDranoLioBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentDranoLioBinding;", 0);
        }

        static {
            INSTANCE = new DranoLioFragment.DranoLioBindingInflater();
        }

        public final FragmentDranoLioBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return FragmentDranoLioBinding.inflate(p0, p1, p2);
        }

        @Override
        public Object invoke(Object var1, Object var2, Object var3) {
            // Unboxes the untyped arguments; the third must be a non-null Boolean or the cast or
            // the unboxing throws.
            return this.inflate((LayoutInflater) var1, (ViewGroup) var2, (Boolean) var3);
        }
    }

}
