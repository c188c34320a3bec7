package app.auth.google_sso_conf;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Presenter contract for the delivery screen. Flags are exposed as streams; changes go through the
 * setters and submit.
 */
public abstract class DeliveryPresenter extends BasePresenter<DeliveryView> {

    /** The scope of the presenter's coroutines; the presenter cancels it when it is released. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public abstract Flow<Boolean> observeAgeRequestEnabled();

    public abstract Flow<Boolean> observeCanSubmit();

    public abstract Flow<Boolean> observeReferralEnabled();
    /**
     * The date uses a different stream type from the three boolean flags above.
     */
    public abstract StateFlow<Date> observeDate();

    public abstract void setDate(Date date);

    public abstract void submit();

    public abstract void setReferralCode(String referralCode);

    public abstract void setAgreedToMarketing(boolean agreedToMarketing);
}
