package app.activation;

import androidx.annotation.NonNull;

import signup.SignUpPresenter;

import kotlin.text.StringsKt;

/**
 * Presenter for activation screen.
 * <p>
 * Validates entered activation code before forwarding activation to the parent presenter.
 *
 */
public final class ActivationCodePresenter extends ActivationPresenterBase {

    @NonNull
    public final SignUpPresenter parentPresenter;

    public ActivationCodePresenter(@NonNull SignUpPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void activate(@NonNull String activationCode) {
        // Blank means empty or whitespace-only, and such codes never reach the parent presenter.
        if (StringsKt.isBlank(activationCode)) {
            // Show view error indication for invalid code.
            whenAttached(ShowInvalidCodeAction.instance);
            return;
        }

        // Only non-blank codes get here, and they are forwarded as entered, without trimming.
        parentPresenter.activate(activationCode);
    }

}
