/*
 * Concrete presenter that adds no behaviour to BasePresenter.
 */
package app.fragments;

public final class DefaultPresenter extends BasePresenter {
}
