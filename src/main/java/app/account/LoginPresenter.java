package app.account;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;

import com.dorvono.peppersdk.model.users.User;

import events.Events;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Abstract contract over LoginView. Subclasses supply every behaviour, and the query methods
 * return Flow wrappers rather than plain values.
 */
public abstract class LoginPresenter extends BasePresenter<LoginView> {

    /** The scope of the presenter's coroutines; they are cancelled when the presenter is released. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public void release() {
        super.release();
        CoroutineScopeKt.cancel(scope, null);
    }


    public abstract void setFirstName(String firstName);

    public abstract void setLastName(String lastName);

    public abstract void onDeleteAccountClicked();

    public abstract void deleteAccount();

    public abstract void onBirthdayConfirmed();

    public abstract void onSaveClicked();

    public abstract void setBirthdate(Date date);

    public abstract Flow<Boolean> isDetailsChanged();

    public abstract Flow<Boolean> isBirthdateEditable();

    public abstract void onUserChanged(Events.UserEvent userEvent);

    public abstract Flow<User> getUser();

    public abstract void addSecondaryCredential();

    public abstract Flow<Boolean> isSecondaryCredentialsEnabled();

    public abstract Flow<Date> observeBirthdate();

    public abstract Flow<Boolean> isSecondaryCredentialVerified();

    public abstract Flow<Boolean> isNamesFilled();
}
