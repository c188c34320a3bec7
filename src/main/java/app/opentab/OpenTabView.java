package app.opentab;

import app.base3.MvpView;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError;

/**
 * Implemented by OpenOrDranoLioFragment; onTabOpened closes that screen before opening the order.
 */
public interface OpenTabView extends MvpView {
  /**
   * Show error dialog.
   * @param error startTab error
   */
  void showStartTabError(StartTabError error);

  /**
   * Show pin entry screen.
   */
  void showPinEntry();

  /**
   * Closes the view and opens the order.
   * @param orderId string of opened order id
   */
  void onTabOpened(String orderId);
}
