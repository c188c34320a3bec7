/*
 * Contract between the stamping screen and its presenter. View actions come in through
 * selectAward, stamp, reportPointsChange, toggleMode and showHelp. Screen state goes out as
 * observable streams of the award, the mode, loading, and the action-enabled, earn-available and
 * can-burn flags; results reach a StampingView.
 */
package app.ui.stamping;

import android.graphics.PointF;

import com.dorvono.peppersdk.model.awards.Award;

import io.reactivex.Observable;

import java.util.List;

import app.base3.BasePresenter;

public abstract class StampingPresenter extends BasePresenter<StampingView> {
    public abstract void selectAward(Award award);
    public abstract void stamp(List<? extends PointF> paths);
    public abstract void reportPointsChange(int points);
    public abstract void toggleMode();
    public abstract void showHelp();
    public abstract Observable<Award> getAwardSubject();
    public abstract Observable<StampingMode> getStampingModeSubject();
    public abstract Observable<Boolean> getLoadingSubject();
    public abstract Observable<Boolean> getActionEnabledSubject();
    public abstract Observable<Boolean> getEarnAvailableSubject();
    public abstract Observable<Boolean> getCanBurnObservable();
}
