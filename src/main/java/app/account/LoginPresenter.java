package app.account;

import an.f_2;

import com.dorvono.peppersdk.model.users.User;

import events.Events;

import java.util.Date;

import app.base3.BasePresenter;

/**
 * Abstract contract over LoginView. Subclasses supply every behaviour, and the query methods
 * return f_2 wrappers rather than plain values.
 */
public abstract class LoginPresenter extends BasePresenter<LoginView> {

    public abstract void setEmail(String email);

    public abstract void setAuthToken(String accessToken);

    public abstract void onLoginStop();

    public abstract void onLoginRetry();

    public abstract void onLoginStart();

    public abstract void logout();

    public abstract void setLastSyncDate(Date date);

    public abstract f_2<Boolean> observeLoginState();

    public abstract f_2<Boolean> isAutoLoginEnabled();

    public abstract void setLoginProvider(Events.UserEvent userEvent);

    public abstract f_2<User> getUser();

    public abstract void clearCache();

    public abstract f_2<Boolean> isBiometricEnabled();

    public abstract f_2<Date> observeLastSync();

    public abstract f_2<Boolean> isNotificationsEnabled();

    public abstract f_2<Boolean> isTermsAccepted();
}
