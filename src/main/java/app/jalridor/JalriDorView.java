/*
 * View contract for the JalriDor screen: error, confirmation and titled message displays, plus a
 * permission check for a phone number that reports its result asynchronously as a Single. The
 * nested defaults helper lets Java callers invoke showPATStartError with deliveryRequested left
 * out, chosen through a bit mask.
 */
package app.jalridor;

import app.base3.MvpView;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JalriDorView extends MvpView {

    public void showPATStartError(@Nullable String paymentRequestCode, boolean deliveryRequested);

    public void showConfirmation(@Nullable String message, @Nullable Function0<Unit> onComplete);

    public void showError(@Nullable String message);

    public void showMessageWithTitle(@NotNull String title, @NotNull String message);

    @NotNull
    public Single<Boolean> checkPermission(@NotNull String phoneNumber);

    public final static class JalriDorViewDefaults {
        // Applies the default value of deliveryRequested when bit 2 of the mask is set
        public static void showPATStartErrorDefault(JalriDorView view, String paymentRequestCode, boolean deliveryRequested, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which is rejected
            // here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPATStartError");
            } else {
                // For example, mask 2 forces false whatever was passed, while mask 0 passes
                // deliveryRequested through unchanged.
                if ((mask & 2) != 0) {
                    deliveryRequested = false;
                }

                view.showPATStartError(paymentRequestCode, deliveryRequested);
            }
        }
    }
}
