/*
 * Runs the physical stamping screen for one award. A captured stamp pattern is encrypted, sent
 * either to earn stamps or to redeem them, and the updated award is published back. Screen state
 * lives in subjects the view observes: the award, the mode (starting at EARN), loading, and the
 * earn-available and action-enabled flags, which are derived from stored flags on each mode
 * change. onInit must run before stamp so the encryption provider is started, and release disposes
 * it.
 */
package app.ui.stamping;

import android.graphics.PointF;

import com.google.gson.Gson;
import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.VibrationHelper;
import app.util2.AwardTextFormatter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.List;

public final class AwardStampingPresenter extends StampingPresenter {

    public final VibrationHelper vibrationManager;
    public final StampEncryptionProvider stampEncryptionProvider;
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final dagger.Lazy<Gson> gsonProvider;

    public final BehaviorSubject<Award> awardSubject = BehaviorSubject.create();
    public final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    public final BehaviorSubject<StampingMode> stampingModeSubject = BehaviorSubject.createDefault(StampingMode.EARN);
    /**
     * Reads awardSubject during field initialization, so it must stay declared after that field.
     * It emits true whenever the latest award has at least one available stamp.
     */
    public final Observable<Boolean> canBurnObservable = getAwardSubject().map(this::hasBurnablePoints);
    public final BehaviorSubject<Boolean> earnAvailableSubject = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> actionEnabledSubject = BehaviorSubject.createDefault(false);
    /**
     * Receives the mode of every stamp attempt that passes the guards in stamp, before the request
     * is sent.
     */
    public final PublishSubject<StampingMode> stampedModeSubject = PublishSubject.create();

    public AwardStampingPresenter(
            VibrationHelper vibrationManager,
            StampEncryptionProvider stampEncryptionProvider,
            PepperApiRepository sdkHelper,
            PepperStorageHelper storageHelper,
            dagger.Lazy<Gson> gsonProvider
    ) {
        this.vibrationManager = vibrationManager;
        this.stampEncryptionProvider = stampEncryptionProvider;
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.gsonProvider = gsonProvider;

        addDisposable(getStampingModeSubject()
                .subscribe(mode -> {
                    // The first BURN shows earn as unavailable and records this in storage. After
                    // that neither branch runs and the flag keeps its last value; HELP never
                    // changes it.
                    if (mode == StampingMode.EARN && !storageHelper.isPhysicalBurningShowed()) {
                        getEarnAvailableSubject().onNext(true);
                    } else if (mode == StampingMode.BURN && !storageHelper.isPhysicalBurningShowed()) {
                        getEarnAvailableSubject().onNext(false);
                        storageHelper.setPhysicalBurningShowed(true);
                    }

                    // The action stays enabled for a mode until that mode has been stamped once;
                    // HELP leaves the last value in place.
                    if (mode == StampingMode.EARN) {
                        getActionEnabledSubject().onNext(!storageHelper.isPhysicalEarningStamped());
                    } else if (mode == StampingMode.BURN) {
                        getActionEnabledSubject().onNext(!storageHelper.isPhysicalBurningStamped());
                    }
                }, e -> {}));

        // The mode always holds a value, so this logs a screen-opened event for every published
        // award and every mode emission, including a repeat of the same mode.
        addDisposable(Observable.combineLatest(
                getAwardSubject(), getStampingModeSubject(), (t, u) -> kotlin.TuplesKt.to(t.getId(), u.name())
        ).subscribe(pair -> AnalyticsTracker.instance.trackPhysicalStampScreenOpened((String) pair.getFirst(), (String) pair.getSecond()), e -> {}));

        // Marks a mode as stamped only while it is still the current mode
        addDisposable(Observable.combineLatest(
                getStampingModeSubject(),
                stampedModeSubject,
                kotlin.TuplesKt::to

        ).filter(pair -> (StampingMode) pair.getFirst() == (StampingMode) pair.getSecond()
        ).map(pair -> (StampingMode) pair.getSecond()
        ).subscribe(mode -> {

            // Changing back to a mode that was already stamped re-emits the pair, which only
            // writes the same true flag again.
            if (mode == StampingMode.BURN) {

                storageHelper.setPhysicalBurningStamped(true);
            } else if (mode == StampingMode.EARN) {

                storageHelper.setPhysicalEarningStamped(true);
            }

        }, Throwable::printStackTrace));
    }

    @Override
    public void onInit() {
        stampEncryptionProvider.start();
    }

    @Override
    public void release() {
        super.release();
        stampEncryptionProvider.dispose();
    }

    public final void resetModeIfNotBurnable() {
        StampingMode currentStampingMode = getStampingModeSubject().getValue();
        if (currentStampingMode == null) return;

        Award currentAward = getAwardSubject().getValue();
        if (currentAward == null) return;

        // For example, mode BURN with an award showing 0 available stamps switches to EARN; EARN
        // and HELP are never changed here.
        if (currentStampingMode == StampingMode.BURN && !hasBurnablePoints(currentAward)) {
            getStampingModeSubject().onNext(StampingMode.EARN);
        }
    }

    public final boolean hasBurnablePoints(Award award) {
        // Zero or fewer available stamps means there is nothing to redeem.
        return AwardTextFormatter.INSTANCE.getAvailableStamps(award) > 0;
    }

    public final void publishAward(Award award) {
        getAwardSubject().onNext(award);
        // The award is published first so that the check sees the new award.
        resetModeIfNotBurnable();
    }

    @Override
    public void selectAward(Award award) {
        // Unlike publishAward, this does not fall back from BURN when the award has nothing to
        // redeem.
        getAwardSubject().onNext(award);
    }

