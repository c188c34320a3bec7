/*
 * Wraps the barcode dialog layout so callers get typed references to its views instead of repeated
 * id lookups. Callers either call inflate, which inflates the layout and hands the new root to
 * bind, or call bind directly on a view tree they already have. bind resolves each required child
 * by id and then builds an instance whose final fields keep those references for the life of the
 * object. Any missing child aborts binding with an exception, so a returned instance never holds a
 * null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class BarcodeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final FrameLayout codeRepresentation;

  @NonNull
  public final DefaultFontTextView codeText;

  @NonNull
  public final ImageView defaultTitleIcon;

  @NonNull
  public final DefaultFontTextView description;

  @NonNull
  public final PepperButton finishButton;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final ImageView titleImage;

  /**
   * The constructor only stores references and does no lookups or checks of its own, so nothing
   * ties the arguments to one layout unless they come from bind.
   */
  public BarcodeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView codeImage,
      @NonNull FrameLayout codeRepresentation, @NonNull DefaultFontTextView codeText,
      @NonNull ImageView defaultTitleIcon, @NonNull DefaultFontTextView description,
      @NonNull PepperButton finishButton, @NonNull CustomFontTextView title,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.codeRepresentation = codeRepresentation;
    this.codeText = codeText;
    this.defaultTitleIcon = defaultTitleIcon;
    this.description = description;
    this.finishButton = finishButton;
    this.title = title;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that match it, while false
    // keeps the inflater from attaching; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_barcode, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup records its id before searching, and the first null result breaks out of this
    // block, skipping the constructor call. For example, if codeImage is found but
    // codeRepresentation is not, id still holds R.id.codeRepresentation when control reaches the
    // throw.
    missingId: {
      id = R.id.codeImage;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.codeRepresentation;
      FrameLayout codeRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (codeRepresentation == null) {
        break missingId;
      }

      id = R.id.codeText;
      DefaultFontTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.finishButton;
      PepperButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BarcodeDialogBinding((LinearLayout) rootView, codeImage, codeRepresentation,
          codeText, defaultTitleIcon, description, finishButton, title, titleImage);
    }
    // Reached only after a break, so id names the first missing view in lookup order, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
