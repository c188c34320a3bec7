package addaccount;

import app.base3.MvpView;

public interface AddAccountView extends MvpView {
    /**
     * showCredentialAdded follows a successful activation. showError receives the throwable's message,
     * which may be null.
     */
    void showCredentialAdded();

    void showError(String message);
}
