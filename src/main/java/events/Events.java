/*
 * Event classes grouped under Events, which extends EventsBase, each carrying values from the code
 * that creates it to the code that receives it. Every field is final and set only in its
 * constructor. The field-less classes are signals whose type alone is the message, and
 * ConfirmDialogEvent bundles a title with confirm and cancel actions. No constructor checks its
 * arguments, so null values pass straight through to receivers.
 */
package events;

import android.content.Intent;
import android.graphics.Bitmap;

import app.base3.BaseCardDialogFragment;

import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.view.ModuleType;

import eventbus.EventsBase;

import java.util.List;

public class Events extends EventsBase {

    public static class ModuleTypeEvent {
        public final ModuleType moduleType;

        public ModuleTypeEvent(ModuleType moduleType) {
            this.moduleType = moduleType;
        }
    }

    public static class PayloadEvent {
        public final BaseCardDialogFragment payload;
        public PayloadEvent(BaseCardDialogFragment payload) {
            this.payload = payload;
        }
    }

    public static class AwardEvent {
        public final Award award;

        public AwardEvent(Award award) {
            this.award = award;
        }
    }

    public static class LocationsEvent {
        /**
         * Holds the caller's list itself, not a copy, so later changes to that list are visible to
         * receivers.
         */
        public final List<Location> locations;

        public LocationsEvent(List<Location> locations) {
            this.locations = locations;
        }
    }

    public static class UserEvent {
        public final User user;

        public UserEvent(User user) {
            this.user = user;
        }
    }

    public static class BitmapEvent {
        public final Bitmap bitmap;

        public BitmapEvent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class CheckInEvent {
        public final CheckIn checkIn;

        public CheckInEvent(CheckIn checkIn) {
            this.checkIn = checkIn;
        }
    }

    public static class OrderEvent {
        public final OrderV4 order;

        public OrderEvent(OrderV4 order) {
            this.order = order;
        }
    }

    /**
     * Same payload as OrderEvent; only the class differs, so code can tell the two apart by type.
     */
    public static class OrderDetailEvent {
        public final OrderV4 order;

        public OrderDetailEvent(OrderV4 order) {
            this.order = order;
        }
    }

    /**
     * Again an OrderV4 payload, told apart from OrderEvent and OrderDetailEvent only by its class.
     */
    public static class OrderCancelEvent {
        public final OrderV4 order;

        public OrderCancelEvent(OrderV4 order) {
            this.order = order;
        }
    }

    public static class TextEvent {
        public final String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    public static class ValueEvent {
        public final double value;

        public ValueEvent(double value) {
            this.value = value;
        }

        /**
         * ValueEvent is the only event with a getter; the others are read through their public
         * fields.
         */
        public double getValue() {
            return value;
        }
    }

    public static class IntentEvent {
        public final Intent intent;

        public IntentEvent(Intent intent) {
            this.intent = intent;
        }
    }

    public static class LocationEvent {
        /**
         * Uses the platform android.location.Location, unlike LocationsEvent, which carries the
         * SDK's Location model.
         */
        public final android.location.Location location;

        public LocationEvent(android.location.Location location) {
            this.location = location;
        }
    }

    /**
     * Same shape as ValueEvent but without a getter; amount is read from the public field.
     */
    public static class AmountEvent {
        public final double amount;

        public AmountEvent(double amount) {
            this.amount = amount;
        }
        
    }

    public static class ActivityResultEvent {
        /**
         * Fields mirror the arguments of an activity result callback: request code, result code
         * and a data intent that may be null.
         */
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static class PermissionsResultEvent {
        public final int requestCode;
        /**
         * Arrays are stored as given, not copied; permissions and grantResults are parallel index
         * by index, as in the platform permission result callback.
         */
        public final String[] permissions;
        public final int[] grantResults;

        public PermissionsResultEvent(int requestCode, String[] permissions,
                                      int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

    public static class NotificationEvent {
        public final String name;
        public final PepperFcmService.PushType notificationHandler;

        public NotificationEvent(String name,
                                 PepperFcmService.PushType notificationHandler) {
            this.name = name;
            this.notificationHandler = notificationHandler;
        }
    }

    /**
     * Field-less signal event: the class alone is the message.
     */
    public static class ShareEvent {

    }

    public static class ReloadEvent {

    }

    public static class OpenFABEvent {

    }

    public static class SyncEvent {

    }

    public static class BackEvent {

    }

    public static class DismissEvent {

    }

    public static class SearchEvent {

    }

    public static class PayEvent {

    }

    public static class ToggleEvent {

    }

    public static class ScrollEvent {

    }

    public static class ConfirmDialogEvent {
        public final String title;
        /**
         * Either action may be null; nothing here checks them before a receiver runs them.
         */
        public final Runnable onConfirm;
        public final Runnable onCancel;

        public ConfirmDialogEvent(String title, Runnable onConfirm, Runnable onCancel) {
            this.title = title;
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }
    }

    /**
     * Extends Throwable directly, so it is a checked type and a catch of Exception does not catch
     * it.
     */
    public static class EventException extends Throwable {
        public EventException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class LogoutEvent {

    }

    public static class RefreshEvent {

    }

    public static class CloseEvent {

    }
}
