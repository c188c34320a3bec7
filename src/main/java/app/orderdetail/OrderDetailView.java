/*
 * View contract through which the presenter reports errors to the order detail screen.
 */
package app.orderdetail;

import app.base3.MvpView;

public interface OrderDetailView extends MvpView {

    void showError(Throwable t);

}
