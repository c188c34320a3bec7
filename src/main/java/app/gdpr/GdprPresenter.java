/*
 * Abstract presenter that sends the two GDPR consent flags on behalf of a GdprView.
 */
package app.gdpr;

import app.base3.BasePresenter;

public abstract class GdprPresenter extends BasePresenter<GdprView> {
    public abstract void updateUserDetails(boolean hasAgreedToShareData, boolean hasAgreedToReceiveMarketing);

}
