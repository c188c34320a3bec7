package app.activation;

import app.base3.MvpView;

/**
 * View for activation screen.
 *
 */
public interface ActivationView extends MvpView {

    /** Notify the view that the entered code is invalid. */
    void showInvalidCode();


}
