/*
 * Two kinds of checkout step a caller can act on: one refers to an existing order by its id, the
 * other carries a chosen location with a session id and a free-text note. Both are immutable
 * holders whose public final fields are also exposed through getters.
 */
package app.checkout.model2;

import com.dorvono.peppersdk.model.locations.Location;

public interface CheckoutAction {

    final class OrderAction implements CheckoutAction {
        public final String orderId;

        public OrderAction(String orderId) {
            this.orderId = orderId;
        }

        public final String getOrderId() {
            return orderId;
        }
    }

    final class LocationAction implements CheckoutAction {
        public final Location location;
        public final String sessionId;
        public final String note;

        public LocationAction(Location location, String sessionId, String note) {
            this.location = location;
            this.sessionId = sessionId;
            this.note = note;
        }

        public final String getNote() {
            return note;
        }

        public final Location getLocation() {
            return location;
        }

        public final String getSessionId() {
            return sessionId;
        }
    }
}
