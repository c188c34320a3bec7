/*
 * Drives the presenter directly against a recording view that logs one tag per view call, so each
 * test checks which calls the presenter makes and in what order, with no screen involved. The
 * presenter is attached to the view before any click handler runs.
 */
package about;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Each about link opens its own page; the sixth version tap in a row opens the debug dialog. */
public class AboutLinksTest {

    @Test
    public void eachLinkAsksTheViewForItsPage() {
        RecordingView view = new RecordingView();
        ScreenRetryPresenter presenter = new ScreenRetryPresenter();
        presenter.onAttach(view);
        presenter.onFaqClicked();
        presenter.onGetInTouchClicked();
        presenter.onCopyrightClicked();
        presenter.onTermsClicked();
        presenter.onPrivacyClicked();
        // The five taps in this order must yield exactly these five tags in the same order, so an
        // extra, missing or reordered view call fails the list equality.
        assertEquals(Arrays.asList("faq", "email", "website", "terms", "privacy"), view.calls);
    }

    @Test
    public void onlyTheSixthVersionTapInARowOpensTheDebugDialog() {
        RecordingView view = new RecordingView();
        ScreenRetryPresenter presenter = new ScreenRetryPresenter();
        presenter.onAttach(view);
        for (int i = 0; i < 5; i++) {
            presenter.onVersionClicked();
        }
        // After five taps in a row the view has not been told anything yet.
        assertEquals(0, view.calls.size());
        presenter.onVersionClicked();
        assertEquals(Arrays.asList("debug"), view.calls);
        // A seventh tap adds no second tag, so the dialog opens at the sixth tap and is not opened
        // again by the next one.
        presenter.onVersionClicked();
        assertEquals(1, view.calls.size());
        presenter.release();
    }

    /**
     * Records each view call as a short tag in call order, and the assertions read the list
     * directly.
     */
    static final class RecordingView implements RetryView {
        final List<String> calls = new ArrayList<>();

        @Override public void showDebugConfirmation() { calls.add("debug"); }
        @Override public void showFaq() { calls.add("faq"); }
        @Override public void sendFeedbackEmail() { calls.add("email"); }
        @Override public void showWebsite() { calls.add("website"); }
        @Override public void showTerms() { calls.add("terms"); }
        @Override public void showPrivacyPolicy() { calls.add("privacy"); }
    }
}
