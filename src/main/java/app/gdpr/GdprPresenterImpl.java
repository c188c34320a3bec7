/*
 * Sends the user's GDPR consent choices through the API repository and reports the outcome to the
 * view. updateUserDetails builds an UpdateUserDetailsRequest with both flags and subscribes to the
 * repository call, which runs alongside a progress dialog. The subscription is then kept with
 * addDisposable. On success CompleteAction calls the view's onEnrollmentComplete. On failure
 * ShowErrorAction passes the error message, or a generic string, to showError. Both actions are
 * handed to whenAttached rather than called on a view directly.
 */
package app.gdpr;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.core.ProgressDialogFactory;

import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.theporter.app.R;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GdprPresenterImpl extends GdprPresenter {

    public final PepperApiRepository sdkHelper;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;

    /**
     * Each dependency is null-checked at construction, so a missing one fails here instead of
     * during the first update.
     */
    public GdprPresenterImpl(PepperApiRepository sdkHelper, ProgressDialogFactory loadingManager, AppResources resourceManager) {
        super();
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
    }

    @Override
    public void updateUserDetails(boolean hasAgreedToShareData, boolean hasAgreedToReceiveMarketing) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setHasAgreedToShareData(hasAgreedToShareData);
        request.setHasAgreedToReceiveMarketing(hasAgreedToReceiveMarketing);
        // mask 2: the second argument takes its default value
        Disposable disposable = this.sdkHelper.updateUserDetails(request, ProgressDialogFactory.createProgressDialogDefaults(this.loadingManager, R.string.progress_update_profile, false, 2, null)).subscribe(user -> {
            // The returned user is not read; success is signalled through the shared stateless
            // CompleteAction.
            whenAttached(GdprPresenterImpl.CompleteAction.INSTANCE);

        }, error -> {

            final class ShowErrorAction extends Lambda implements Function1 {
                ShowErrorAction() {
                    super(1);
                }

                public void runOnView(GdprView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    // Uses the throwable's own message; if it is null, as for an exception built
                    // without one, the error_abstract string is used so showError gets non-null
                    // text.
                    String message = error.getMessage();
                    if (message == null) {
                        message = resourceManager.getString(R.string.error_abstract);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                    }

                    $this$runOnView.showError(message);
                }

                @Override
                public Object invoke(Object view) {
                    this.runOnView((GdprView) view);
                    return Unit.INSTANCE;
                }


            }
            whenAttached(new ShowErrorAction());
        });

        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.updateUserDeta\u2026tract)) } }\n            )");
        // The subscription goes to the base presenter's addDisposable instead of being dropped
        // after subscribe.
        addDisposable(disposable);
    }

    /**
     * Holds no state, so one INSTANCE serves every successful update; invoke casts the generic
     * argument to GdprView and calls runOnView.
     */
    public static final class CompleteAction extends Lambda implements Function1 {

        public void runOnView(GdprView $this$runOnView) {
            Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
            $this$runOnView.onEnrollmentComplete();
        }

        @Override
        public Object invoke(Object view) {
            this.runOnView((GdprView) view);
            return Unit.INSTANCE;
        }

        public static final CompleteAction INSTANCE = new CompleteAction();

        public CompleteAction() {
            super(1);
        }
    }
}
