/*
 * Turns bus events into UI on the host activity: a retry confirmation dialog, the version-update
 * screen, or any card dialog carried in a payload. The handler is registered with the bus only
 * while the activity is resumed, so events posted while it is paused are not shown here.
 * registerLifecycleObserver must be called once for any of this to happen.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base3.BaseActivity;
import app.base3.BaseCardDialogFragment;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import eventbus.EventBus;
import eventbus.Produce;

import events.Events;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalEventHandler {

    public final BaseActivity<?, ?, ?> activity;
    public final EventBus eventBus;
    public final LifecycleObserver lifecycleObserver;

    public GlobalEventHandler(BaseActivity<?, ?, ?> activity, EventBus eventBus) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        this.activity = activity;
        this.eventBus = eventBus;
        this.lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Unregistering on pause means this handler never tries to show a dialog on an
                // activity that is not in the foreground.
                eventBus.unregister(GlobalEventHandler.this);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                eventBus.register(GlobalEventHandler.this);
            }
        };
    }

    @Produce
    public final void onOperationRetryAvailableEvent(Events.ConfirmDialogEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CustomDialog dialog;
        // Whether onCancel is set decides the dialog type: without it the not-cancellable variant
        // is used, and the second button does nothing.
        if(event.onCancel != null) {
            dialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_RETRY_OPERATION, event.title);
        }else{
            dialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_RETRY_OPERATION_NOT_CANCELLABLE, event.title);
        }

        dialog.setButtonOneListener(view -> {
            Intrinsics.checkNotNullParameter(event, "$event");
            // The first button always runs onConfirm, which the event must supply.
            event.onConfirm.run();
        });

        dialog.setButtonTwoListener(view -> {
            Intrinsics.checkNotNullParameter(event, "$event");
            if(event.onCancel != null) {
                event.onCancel.run();
            }
        });

        // Back presses and outside taps can't dismiss the dialog; only its buttons close it.
        dialog.setCancelable(false);
        activity.showDialog(dialog);
    }

    public final void registerLifecycleObserver() {
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    @Produce
    public final void onVersionUpdateRequired(Events.RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Opens the version-update screen through the activity's navigation callback, with no
        // argument.
        activity.getNavigationCallback().showVersionUpdate(null);
    }

    @Produce
    public final void showCustomDialog(Events.PayloadEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseActivity<?, ?, ?> hostActivity = activity;
        // The dialog fragment comes ready-made inside the event payload and is shown unchanged.
        BaseCardDialogFragment dialog = event.payload;
        Intrinsics.checkNotNullExpressionValue(dialog, "event.dialog");
        hostActivity.showDialog(dialog);
    }
}
