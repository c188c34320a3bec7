/*
 * Validates picked birth dates through SignUpValidator and, for a valid one, passes the string
 * DateFormatter.formatIsoDate builds from it to the parent sign-up presenter.
 */
package app.dob;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.core.SignUpValidator;
import signup.SignUpPresenter;
import app.util2.DateFormatter;

public final class DobPresenterImpl extends DobPresenter {
    public final SignUpValidator validationManager;
    public final SignUpPresenter parentPresenter;

    public DobPresenterImpl(SignUpValidator signUpValidationManager, SignUpPresenter parentPresenter) {
        Intrinsics.checkNotNullParameter(signUpValidationManager, "signUpValidationManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
        this.validationManager = signUpValidationManager;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void onDateSelected(int dayOfMonth, int month, int year) {
        // Invalid dates are dropped silently, and the parent presenter is not called.
        if (isValidDate(dayOfMonth, month, year)) {
            Calendar calendar = Calendar.getInstance();
            // Month is zero-based as it comes from DatePicker, so 0 is January; the time-of-day
            // fields keep the current values from getInstance.
            calendar.set(year, month, dayOfMonth);
            Date date = new Date();
            date.setTime(calendar.getTimeInMillis());
            this.parentPresenter.setDateOfBirth(DateFormatter.instance.formatIsoDate(date));
        }
    }

    @Override
    public boolean isValidDate(int dayOfMonth, int month, int year) {
        return validationManager.isBirthDateValid(dayOfMonth, month, year);
    }
}
