/*
 * Date-of-birth step contract: a validity test for picker values and a handler for the chosen
 * date.
 */
package app.dob;

import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class DobPresenter extends BasePresenter<MvpView> {
    public abstract void onDateSelected(int dayOfMonth, int month, int year);

    public abstract boolean isValidDate(int dayOfMonth, int month, int year);
}
