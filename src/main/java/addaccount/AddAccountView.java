package addaccount;

import app.base3.MvpView;

public interface AddAccountView extends MvpView {
    /**
     * enableResend follows a successful activation. showError receives the throwable's message,
     * which may be null.
     */
    void enableResend();

    void showError(String message);
}
