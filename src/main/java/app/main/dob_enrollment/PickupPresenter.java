/*
 * Presenter contract exposing the chosen date as a StateFlow and availability as a Flow, with
 * setDate and reload to change them.
 */
package app.main.dob_enrollment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.Date;

import app.base3.BasePresenter;

public abstract class PickupPresenter extends BasePresenter<PickupView> {

    /** The scope of the presenter's coroutines; they are cancelled when the presenter is released. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public void release() {
        super.release();
        // Runs after the base release. Cancelling with a null cause stops every coroutine launched
        // in scope, and anything launched in it afterwards is cancelled at once.
        CoroutineScopeKt.cancel(scope, null);
    }


    public abstract StateFlow<Date> observeDate();

    public abstract Flow<Boolean> observeAvailable();

    public abstract void setDate(Date date);

    public abstract void reload();
}
