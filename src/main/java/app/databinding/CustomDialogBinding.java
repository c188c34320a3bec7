/*
 * Gives typed access to the eleven child views of the dialog_custom layout: a LinearLayout
 * buttonHolder, three PepperButtons, three image views, two text views, an IconTextView and a
 * ScrollView. inflate produces the tree, and bind checks every child by id in a fixed sequence
 * from buttonHolder to titleImage. All eleven must be present. The first absent one aborts binding
 * with a NullPointerException carrying its resource name, so a layout variant that drops any of
 * them cannot be bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Found by id like every other child; it is a different view from the root, even though both are
   * LinearLayouts.
   */
  public final LinearLayout buttonHolder;

  public final PepperButton buttonOne;

  /**
   * Fields follow alphabetical id order, so buttonThree comes before buttonTwo here, in the
   * constructor and in bind. Arguments must follow this order, not the numbering.
   */
  public final PepperButton buttonThree;

  public final PepperButton buttonTwo;

  public final ImageView defaultTitleIcon;

  public final DefaultFontTextView description;

  public final ScrollView descriptionScrollView;

  public final CustomFontTextView dialogTitle;

  public final ImageView qrCodeIv;

  public final IconTextView titleIcon;

  public final ImageView titleImage;

  /**
   * Stores the views positionally and does no null checks, so only bind guarantees that every
   * field is non-null.
   */
  public CustomDialogBinding(LinearLayout rootView,
      LinearLayout buttonHolder, PepperButton buttonOne,
      PepperButton buttonThree, PepperButton buttonTwo,
      ImageView defaultTitleIcon, DefaultFontTextView description,
      ScrollView descriptionScrollView, CustomFontTextView dialogTitle,
      ImageView qrCodeIv, IconTextView titleIcon, ImageView titleImage) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.defaultTitleIcon = defaultTitleIcon;
    this.description = description;
    this.descriptionScrollView = descriptionScrollView;
    this.dialogTitle = dialogTitle;
    this.qrCodeIv = qrCodeIv;
    this.titleIcon = titleIcon;
    this.titleImage = titleImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants for one id. A view of the wrong class under a
   * correct id fails with ClassCastException at its cast, not with the missing-view message.
   */
  public static CustomDialogBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      LinearLayout buttonHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      PepperButton buttonOne = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      // Checked before buttonTwo, so if both buttons are missing the error names buttonThree.
      id = R.id.buttonThree;
      PepperButton buttonThree = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      PepperButton buttonTwo = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionScrollView;
      ScrollView descriptionScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionScrollView == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      CustomFontTextView dialogTitle = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      ImageView qrCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      IconTextView titleIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast comes last, so a root that
      // is not a LinearLayout is detected only after every child was found.
      return new CustomDialogBinding((LinearLayout) rootView, buttonHolder, buttonOne, buttonThree,
          buttonTwo, defaultTitleIcon, description, descriptionScrollView, dialogTitle, qrCodeIv,
          titleIcon, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
