/*
 * View contract that the referral screen implements; it adds nothing to MvpView.
 */
package referral.ui;

import app.base3.MvpView;

public interface ReferralView extends MvpView {
}
