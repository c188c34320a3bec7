/*
 * Declares the contract a receipt presenter exposes. One publish method feeds an Action in,
 * observable streams derived from it are there for subscribers, and synchronous accessors cover
 * the title, the details text and the email action. ReceiptPresenter supplies the implementation.
 */
package app.receipt;

import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.locations.Location;

import io.reactivex.Observable;

import app.base3.BasePresenter;

import app.core.optional.Optional;

public abstract class ReceiptPresenterBase extends BasePresenter<ReceiptView> {

    public abstract int titleRes();

    public abstract Observable<String> dateLabel();

    public abstract Observable<Boolean> orderCompleted();

    public abstract Observable<Optional<Location>> locationStream();

    public abstract Observable<Boolean> emailVisible();

    public abstract String detailsText();

    public abstract void sendReceiptEmail();

    public abstract Observable<Action> actionSubject();

    public abstract void publishAction(Action action);
}
