package app.actions;

import androidx.annotation.NonNull;

import com.dorvono.peppersdk.model.events.Action;

import app.base3.MvpView;

/**
 * View for Actions screen.
 *
 */
public interface ActionsView extends MvpView {

    /**
     * Show details for a generic action.
     *
     * @param action The action to be shown.
     */
    void showAction(@NonNull Action action);

    /**
     * Show details for an order related action.
     *
     * @param orderId The order id associated with the action.
     * @param action  The action to be shown.
     */
    void showOrderAction(@NonNull String orderId, @NonNull Action action);

}
