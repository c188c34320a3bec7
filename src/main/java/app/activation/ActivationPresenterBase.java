package app.activation;

import androidx.annotation.NonNull;

import app.base3.BasePresenter;

/**
 * Presenter for activation screen.
 *
 */
public abstract class ActivationPresenterBase extends BasePresenter<ActivationView> {

    /**
     * Process an entered activation code.
     *
     * @param activationCode The entered activation code.
     */
    public abstract void activate(@NonNull String activationCode);

}
