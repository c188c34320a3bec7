package app.base3;

/**
 * Marker for the view side of a presenter: the fragments, dialogs and activities that a
 * {@link BasePresenter} drives implement their screen's view interface, which extends this one.
 */
public interface MvpView {
}
