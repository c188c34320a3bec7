/*
 * View contract implemented by RewardDetailsDialogFragment for donation thanks and error messages.
 */
package app.reward;

import com.dorvono.peppersdk.model.causes.Cause;

import app.base3.MvpView;

public interface RewardDetailsView extends MvpView {
    void showDonateThanks(Cause cause);
    void showError(String message);
}
