package app.ui.stamping;

import android.graphics.PointF;

import com.dorvono.peppersdk.model.awards.Award;

import io.reactivex.q_2;

import java.util.List;

import app.base3.BasePresenter;

/**
 * Contract for the stamping screen: commands sent from the view, plus streams of award, mode,
 * loading and button state that the view observes.
 */
public abstract class StampingPresenter extends BasePresenter<StampingView> {
    public abstract void selectAwardNoop(Award award);
    public abstract void stamp(List<? extends PointF> paths);
    public abstract void reportPointsChange(int points);
    public abstract void toggleMode();
    public abstract void showHelp();
    public abstract q_2<Award> getAwardSubject();
    public abstract q_2<StampingMode> getStampingModeSubject();
    public abstract q_2<Boolean> getLoadingSubject();
    public abstract q_2<Boolean> getActionEnabledSubject();
    public abstract q_2<Boolean> getEarnAvailableSubject();
    public abstract q_2<Boolean> getCanBurnObservable();
}
