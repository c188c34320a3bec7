package app.auth.google_sso_conf;

import an.f_2;
import an.i0_2;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Presenter contract for the delivery screen. Flags are exposed as streams; changes go through the
 * setters, reload and showMessage.
 */
public abstract class DeliveryPresenter extends BasePresenter<DeliveryView> {

    public abstract f_2<Boolean> observeAvailable();

    public abstract f_2<Boolean> observeLoading();

    public abstract f_2<Boolean> observeError();
    /**
     * The date uses a different stream type from the three boolean flags above.
     */
    public abstract i0_2<Date> observeDate();

    public abstract void setDate(Date date);

    public abstract void reload();

    public abstract void showMessage(String message);

    public abstract void setAvailable(boolean isAvailable);
}
