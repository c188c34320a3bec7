/*
 * View contract for presenters that report failures as message strings.
 */
package app.locationdetails;

import app.base3.MvpView;

public interface ErrorView extends MvpView {
    void showError(String errorMessage);
}
