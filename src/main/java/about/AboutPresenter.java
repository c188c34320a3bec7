package about;

import app.base3.BasePresenter;

/**
 * The about screen's presenter: each link of the screen asks the view for its page, and taps on
 * the version count towards the hidden retry handling of {@link #scheduleRetry()}.
 */
public abstract class AboutPresenter extends BasePresenter<RetryView> {

    public abstract void showLoading();

    public abstract void showOffline();

    public abstract void showMaintenance();

    public abstract void showUpdate();

    public abstract void showLogin();

    public abstract void scheduleRetry();

    public void onFaqClicked() {
        showLoading();
    }

    public void onGetInTouchClicked() {
        showOffline();
    }

    public void onCopyrightClicked() {
        showMaintenance();
    }

    public void onTermsClicked() {
        showUpdate();
    }

    public void onPrivacyClicked() {
        showLogin();
    }

    public void onVersionClicked() {
        scheduleRetry();
    }
}
