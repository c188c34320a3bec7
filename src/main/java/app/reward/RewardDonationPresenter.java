/*
 * Drives the reward details screen for an award that can be donated. The current award, a loading
 * flag, the fetched causes and the screen mode each sit in a BehaviorSubject, so a view that
 * subscribes late still gets the latest value. setAward has to come first, because onDonateClick,
 * onDonateConfirmClick and onTermsClick read the award from awardStream and do nothing while it is
 * empty. Donating fetches causes and, when any arrive, stores them and switches to
 * DONATE_CONFIRMATION; confirming creates a gift for the chosen cause and shows thanks. Errors
 * from both requests go to handleGeneralError, and cancel or terms OK return to MAIN.
 */
package app.reward;

import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.causes.Cause;
import com.dorvono.peppersdk.model.causes.CausesResponse;
import com.dorvono.peppersdk.model.gift.CreateGiftResponse;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.util2.ErrorHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class RewardDonationPresenter extends RewardDetailsPresenter {
    public final AppResources resourceManager;
    public final ErrorHandler rxUtils;
    public final PepperApiRepository sdkHelper;
    public final BehaviorSubject<Award> awardSubject;
    public final BehaviorSubject<Boolean> loadingSubject;
    /**
     * Stays empty until the first non-empty cause list arrives, because onCausesLoaded never
     * stores an empty one; getCause reads it.
     */
    public final BehaviorSubject<List<Cause>> causesSubject;
    public final BehaviorSubject<ScreenMode> screenModeSubject;

    /**
     * Subjects with a default (MAIN mode, loading false) emit at once to new subscribers, while
     * the award and cause subjects emit nothing until a value is pushed.
     */
    public RewardDonationPresenter(PepperApiRepository pepperApiRepository, AppResources appResources, ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(pepperApiRepository, "sdkHelper");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        Intrinsics.checkNotNullParameter(errorHandler, "rxUtils");
        this.sdkHelper = pepperApiRepository;
        this.resourceManager = appResources;
        this.rxUtils = errorHandler;
        BehaviorSubject<Award> awards = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(awards, "create<Award>()");
        this.awardSubject = awards;
        BehaviorSubject<ScreenMode> screenModes = BehaviorSubject.createDefault(ScreenMode.MAIN);
        Intrinsics.checkNotNullExpressionValue(screenModes, "createDefault(RewardDeta…Contract.ScreenMode.MAIN)");
        this.screenModeSubject = screenModes;
        // Exposed as loadingStateStream. It starts false, meaning no request is running.
        BehaviorSubject<Boolean> loadingStates = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(loadingStates, "createDefault(false)");
        this.loadingSubject = loadingStates;
        BehaviorSubject<List<Cause>> causeLists = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(causeLists, "create<List<Cause>>()");
        this.causesSubject = causeLists;
    }

    @Override // app.reward.RewardDetailsPresenter
    public void setAward(Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        awardStream().onNext(award);
    }

    @Override // app.reward.RewardDetailsPresenter
    public BehaviorSubject<Boolean> loadingStateStream() {
        return this.loadingSubject;
    }

    @Override // app.reward.RewardDetailsPresenter
    public BehaviorSubject<Award> awardStream() {
        return this.awardSubject;
    }

    @Override // app.reward.RewardDetailsPresenter
    public BehaviorSubject<ScreenMode> screenModeStream() {
        return this.screenModeSubject;
    }

    /**
     * Static accessor that lets ShowErrorAction reach the presenter's resource manager for its
     * fallback message.
     */
    public static final AppResources resourceManagerOf(RewardDonationPresenter presenter) {
        return presenter.resourceManager;
    }

    /**
     * Turns a response without a cause list into an empty list, so onCausesLoaded handles null and
     * empty in the same way.
     */
    public static final List<Cause> extractCauses(CausesResponse causesResponse) {
        Intrinsics.checkNotNullParameter(causesResponse, "it");
        List<Cause> causes = causesResponse.getCauses();
        return causes == null ? CollectionsKt.emptyList() : causes;
    }

    /**
     * An empty or null list returns to MAIN and keeps any list stored earlier. A non-empty list is
     * stored before the mode changes, so the confirmation screen can already read it through
     * getCause.
     */
    public static final void onCausesLoaded(RewardDonationPresenter rewardDonationPresenter, List list) {
        Intrinsics.checkNotNullParameter(rewardDonationPresenter, "this$0");
        if (list == null || list.isEmpty()) {
            rewardDonationPresenter.showMainScreen();
            return;
        }
        rewardDonationPresenter.causesSubject.onNext(list);
        rewardDonationPresenter.screenModeStream().onNext(ScreenMode.DONATE_CONFIRMATION);
    }

    public static final void onCausesError(RewardDonationPresenter rewardDonationPresenter, Throwable th) {
        Intrinsics.checkNotNullParameter(rewardDonationPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        rewardDonationPresenter.handleGeneralError(th);
    }

    /**
     * The gift response is not inspected; reaching this callback is what shows thanks. The screen
     * mode is left as it was.
     */
    public static final void onDonationSuccess(final RewardDonationPresenter rewardDonationPresenter, final Cause cause, CreateGiftResponse createGiftResponse) {
        Intrinsics.checkNotNullParameter(rewardDonationPresenter, "this$0");
        Intrinsics.checkNotNullParameter(cause, "$cause");
        // Function object handed to whenAttached; it captures the confirmed cause, so the thanks
        // message names that cause.
        final class ShowThanksAction extends Lambda<Unit> implements Function1<RewardDetailsView, Unit> {
            public ShowThanksAction() {
                super(1);
            }

            public final void showThanksOnView(RewardDetailsView rewardDetailsView) {
                Intrinsics.checkNotNullParameter(rewardDetailsView, "$this$runOnView");
                rewardDetailsView.showDonateThanks(cause);
            }

            @Override
            public Unit invoke(RewardDetailsView rewardDetailsView) {
                showThanksOnView(rewardDetailsView);
                return Unit.INSTANCE;
            }
        }
        rewardDonationPresenter.whenAttached(new ShowThanksAction());
    }

    public static final void onDonationError(RewardDonationPresenter rewardDonationPresenter, Throwable th) {
        Intrinsics.checkNotNullParameter(rewardDonationPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        rewardDonationPresenter.handleGeneralError(th);
    }

    /**
     * Shared by the cause and gift error paths. It prints the stack trace, then passes a
     * ShowErrorAction to whenAttached to put the message on the view.
     */
    public final void handleGeneralError(Throwable th) {
        th.printStackTrace();
        whenAttached(new ShowErrorAction(th, this));
    }

    @Override // app.reward.RewardDetailsPresenter
    public void onDonateClick() {
        Award award = awardStream().getValue();
        // Returns without a request when no award has been set yet or the award does not allow
        // donation.
        if (award == null || !award.isDonationEnabled()) {
            return;
        }
        // The rxUtils transformer receives loadingStateStream, the subject the view watches for
        // progress. The subscription is kept with addDisposable.
        Disposable subscribe = this.sdkHelper.getCauses(null)
                .map(response -> extractCauses(response))
                .compose(this.rxUtils.showProgressSingle(loadingStateStream()))
                .subscribe(list -> onCausesLoaded(this, list), e -> onCausesError(this, e));
        Intrinsics.checkNotNullExpressionValue(subscribe, "sdkHelper.getRewardDonat…handleGeneralError(it) })");
        addDisposable(subscribe);
    }

    public final void showMainScreen() {
        screenModeStream().onNext(ScreenMode.MAIN);
    }

    @Override // app.reward.RewardDetailsPresenter
    public void onDonateCancelClick() {
        showMainScreen();
    }

    @Override // app.reward.RewardDetailsPresenter
    public void onDonateConfirmClick(final Cause cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Award award = awardStream().getValue();
        // Checks the award again, because the award in the subject may have changed since the
        // donate click.
        if (award != null && award.isDonationEnabled()) {
            // The gift is made for the cause's id, and the amount is the award's points per unit.
            Disposable subscribe = this.sdkHelper.createGift(cause.get_id(), award.getPointsPerUnit(), null)
                    .compose(this.rxUtils.showProgressSingle(loadingStateStream()))
                    .subscribe(response -> onDonationSuccess(this, cause, response), e -> onDonationError(this, e));
            Intrinsics.checkNotNullExpressionValue(subscribe, "sdkHelper.donateReward(c…handleGeneralError(it) })");
            addDisposable(subscribe);
        }
    }

    @Override // app.reward.RewardDetailsPresenter
    public void onTermsOkClick() {
        showMainScreen();
    }

    @Override // app.reward.RewardDetailsPresenter
    public void onTermsClick() {
        Award award = awardStream().getValue();
        if (award == null) {
            return;
        }
        // Award without terms: the click does nothing and the mode stays as it is.
        if (award.hasTerms()) {
            screenModeStream().onNext(ScreenMode.TERMS);
        }
    }

    @Override // app.reward.RewardDetailsPresenter
    public Cause getCause() {
        // Returns null before any causes have loaded. Only non-empty lists are stored, so once
        // loaded it returns the first cause; for example, with [A, B] stored it returns A.
        List<Cause> causes = this.causesSubject.getValue();
        if (causes != null) {
            return CollectionsKt.getOrNull(causes, 0);
        }
        return null;
    }

    /**
     * Function object run on the view through whenAttached. It keeps the presenter so it can fall
     * back to its resource manager.
     */
    public static final class ShowErrorAction extends Lambda<Unit> implements Function1<RewardDetailsView, Unit> {
        public final Throwable error;
        public final RewardDonationPresenter presenter;

        public ShowErrorAction(Throwable th, RewardDonationPresenter rewardDonationPresenter) {
            super(1);
            this.error = th;
            this.presenter = rewardDonationPresenter;
        }

        public final void showErrorOnView(RewardDetailsView rewardDetailsView) {
            Intrinsics.checkNotNullParameter(rewardDetailsView, "$this$runOnView");
            String message = this.error.getMessage();
            // A throwable created without a message, such as new RuntimeException(), shows the
            // generic error_abstract string.
            if (message == null) {
                message = RewardDonationPresenter.resourceManagerOf(this.presenter).getString(R.string.error_abstract);
                Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
            }
            rewardDetailsView.showError(message);
        }

        @Override
        public Unit invoke(RewardDetailsView rewardDetailsView) {
            showErrorOnView(rewardDetailsView);
            return Unit.INSTANCE;
        }
    }
}
