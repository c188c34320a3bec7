/*
 * Abstract presenter the dialog drives: setAward takes the award read in onCreate, the three
 * subjects feed the subscriptions made in setupViews, the click methods receive button taps, and
 * getCause supplies the cause for the donation confirmation, where null skips redrawing.
 */
package app.reward;

import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.causes.Cause;

import app.base3.BasePresenter;

import io.reactivex.subjects.Subject;

public abstract class RewardDetailsPresenter extends BasePresenter<RewardDetailsView> {
    abstract public void setAward(Award award);

    abstract public Subject<ScreenMode> screenModeStream();

    abstract public Subject<Award> awardStream();

    abstract public Subject<Boolean> loadingStateStream();

    abstract public void onDonateClick();

    abstract public void onTermsClick();

    abstract public void onTermsOkClick();

    abstract public void onDonateConfirmClick(Cause cause );

    abstract public void onDonateCancelClick();

    abstract public Cause getCause();


}
