package app.main.dob_enrollment;

import an.f_2;
import an.i0_2;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Presenter contract for DOB enrollment: a date stream, an availability flag and reload.
 */
public abstract class PickupPresenter extends BasePresenter<PickupView> {

    public abstract i0_2<Date> observeDate();

    public abstract f_2<Boolean> observeAvailable();

    public abstract void setDate(Date date);

    public abstract void reload();
}
