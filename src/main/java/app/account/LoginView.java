package app.account;

import com.dorvono.peppersdk.model.users.LoginProviders;

import java.util.Date;

import app.base3.MvpView;

/**
 * Implemented by the screen that LoginPresenter drives. Email and password errors are reported
 * separately.
 */
public interface LoginView extends MvpView {

    void showUpdateSuccess();

    void showMessage(String message);

    void showOpenTabDeleteError();

    void showEmailError(String emailError);

    void showPasswordError(String passwordError);

    void showDeleteConfirmation(LoginProviders loginProvider);

    void showBirthdateConfirmation(Date date);
}
