package app.account;

import com.dorvono.peppersdk.model.users.LoginProviders;

import java.util.Date;

import app.base3.MvpView;

/**
 * Implemented by the screen that LoginPresenter drives. Account-deletion and user-fetch errors are
 * reported separately.
 */
public interface LoginView extends MvpView {

    void showUpdateSuccess();

    void showMessage(String message);

    void showOpenTabDeleteError();

    void showAccountDeleteError(String message);

    void showUserFetchError(String message);

    void showDeleteConfirmation(LoginProviders loginProvider);

    void showBirthdateConfirmation(Date date);
}
