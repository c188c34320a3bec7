/*
 * Shows a one-button AlertDialog whose icon, title, message and button text all come from its
 * arguments bundle, so they are restored when the fragment is recreated.
 */
package com.elnono.secretdj.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with the host's image, a title and one button that closes it.
 */
public class InformationDialog
        extends DialogFragment
{
    public static final String TAG = "InformationDialog";

    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BUTTON = "button";

    public static InformationDialog newInstance(int imageResId, String title, String message, String buttonText)
    {
        final Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BUTTON, buttonText);
        final InformationDialog dialog = new InformationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // requireArguments throws if the dialog was created without newInstance.
        final Bundle args = requireArguments();
        // The positive button gets a null listener, which is enough, because an AlertDialog
        // dismisses itself when one of its buttons is tapped.
        return new AlertDialog.Builder(requireContext())
                .setIcon(args.getInt(ARG_IMAGE))
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_BUTTON), null)
                .create();
    }
}