    @Override
    public void reportPointsChange(int remainingPoints) {
        Award award = getAwardSubject().getValue();
        if (award == null) return;
        AnalyticsTracker.instance.trackPhysicalStampNotEnoughPoints(award.getId(), remainingPoints);
    }

    @Override
    public void stamp(List<? extends PointF> paths) {
        Award award = getAwardSubject().getValue();
        if (award == null) return;

        StampingMode stampingMode = getStampingModeSubject().getValue();
        if (stampingMode == null) return;

        // HELP passes these guards and reaches the default branch below, which ends in the stamp
        // error.
        if (stampingMode == StampingMode.BURN && !hasBurnablePoints(award)) return;

        stampedModeSubject.onNext(stampingMode);
        AnalyticsTracker.instance.trackPhysicalStampCaptured(award.getId());
        // Captured before the request so the result can be compared. For example, 3 available
        // before a redeem and 2 after makes pointsChanged true.
        int stampsAvailable = AwardTextFormatter.INSTANCE.getAvailableStamps(award);
        vibrationManager.vibrate(500L);
        addDisposable(stampEncryptionProvider.getEncryptedStamp(paths)
                .flatMap(encodedStamp -> {
                    switch (stampingMode) {
                        // Earning sends the award's redemption step; redeeming sends the stamp
                        // redemption from AwardTextFormatter. Both log success or failure and keep
                        // only the returned award.
                        case EARN: return sdkHelper.rewardStampCard(encodedStamp, award.getId(), award.getRedemptionStep(), null)
                                .doOnSuccess(response -> AnalyticsTracker.instance.trackPhysicalStampAwardEarnSuccess(award.getId()))
                                .doOnError(toast -> AnalyticsTracker.instance.trackPhysicalStampAwardEarnError(award.getId(), toast.getMessage()))
                                .map(ApplyStampCardEffectResponse::getAward);
                        case BURN: return sdkHelper.redeemStampCard(encodedStamp, award.getId(), AwardTextFormatter.INSTANCE.getStampRedemption(award), null)
                                .doOnSuccess(response -> AnalyticsTracker.instance.trackPhysicalStampAwardRedeemSuccess(award.getId()))
                                .doOnError(toast -> AnalyticsTracker.instance.trackPhysicalStampAwardRedeemError(award.getId(), toast.getMessage()))
                                .map(ApplyStampCardEffectResponse::getAward);
                        default:
                        return Single.<Award>error(new IllegalArgumentException("Unsupported mode"));
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .zipWith(getAwardSubject().take(1L).singleOrError(), (stampedAward, originalAward) -> {
                    // Copies the original award and applies the points from the stamping result
                    String json = gsonProvider.get().toJson(originalAward);
                    // The JSON round trip yields a separate Award, so only the copy gets the new
                    // points and the instance held in the subject is left unchanged.
                    Award copy = gsonProvider.get().fromJson(json, Award.class);

                    copy.applyPointsChange(stampedAward.getPoints());
                    return copy;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(this::publishAward)
                .doOnSubscribe(d -> getLoadingSubject().onNext(true))
                .doFinally(() -> getLoadingSubject().onNext(false))
                .subscribe(stampedAward -> {
                            boolean pointsChanged = stampsAvailable != AwardTextFormatter.INSTANCE.getAvailableStamps(stampedAward);
                            whenAttached(view -> {
                                ((StampingView) view).showStampedMode(stampingMode, pointsChanged);
                                return kotlin.Unit.INSTANCE;
                            });
                        },
                        throwable -> whenAttached(StampErrorAction.instance)));
    }

    @Override
    public void showHelp() {
        // Skips the emission when already in HELP, so subscribers such as the screen-opened event
        // do not fire again.
        if (getStampingModeSubject().getValue() != StampingMode.HELP) getStampingModeSubject().onNext(StampingMode.HELP);
    }

    @Override
    public void toggleMode() {
        StampingMode mode = getStampingModeSubject().getValue();
        if (mode == null) return;

        switch (mode) {
            case EARN:
                Award award = getAwardSubject().getValue();
                // EARN moves to BURN only when the current award has a stamp to redeem; otherwise
                // the mode stays EARN.
                if (award != null && hasBurnablePoints(award)) getStampingModeSubject().onNext(StampingMode.BURN);
                break;
            case BURN:
            case HELP:
                // BURN and HELP both return to EARN.
                getStampingModeSubject().onNext(StampingMode.EARN);
                break;
        }
    }

    @Override
    public BehaviorSubject<Award> getAwardSubject() {
        return awardSubject;
    }

    @Override
    public BehaviorSubject<StampingMode> getStampingModeSubject() {
        return stampingModeSubject;
    }

    @Override
    public PublishSubject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    @Override
    public BehaviorSubject<Boolean> getActionEnabledSubject() {
        return actionEnabledSubject;
    }

    @Override
    public BehaviorSubject<Boolean> getEarnAvailableSubject() {
        return earnAvailableSubject;
    }

    @Override
    public Observable<Boolean> getCanBurnObservable() {
        return canBurnObservable;
    }

    /**
     * Shared stateless callback for whenAttached that shows the stamp error on the attached view.
     */
    private static class StampErrorAction implements kotlin.jvm.functions.Function1 {
        private static final StampErrorAction instance = new StampErrorAction();

        @Override
        public Object invoke(Object view) {
            ((StampingView) view).showStampError();
            return kotlin.Unit.INSTANCE;
        }
    }
}
