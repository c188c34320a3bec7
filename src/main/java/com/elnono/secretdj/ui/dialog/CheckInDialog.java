/*
 * Builds a confirm dialog from its arguments bundle, so the icon and the venue name survive
 * recreation of the fragment. On confirm, requestCheckIn first registers a broadcast receiver for
 * SECRET_DJ_CHECK_IN_RESPONSE on the application context. Only then does it send
 * SECRET_DJ_CHECK_IN_REQUEST, so the answer cannot arrive before anything listens for it. The
 * receiver removes itself on the first answer. It acts on the activity captured when the button
 * was tapped, and checks which interfaces that activity implements before using it.
 */
package com.elnono.secretdj.ui.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.UserState;
import com.theporter.app.R;

/**
 * Asks the user to check in at the venue. Confirming asks the host app to check in
 * (SECRET_DJ_CHECK_IN_REQUEST); its answer marks the profile checked in, or shows the error it
 * carries.
 */
public class CheckInDialog
        extends DialogFragment
{
    public static final String TAG = "CheckInDialog";

    private static final String ARG_IMAGE = "image";
    private static final String ARG_NAME = "name";

    /**
     * The image id and the name go into the arguments rather than into fields, because a
     * DialogFragment is rebuilt from its arguments after a configuration or process change.
     */
    public static CheckInDialog newInstance(int imageResId, String name)
    {
        final Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResId);
        args.putString(ARG_NAME, name);
        final CheckInDialog dialog = new CheckInDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Bundle args = requireArguments();
        // The positive button reuses the title string. The negative button has no listener, so
        // tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setIcon(args.getInt(ARG_IMAGE))
                .setTitle(R.string.secret_dj_check_in_title)
                .setMessage(getString(R.string.secret_dj_check_in_message, args.getString(ARG_NAME)))
                .setPositiveButton(R.string.secret_dj_check_in_title, (dialog, which) -> requestCheckIn())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void requestCheckIn()
    {
        // The activity is captured while the dialog is still attached. Tapping the button
        // dismisses the dialog, and requireActivity would throw once the fragment is detached.
        final Context host = requireActivity();
        final Context context = host.getApplicationContext();
        // The answer may come after this dialog is gone, so it is awaited on the application
        // context and handed to the host screen.
        ContextCompat.registerReceiver(context, new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context receiverContext, Intent intent)
            {
                // Unregistering on the first answer makes the receiver one-shot, so each tap is
                // paired with one response.
                receiverContext.unregisterReceiver(this);
                // If the success extra is absent, the answer counts as a failed check-in.
                if (intent.getBooleanExtra("EXTRA_DID_CHECKIN", false))
                {
                    // If the host does not implement UserState or has no profile, nothing is
                    // marked checked in.
                    if (host instanceof UserState && ((UserState) host).getProfile() != null)
                    {
                        ((UserState) host).getProfile().checkIn();
                    }
                }
                else if (host instanceof InformationMessage)
                {
                    ((InformationMessage) host).showInformationDialog(host.getString(R.string.secret_dj_check_in_title),
                            intent.getStringExtra("EXTRA_CHECKIN_ERROR"), host.getString(android.R.string.ok));
                }
            }
        }, new IntentFilter("SECRET_DJ_CHECK_IN_RESPONSE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The request is addressed to this app's own package. The receiver above is registered as
        // not exported.
        context.sendBroadcast(new Intent("SECRET_DJ_CHECK_IN_REQUEST").setPackage(context.getPackageName()));
    }
}
