/*
 * Uses a plain list as a presenter's view, so each action that reaches the view leaves one string
 * in it, in the order it ran. One test checks which view actions wait for an attached view and
 * which are dropped. The other checks that release disposes added subscriptions.
 */
package app.base3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** Presenter rules: view actions wait for a view or are dropped, subscriptions end on release. */
public class BasePresenterTest {

    /**
     * An empty subclass is enough, since only the inherited behaviour is tested.
     */
    static class Presenter extends BasePresenter<List<String>> {
    }

    @Test
    public void whenAttachedWaitsForTheViewAndRunOnViewDoesNot() {
        Presenter presenter = new Presenter();
        // Run before any view is attached, this action is lost, not queued.
        presenter.runOnView(view -> { view.add("dropped"); return Unit.INSTANCE; });
        presenter.whenAttached(view -> { view.add("queued"); return Unit.INSTANCE; });
        presenter.runWhenReady(view -> view.add("ready"));
        List<String> view = new ArrayList<>();
        presenter.onAttach(view);
        // With the view attached, withView runs at once, after the queued actions.
        presenter.withView(v -> v.add("now"));
        // The queued actions run on attach in the order they were added, before anything called
        // afterwards.
        assertEquals(List.of("queued", "ready", "now"), view);
    }

    @Test
    public void releaseDisposesSubscriptions() {
        Presenter presenter = new Presenter();
        // Disposables.empty starts not disposed, so the assertion can only pass through release.
        Disposable disposable = Disposables.empty();
        presenter.addDisposable(disposable);
        presenter.release();
        assertTrue(disposable.isDisposed());
    }
}
