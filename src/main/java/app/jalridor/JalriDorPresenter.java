/*
 * Abstract presenter contract for a JalriDor payment screen bound to a JalriDorView. Implementers
 * expose RxJava streams for busy state, errors, retrieval settings, enablement and the chosen
 * mode, and take commands to select a mode, start a payment or report a failed start for a request
 * code, run an optional action when ready, and handle back presses.
 */
package app.jalridor;

import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.settings.JalriDorSettings;

import app.base3.BasePresenter;
import app.checkout.model2.CheckoutAction;
import app.core.optional.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JalriDorPresenter extends BasePresenter<JalriDorView> {

    @NotNull
    public abstract Observable<Boolean> observeBusy();

    @NotNull
    public abstract Single<CheckoutAction> observeErrors();

    @NotNull
    public abstract Observable<Optional<JalriDorSettings.RetrievalBy>> observeRetrievalSettings();

    @NotNull
    public abstract Observable<Boolean> observeEnabled();

    @NotNull
    public abstract Observable<JalriDorMode> observePaymentMode();

    public abstract void selectMode(@NotNull JalriDorMode mode, @Nullable Location location);

    public abstract void startPayment(@NotNull String paymentRequestCode);

    public abstract void onStartError(@NotNull String paymentRequestCode);

    public abstract void runWhenReady(@Nullable Function0<Unit> action);

    public abstract void onBackPressed();
}
