package about;

import app.base3.BasePresenter;

/**
 * The about screen's presenter: each link of the screen asks the view for its page, and taps on
 * the version count towards the hidden debug-dialog handling of {@link #countVersionTap()}.
 */
public abstract class AboutPresenter extends BasePresenter<RetryView> {

    public abstract void showFaq();

    public abstract void sendFeedbackEmail();

    public abstract void showWebsite();

    public abstract void showTerms();

    public abstract void showPrivacyPolicy();

    public abstract void countVersionTap();

    public void onFaqClicked() {
        showFaq();
    }

    public void onGetInTouchClicked() {
        sendFeedbackEmail();
    }

    public void onCopyrightClicked() {
        showWebsite();
    }

    public void onTermsClicked() {
        showTerms();
    }

    public void onPrivacyClicked() {
        showPrivacyPolicy();
    }

    public void onVersionClicked() {
        countVersionTap();
    }
}
