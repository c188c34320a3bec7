/*
 * Turns Firebase push messages into either an in-app event or a system notification, and uploads
 * refreshed tokens. A message without a message field is ignored; otherwise its pepper-type is
 * resolved to a PushType. When the app is resumed, a NotificationEvent is posted on the event bus
 * from the main thread; otherwise a notification opening BootActivity is shown. Dependency fields
 * are assigned from outside and read through getters that throw if still unset. PushType is a
 * Parcelable enum carried in the notification intent and rebuilt from its constant name.
 */
package com.elnono.tenants.tenantname.services.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import events.Events;

import ch.BaseFcmService;

import com.google.firebase.messaging.RemoteMessage;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import java.util.UUID;

import eventbus.EventBus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.FcmTokenManager;
import app.core.NotificationHelper;
import app.core.TenantSettingsRepository;

import app.util2.AppRestarter;

import kotlin.text.StringsKt;

public final class PepperFcmService extends BaseFcmService {

  /**
   * These fields are assigned from outside; reading one through its getter below while it is still
   * null throws UninitializedPropertyAccessException.
   */
  public EventBus eventBus;
  public FcmTokenManager fcmTokenManager;
  public NotificationHelper notificationsManager;
  public TenantSettingsRepository configDataManager;
  public PepperApiRepository featureFlags;
  public PepperStorageHelper preferences;

  public final void showNotification(String message, PepperFcmService.PushType type) {
    Intent intent = new Intent(this, BootActivity.class);
    intent.addFlags(335544320);
    // BootActivity receives the text and the type as extras, with the type parcelled through
    // PushType's CREATOR.
    intent.putExtra("notificationMessage", message);
    intent.putExtra("pepper-type", (Parcelable)type);
    // Each call draws fresh random ids for the notification and for the pending intent's request
    // code. Pending intents that differ only in extras would otherwise match, and one notification
    // would replace another.
    this.getNotificationsManager().showNotification(
        UUID.randomUUID().hashCode(),
        this.getConfigDataManager().getAppDisplayName(),
        message,
        PendingIntent.getActivity(this,
            UUID.randomUUID().hashCode(),
            intent,
            201326592),
        true,
        NotificationHelper.ChannelType.DEFAULT);
  }

  @Override
  public void onMessageReceived(RemoteMessage data) {
    Intrinsics.checkNotNullParameter(data, "data");
    String message = (String)data.getData().get("message");
    // Data messages without a message key are dropped.
    if (message != null) {

      PepperFcmService.PushType type = PushType.Companion
          .fromValue((String)data.getData().get("pepper-type"));


      // While the app is resumed, the message goes to in-app subscribers instead of the tray. The
      // post is moved to the main looper because this callback runs off the main thread.
      if (AppRestarter.INSTANCE.isAppResumed()) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
          postNotificationEvent(this, message,  type);
        });
      } else {
        this.showNotification(message, type);
      }
    }
  }

  @Override
  public void onNewToken(String token) {
    Intrinsics.checkNotNullParameter(token, "token");
    // Every refreshed token is handed to FcmTokenManager for upload.
    this.getFcmTokenManager().uploadToken(token);
  }

  public static final void postNotificationEvent(PepperFcmService this$0,String message, PepperFcmService.PushType type) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(message, "$message");
    Intrinsics.checkNotNullParameter(type, "$type");

    this$0.getEventBus().post(new Events.NotificationEvent(message, type));

  }

  public final TenantSettingsRepository getConfigDataManager() {
    TenantSettingsRepository value = this.configDataManager;
    if (value == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
    }
    return value;
  }

  public final EventBus getEventBus() {
    EventBus value = this.eventBus;
    if (value == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventBus");
    }
    return value;
  }

  public final FcmTokenManager getFcmTokenManager() {
    FcmTokenManager value = this.fcmTokenManager;
    if (value == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fcmTokenManager");
    }
    return value;
  }

  public final NotificationHelper getNotificationsManager() {
    NotificationHelper value = this.notificationsManager;
    if (value == null) {
      Intrinsics.throwUninitializedPropertyAccessException("notificationsManager");
    }
    return value;
  }

  public static enum PushType implements Parcelable {

    MESSAGE("MESSAGE"),
    CREDIT("CREDIT");

    public final String value;
    public static final PepperFcmService.PushType.Companion Companion = new PepperFcmService.PushType.Companion((DefaultConstructorMarker)null);
    public static final Parcelable.Creator<PushType> CREATOR = new PepperFcmService.PushType.PushTypeCreator();

    private PushType(String value) {
      this.value = value;
    }

    public static final PushType[] allTypes() {
      return new PushType[]{MESSAGE, CREDIT};
    }

    public static final String getValue(PushType pushType) {
      return pushType.value;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Written by constant name, not value, so createFromParcel's valueOf can read it back;
      // renaming a constant changes the parcelled form.
      out.writeString(this.name());
    }


    public static final class Companion {
      public Companion() {
      }

      /**
       * Finds the type whose value matches ignoring case, falling back to MESSAGE.
       */
      public final PushType fromValue(String value) {
        PushType result = null;
        for (PushType item : PushType.values()) {
          // For example credit matches CREDIT's value, while null or promo matches nothing and
          // leaves result null.
          if (StringsKt.equals(PushType.getValue(item), value, true)) {
            result = item;
            break;
          }
        }

        return result != null ? result : PushType.MESSAGE;
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }


    }

    public static final class PushTypeCreator implements Parcelable.Creator<PushType> {
      @Override
      public final PushType createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // valueOf throws if the parcelled name is not a current constant.
        return PushType.valueOf(parcel.readString());
      }

      @Override
      public final PushType[] newArray(int size) {
        return new PushType[size];
      }
    }
  }
}
