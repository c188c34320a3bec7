/*
 * Presenter contract for the referral screen: it supplies one referral code asynchronously.
 */
package referral.ui;

import app.base3.BasePresenter;

import io.reactivex.Single;

abstract public class ReferralCodePresenter extends BasePresenter<ReferralView> {
    public abstract Single<Integer> loadReferralCode();
}
