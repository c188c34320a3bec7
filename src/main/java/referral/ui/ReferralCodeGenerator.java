/*
 * Presenter that asks the API to create a referral while a progress dialog with the
 * generating-code message is shown. The response is mapped to its integer code, which is emitted
 * as a Single.
 */
package referral.ui;

import app.api.service.PepperApiRepository;
import app.core.ProgressDialogFactory;

import com.dorvono.peppersdk.model.referal.CreateReferalResponse;
import com.theporter.app.R;

import io.reactivex.Single;

public final class ReferralCodeGenerator extends ReferralCodePresenter {
    public final PepperApiRepository sdkHelper;
    public final ProgressDialogFactory loadingManager;

    @Override
    public Single<Integer> loadReferralCode() {
        Single single = this.sdkHelper.createReferral(
                ProgressDialogFactory.createProgressDialogDefaults(this.loadingManager, R.string.referral_generating_code, false, 2, null))
                .map(response -> toCode(response));
        return single;
    }

    public ReferralCodeGenerator(PepperApiRepository sdkHelper, ProgressDialogFactory loadingManager) {
        super();
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
    }

    /**
     * Static mapper that loadReferralCode uses to turn the create response into the emitted code.
     */
    public static final Integer toCode(CreateReferalResponse it) {
        return it.getCode();
    }
}
