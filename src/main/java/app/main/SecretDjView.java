/*
 * View contract the DJ presenter drives: status and error prompts, a free-text message that may be
 * null, and the launch call that takes the built credentials, venue profile and theme settings.
 */
package app.main;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;

import app.base3.MvpView;

public interface SecretDjView extends MvpView {
    void showTopUpTimeout();

    void showLayoutUpdateError();

    void showNoLocations();

    void showLoading();

    void showConsentPrompt();

    void showTopUpDialog();

    void showMessage(String message);

    void launchSecretDjApp(SecretDjCredentials credentials, Profile profile, UiSettings settings);
}
