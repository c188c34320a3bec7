/*
 * Callbacks the presenter uses to show a stamp result or a stamping failure.
 */
package app.ui.stamping;

import app.base3.MvpView;

public interface StampingView extends MvpView {
    void showStampedMode(StampingMode mode, boolean pointsChanged);
    void showStampError();
}
