/*
 * Presenter contract through which the fragment submits a voucher code.
 */
package app.vouchers;

import app.base3.BasePresenter;

public abstract class VouchersPresenter extends BasePresenter<VouchersView> {
  public abstract void redeem(String code);
}
