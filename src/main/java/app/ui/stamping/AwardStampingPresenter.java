package app.ui.stamping;

import android.graphics.PointF;

import com.google.gson.Gson;
import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse;

import app.api.service.PepperApiRepository;
import app.api.service.StorageHelper;
import app.core.AnalyticsTracker;
import app.core.VibrationHelper;
import app.util2.AwardTextFormatter;

import io.reactivex.q_2;
import io.reactivex.subjects.a_2;
import io.reactivex.subjects.d_2;
import io.reactivex.x_2;

import java.util.List;

/**
 * Turns a drawn stamp into an earn or redeem request, then republishes the award with the updated
 * points.
 */
public final class AwardStampingPresenter extends StampingPresenter {

    public final VibrationHelper vibrationManager;
    public final StampEncryptionProvider stampEncryptionProvider;
    public final PepperApiRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final zi.a_2<Gson> gsonProvider;

    public final a_2<Award> awardSubject = a_2.W0();
    public final d_2<Boolean> loadingSubject = d_2.W0();
    public final a_2<StampingMode> stampingModeSubject = a_2.X0(StampingMode.EARN);
    /**
     * Emits, for each published award, whether it has stamps available to burn.
     */
    public final q_2<Boolean> canBurnObservable = getAwardSubject().m0(this::hasBurnablePoints);
    public final a_2<Boolean> earnAvailableSubject = a_2.X0(false);
    public final a_2<Boolean> actionEnabledSubject = a_2.X0(false);
    public final d_2<StampingMode> stampedModeSubject = d_2.W0();

    public AwardStampingPresenter(
            VibrationHelper vibrationManager,
            StampEncryptionProvider stampEncryptionProvider,
            PepperApiRepository sdkHelper,
            StorageHelper storageHelper,
            zi.a_2<Gson> gsonProvider
    ) {
        this.vibrationManager = vibrationManager;
        this.stampEncryptionProvider = stampEncryptionProvider;
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.gsonProvider = gsonProvider;

        addDisposable(getStampingModeSubject()
                .subscribe(mode -> {
                    // The earn hint shows only until burn mode is first entered; entering burn
                    // stores it as shown, so this branch runs at most once.
                    if (mode == StampingMode.EARN && !storageHelper.isPhysicalBurningShowed()) {
                        getEarnAvailableSubject().onNext(true);
                    } else if (mode == StampingMode.BURN && !storageHelper.isPhysicalBurningShowed()) {
                        getEarnAvailableSubject().onNext(false);
                        storageHelper.setPhysicalBurningShowed(true);
                    }

                    // The action stays enabled in a mode until a stamp has been stored as done for
                    // that mode.
                    if (mode == StampingMode.EARN) {
                        getActionEnabledSubject().onNext(!storageHelper.isPhysicalEarningStamped());
                    } else if (mode == StampingMode.BURN) {
                        getActionEnabledSubject().onNext(!storageHelper.isPhysicalBurningStamped());
                    }
                }, e -> {}));

        // Logs a screen-opened event for each award and mode pairing, so changing either one logs
        // again.
        addDisposable(q_2.k(
                getAwardSubject(), getStampingModeSubject(), (t, u) -> yj.s_2.a(t.getId(), u.name())
        ).subscribe(pair -> AnalyticsTracker.instance.trackPhysicalStampScreenOpened((String) pair.a(), (String) pair.b()), e -> {}));

        // Marks a mode as stamped only while it is still the current mode
        addDisposable(q_2.k(
                getStampingModeSubject(),
                stampedModeSubject,
                yj.s_2::a

        ).O(pair -> (StampingMode) pair.a() == (StampingMode) pair.b()
        ).m0(pair -> (StampingMode) pair.b()
        ).subscribe(mode -> {

            // HELP matches neither branch, so nothing is stored for it.
            if (mode == StampingMode.BURN) {

                storageHelper.setPhysicalBurningStamped(true);
            } else if (mode == StampingMode.EARN) {

                storageHelper.setPhysicalEarningStamped(true);
            }

        }, Throwable::printStackTrace));
    }

    @Override
    public void onInit() {
        // Started here and disposed in release, so the provider lives exactly as long as the
        // presenter.
        stampEncryptionProvider.start();
    }

    @Override
    public void release() {
        super.release();
        stampEncryptionProvider.dispose();
    }

    /**
     * Falls back to EARN when burn mode is active but the current award has no stamps left, for
     * example after the last stamp was redeemed.
     */
    public final void resetModeIfNotBurnable() {
        StampingMode currentStampingMode = getStampingModeSubject().Y0();
        if (currentStampingMode == null) return;

        Award currentAward = getAwardSubject().Y0();
        if (currentAward == null) return;

        if (currentStampingMode == StampingMode.BURN && !hasBurnablePoints(currentAward)) {
            getStampingModeSubject().onNext(StampingMode.EARN);
        }
    }

    public final boolean hasBurnablePoints(Award award) {
        // Zero or negative available stamps means nothing can be burned.
        return AwardTextFormatter.INSTANCE.getAvailableStamps(award) > 0;
    }

    public final void publishAward(Award award) {
        getAwardSubject().onNext(award);
        // Must run after the award is published, so the check sees the new points.
        resetModeIfNotBurnable();
    }

    @Override
    public void selectAwardNoop(Award award) {
        getAwardSubject().onNext(award);
    }

