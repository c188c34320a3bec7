/*
 * Builds an update prompt whose buttons depend on a mustUpdate flag read from the fragment
 * arguments. onCreateDialog picks the required or the optional AlertDialog. Both rebind Update
 * when the dialog is shown, so it opens the store without closing the dialog. openStore reads the
 * link from the injected settings repository, which member injection must set before any dialog is
 * built, and otherwise opens the listing for this package. A caller-supplied listener hears every
 * dismissal.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.config.Placeholder;
import app.core.TenantSettingsRepository;
import com.theporter.app.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * AlertDialog-based update dialog.
 *
 * Required update: Update opens the store, Later closes the app.
 * Optional update: Later dismisses the dialog, Update opens the store.
 *
 * The store link comes from the config; when it is empty the store listing of this package is opened.
 */

public final class UpdateDialogFragment extends BaseHiltDialogFragment {

     /**
      * Filled in by member injection (UpdateDialogMembersInjector assigns it) and read only
      * through getConfigDataManager.
      */
     public TenantSettingsRepository configDataManager;
     public DismissListener dismissListener;

     /**
      * requireArguments throws if no bundle was set. A bundle without the key reads as false and
      * gives the optional dialog.
      */
     public final boolean isMustUpdate() {
          return this.requireArguments().getBoolean("mustUpdate", false);
     }

     public final Dialog createMustUpdateDialog() {
          UpdateDialogFragment thisRef = this;
          // Update gets a null listener here and is rebound on show, because AlertDialog's default
          // button handling dismisses after a click. setCancelable(false) keeps back presses from
          // closing a required update.
          final AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)

                  .setMessage(getString(R.string.must_update_version, Placeholder.Companion.applicationName(getConfigDataManager().getAppDisplayName())))
                  .setPositiveButton(R.string.update, null)
                  .setNegativeButton(R.string.later, (di, which) -> onExitClicked(thisRef, di, which))
                  .setCancelable(false)
                  .create();
          Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026se)\n            .create()");
          dialog.setOnShowListener(di -> bindMustUpdateButton(dialog, thisRef, di));
          return dialog;
     }




     /**
      * This is the Later button of the required dialog. It finishes the host activity and then
      * ends the whole process.
      */
     public static final void onExitClicked(UpdateDialogFragment this$0, DialogInterface dialog, int which) {
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          this$0.requireActivity().finish();
          System.exit(0);
     }

     public final Dialog createOptionalUpdateDialog() {
          // Later keeps the default handling, which only dismisses, so onDismiss still notifies
          // the listener.
          final AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
                  .setMessage(getString(R.string.should_update_version, Placeholder.Companion.applicationName(getConfigDataManager().getAppDisplayName())))
                  .setNegativeButton(R.string.later, null)
                  .setPositiveButton(R.string.update, null)
                  .setCancelable(false).create();
          Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026se)\n            .create()");
          UpdateDialogFragment thisRef = this;
          dialog.setOnShowListener(di -> bindOptionalUpdateButton(dialog, thisRef, di));
          return dialog;
     }

     /**
      * A non-blank configured URL is opened as it is. A null, empty or whitespace-only value, such
      * as "  ", falls back to the package listing.
      */
     public final void openStore() {
          String storeUrl = this.getConfigDataManager().getPlayStoreUrl();
          boolean defaultIntent = storeUrl == null || StringsKt.isBlank(storeUrl);
          if (!defaultIntent) {
               // open the configured store link
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
               this.startActivity(intent);
          } else {
               // no link configured: open the store listing of this package
               String packageName = requireContext().getPackageName();
               // Tries the market: scheme first. If no installed app handles it, the catch opens
               // the web listing for the same package.
               try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
               } catch (ActivityNotFoundException e) {
                    // fallback to the web store url
                    this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
               }
          }
     }


     public static final void bindMustUpdateButton(AlertDialog dialog, UpdateDialogFragment $this, DialogInterface bindMustUpdateButton) {
          Intrinsics.checkNotNullParameter(dialog, "$dialog");
          Intrinsics.checkNotNullParameter($this, "this$0");
          Button
                  button1 = dialog.getButton(-1);
          button1.setOnClickListener((view) -> onMustUpdateClicked($this, view));
     }

     /**
      * Opens the store and leaves the dialog showing, so the user can come back and tap again.
      */
     public static final void onMustUpdateClicked(UpdateDialogFragment this$0, View view) {
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          this$0.openStore();
     }

     public static final void bindOptionalUpdateButton(AlertDialog dialog, UpdateDialogFragment $this, DialogInterface bindOptionalUpdateButton) {
          Intrinsics.checkNotNullParameter(dialog, "$dialog");
          Intrinsics.checkNotNullParameter($this, "this$0");
          Button
                  button2 = dialog.getButton(-1);
          button2.setOnClickListener((view) -> onOptionalUpdateClicked($this, view));
     }

     public static final void onOptionalUpdateClicked(UpdateDialogFragment this$0, View view) {
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          this$0.openStore();
     }

     @NonNull
     @Override
     public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          Intrinsics.checkNotNullParameter(inflater, "inflater");
          View view = super.onCreateView(inflater, container, savedInstanceState);
          // Back presses and outside touches cannot close either variant. The outside-touch flag
          // is set only when a dialog already exists.
          this.setCancelable(false);
          Dialog dialog = this.getDialog();
          if (dialog != null) {
               dialog.setCanceledOnTouchOutside(false);
          }

          return view;
     }

     public final void setDismissListener(@Nullable DismissListener listener) {
          this.dismissListener = listener;
     }

     @Override
     public void onDismiss(@NonNull DialogInterface dialog) {
          Intrinsics.checkNotNullParameter(dialog, "dialog");
          // The listener runs before the parent's dismiss handling, on every dismissal.
          DismissListener listener = this.dismissListener;
          if (listener != null) {
               listener.onDismissed();
          }

          super.onDismiss(dialog);
     }

     @Override
     public Dialog onCreateDialog(@Nullable Bundle bundle) {
          return this.isMustUpdate() ? this.createMustUpdateDialog() : this.createOptionalUpdateDialog();
     }

     /**
      * Throws UninitializedPropertyAccessException if the field is read before injection has
      * filled it.
      */
     public final TenantSettingsRepository getConfigDataManager() {
          TenantSettingsRepository repository = this.configDataManager;
          if (repository == null) {
               Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
          }

          return repository;
     }



     public interface DismissListener {
          void onDismissed();
     }

     public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

     public static final class Companion {
          @NonNull
          public final UpdateDialogFragment newInstance(boolean mustUpdate, @Nullable DismissListener dismissListener) {
               // mustUpdate goes into the arguments bundle, so it survives recreation. The
               // listener is kept only as a plain field.
               UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
               Bundle args = new Bundle(1);
               args.putBoolean("mustUpdate", mustUpdate);
               updateDialogFragment.setArguments(args);
               updateDialogFragment.setDismissListener(dismissListener);
               return updateDialogFragment;
          }

          public Companion() {
          }

          public Companion(DefaultConstructorMarker $constructor_marker) {
               this();
          }
     }

}
