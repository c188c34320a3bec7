/*
 * Presenter base for these fragments, with the view type fixed to Object.
 */
package app.fragments;

public abstract class BasePresenter extends app.base3.BasePresenter<Object> {
}