    @Override
    public void reportPointsChange(int remainingPoints) {
        Award award = getAwardSubject().Y0();
        if (award == null) return;
        AnalyticsTracker.instance.trackPhysicalStampNotEnoughPoints(award.getId(), remainingPoints);
    }

    @Override
    public void stamp(List<? extends PointF> paths) {
        Award award = getAwardSubject().Y0();
        if (award == null) return;

        StampingMode stampingMode = getStampingModeSubject().Y0();
        if (stampingMode == null) return;

        // Rejects a burn with no stamps before any vibration, analytics or network call.
        if (stampingMode == StampingMode.BURN && !hasBurnablePoints(award)) return;

        // Emitted before the request finishes, so a mode is marked stamped even if the request
        // later fails, as long as the mode has not changed.
        stampedModeSubject.onNext(stampingMode);
        AnalyticsTracker.instance.trackPhysicalStampCaptured(award.getId());
        // Captured before the request so the result can be compared with it; for example, 3 before
        // and 2 after gives pointsChanged true.
        int stampsAvailable = AwardTextFormatter.INSTANCE.getAvailableStamps(award);
        vibrationManager.vibrate(500L);
        addDisposable(stampEncryptionProvider.getEncryptedStamp(paths)
                .q(encodedStamp -> {
                    switch (stampingMode) {
                        case EARN: return sdkHelper.rewardStampCard(encodedStamp, award.getId(), award.getRedemptionStep(), null)
                                .n(response -> AnalyticsTracker.instance.trackPhysicalStampAwardEarnSuccess(award.getId()))
                                .l(toast -> AnalyticsTracker.instance.trackPhysicalStampAwardEarnError(award.getId(), toast.getMessage()))
                                .x(ApplyStampCardEffectResponse::getAward);
                        case BURN: return sdkHelper.redeemStampCard(encodedStamp, award.getId(), AwardTextFormatter.INSTANCE.getStampRedemption(award), null)
                                .n(response -> AnalyticsTracker.instance.trackPhysicalStampAwardRedeemSuccess(award.getId()))
                                .l(toast -> AnalyticsTracker.instance.trackPhysicalStampAwardRedeemError(award.getId(), toast.getMessage()))
                                .x(ApplyStampCardEffectResponse::getAward);
                        default:
                        // HELP ends up here and is reported through the error handler below.
                        return x_2.o(new IllegalArgumentException("Unsupported mode"));
                    }
                })
                .y(io.reactivex.schedulers.a_2.a())
                .O(getAwardSubject().L0(1L).y0(), (stampedAward, originalAward) -> {
                    // Copies the original award and applies the points from the stamping result
                    String json = gsonProvider.get().toJson(originalAward);
                    // The JSON round trip builds a separate object, so the award already held by
                    // the subject is not changed by applyPointsChange.
                    Award copy = gsonProvider.get().fromJson(json, Award.class);

                    // Only the points come from the response; every other field keeps the value of
                    // the locally held award.
                    copy.applyPointsChange(stampedAward.getPoints());
                    return copy;
                })
                .y(io.reactivex.android.schedulers.a_2.a())
                .n(this::publishAward)
                .m(d -> getLoadingSubject().onNext(true))
                .k(() -> getLoadingSubject().onNext(false))
                .subscribe(stampedAward -> {
                            boolean pointsChanged = stampsAvailable != AwardTextFormatter.INSTANCE.getAvailableStamps(stampedAward);
                            whenAttached(view -> {
                                ((StampingView) view).showStampedMode(stampingMode, pointsChanged);
                                return yj.v_2.a;
                            });
                        },
                        throwable -> whenAttached(StampErrorAction.instance)));
    }

    @Override
    public void showHelp() {
        // Emits only when the mode actually changes to HELP, so mode subscribers do not fire again
        // for the same mode.
        if (getStampingModeSubject().Y0() != StampingMode.HELP) getStampingModeSubject().onNext(StampingMode.HELP);
    }

    @Override
    public void toggleMode() {
        StampingMode mode = getStampingModeSubject().Y0();
        if (mode == null) return;

        switch (mode) {
            case EARN:
                Award award = getAwardSubject().Y0();
                // Burn is entered only with an award that has stamps; otherwise the mode stays
                // EARN.
                if (award != null && hasBurnablePoints(award)) getStampingModeSubject().onNext(StampingMode.BURN);
                break;
            case BURN:
            case HELP:
                getStampingModeSubject().onNext(StampingMode.EARN);
                break;
        }
    }

    @Override
    public a_2<Award> getAwardSubject() {
        return awardSubject;
    }

    @Override
    public a_2<StampingMode> getStampingModeSubject() {
        return stampingModeSubject;
    }

    @Override
    public d_2<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    @Override
    public a_2<Boolean> getActionEnabledSubject() {
        return actionEnabledSubject;
    }

    @Override
    public a_2<Boolean> getEarnAvailableSubject() {
        return earnAvailableSubject;
    }

    @Override
    public q_2<Boolean> getCanBurnObservable() {
        return canBurnObservable;
    }

    /**
     * Single shared handler that shows the stamp error on the attached view.
     */
    private static class StampErrorAction implements jk.l_2 {
        private static final StampErrorAction instance = new StampErrorAction();

        @Override
        public Object invoke(Object view) {
            ((StampingView) view).showStampError();
            return yj.v_2.a;
        }
    }
}
