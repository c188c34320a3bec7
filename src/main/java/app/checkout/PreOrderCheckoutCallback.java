/*
 * Contract for an object that receives the pre-order checkout fragment.
 */
package app.checkout;

import org.jetbrains.annotations.NotNull;

public interface PreOrderCheckoutCallback {
    void bindFragment(@NotNull PreOrderCheckoutFragment fragment);
}
