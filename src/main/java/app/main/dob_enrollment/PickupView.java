/*
 * View callbacks for opening a date picker and showing an error message.
 */
package app.main.dob_enrollment;

import app.base3.MvpView;

public interface PickupView extends MvpView {

    void showDatePicker();

    void showError(String message);


}
