/*
 * Declares the presenter contract for redeeming a referral code shown through a ClaimView.
 */
package referral.claim;

import app.base3.BasePresenter;

public abstract class ClaimPresenter extends BasePresenter<ClaimView> {

    public abstract void claim(String code);

}
