package app.main.dob_enrollment;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Presenter contract for DOB enrollment: a date stream, an availability flag and reload.
 */
public abstract class PickupPresenter extends BasePresenter<PickupView> {

    public abstract StateFlow<Date> observeDate();

    public abstract Flow<Boolean> observeAvailable();

    public abstract void setDate(Date date);

    public abstract void reload();
}
