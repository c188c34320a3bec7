/*
 * Date-of-birth sign-up screen: it inflates its layout through BindingInflater, styles and wires a
 * date picker and a continue button in setupViews, and leaves all date logic to the DobPresenter
 * from its base class. Each picker change asks the presenter whether the current date is valid and
 * enables the button to match, and a click hands the picker's day, month and year to
 * onDateSelected. Views are read through getBinding() at each call instead of being held in
 * fields.
 */
package app.dob;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.base3.MvpView;
import app.databinding.EnterDobBinding;

import com.theporter.app.R;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EnterDobFragment extends HiltBaseFragment<MvpView, DobPresenter, EnterDobBinding> implements MvpView {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final EnterDobFragment create() {
            return new EnterDobFragment();
        }
    }

    public final String screenTag = "EnterDOBFragment";
    /**
     * The title string is resolved on the first getTitleKey call and then cached, so that first
     * call needs the fragment attached for getString to work.
     */
    public final Lazy titleLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return EnterDobFragment.this.getString(R.string.sign_up_dob_screen_title);
        }
    });
    public final EnterDobFragment self = this;
    /**
     * Every date change recomputes the button state; the date arguments are ignored because
     * updateContinueButton rereads the picker.
     */
    public final DatePicker.OnDateChangedListener dateChangedListener = (v, y, m, d) -> onDateChanged(self,v,y,m,d);
    
    public static final void onDateChanged(EnterDobFragment this$0, DatePicker picker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateContinueButton();
    }

    public static final void onContinueClicked(EnterDobFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitDob();
    }

    @Override
    public Function3<LayoutInflater,ViewGroup,Boolean, EnterDobBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public void setupViews() {
        EnterDobBinding binding = this.getBinding();
        binding.datePickerTitle.setTextColor(this.getUiDecorator().getSettings().getBodyTextColor());
        binding.datePickerBody.setTextColor(this.getUiDecorator().getSettings().getBodyTextColor());
        this.getUiDecorator().applyButtonStyle((binding.submitButton));
        binding.submitButton.setOnClickListener(v -> onContinueClicked(self, v));
        Calendar maxDate = Calendar.getInstance();
        // Preselect the date 18 years ago; no future dates can be picked
        binding.datePicker.init(maxDate.get(1) - 18, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH), dateChangedListener);
        // The limit is fixed to the instant setupViews ran, and it does not move while the screen
        // stays open.
        binding.datePicker.setMaxDate(maxDate.getTimeInMillis());
        // Sets the button for the preselected date before any change event arrives.
        this.updateContinueButton();
    }

    public final void updateContinueButton() {
        EnterDobBinding binding = this.getBinding();
        // Passes the picker's zero-based month unchanged, the same convention DobPresenterImpl
        // hands to Calendar.set.
        binding.submitButton.setEnabled(this.getPresenter().isValidDate(binding.datePicker.getDayOfMonth(), binding.datePicker.getMonth(), binding.datePicker.getYear()));
    }

    public final void submitDob() {
        EnterDobBinding binding = this.getBinding();
        // DobPresenterImpl rechecks validity itself, so a click on an invalid date changes
        // nothing.
        this.getPresenter().onDateSelected(binding.datePicker.getDayOfMonth(), binding.datePicker.getMonth(), binding.datePicker.getYear());
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }

    @Override
    public String getTitleKey() {
        return (String) titleLazy.getValue();
    }

    @Override
    public EnterDobFragment getViewContract() {
        return self;
    }
}
