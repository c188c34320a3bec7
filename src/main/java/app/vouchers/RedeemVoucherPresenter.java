/*
 * Redeems a voucher code through the API while a progress dialog is shown. Success and failure are
 * recorded in analytics before they reach the view. View updates are passed to runWhenReady
 * instead of being applied at once. An empty code goes straight to an error on the view with no
 * API call.
 */
package app.vouchers;

import app.api.service.PepperApiRepository;
import app.core.AnalyticsTracker;
import app.core.ProgressDialogFactory;

import com.dorvono.peppersdk.model.vouchers.VouchersResponse;
import com.theporter.app.R;

public class RedeemVoucherPresenter extends VouchersPresenter {
  public final PepperApiRepository voucherApi;
  public final ProgressDialogFactory progressDialogFactory;

  public RedeemVoucherPresenter(
      PepperApiRepository voucherApi,
      ProgressDialogFactory progressDialogFactory) {
    this.voucherApi = voucherApi;
    this.progressDialogFactory = progressDialogFactory;
  }

  private void resetAfterSuccess(VouchersView view) {
    view.showSuccessDialog();
    view.clearInput();
  }

  @Override
  public void redeem(String code) {
      // Only a zero-length string takes the empty path; a code made of spaces has length above
      // zero and is sent to the API.
      if (!code.isEmpty()) {
        addDisposable(voucherApi.redeemVoucher(code, progressDialogFactory.createDefaultProgressDialog(R.string.progress_redeem_voucher))
                .doOnSuccess((voucherResponse) -> {
                  AnalyticsTracker.getInstance().trackVoucherCodeRedeemSuccess();
                })
                .doOnError((error) -> {
                  AnalyticsTracker.getInstance().trackVoucherCodeRedeemError(error.getMessage());
                })
                .subscribe(this::onRedeemSuccess, this::onRedeemError));
      } else {
        getView().showEmptyCodeError();
      }
  }

  /**
   * Shows the throwable's message, which may be null.
   */
  private void onRedeemError(Throwable e) throws Exception {
    runWhenReady((view) -> {
      showRedeemError(e, view);
    });
  }

  private static void showRedeemError(Throwable e, VouchersView view) {
    view.showError(e.getMessage());
  }

  private void onRedeemSuccess(VouchersResponse response) throws Exception {
    // Shows the success dialog and then clears the input.
    runWhenReady(this::resetAfterSuccess);
  }
}
