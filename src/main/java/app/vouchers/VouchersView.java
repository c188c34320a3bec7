/*
 * Callbacks the voucher presenter uses to report results back.
 */
package app.vouchers;

import app.base3.MvpView;

public interface VouchersView extends MvpView {
  void showError(String error);

  void showSuccessDialog();

  void showEmptyCodeError();

  void clearInput();
}
