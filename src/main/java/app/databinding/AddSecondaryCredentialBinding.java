/*
 * Gives typed access to the twenty child views of a two-step layout and to its ConstraintLayout
 * root. The children are grouped under step1 and step2 prefixes, plus a connecting view. inflate
 * builds the layout, optionally attaches it, and passes the root to bind. bind looks up every
 * child in the order the fields are declared and leaves at the first absent one, with id naming
 * it; otherwise it builds the binding, so no partial binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

public final class AddSecondaryCredentialBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under that id satisfies the lookup.
   */
  public final View connectorLine;

  /**
   * A ConstraintLayout Barrier draws nothing; its position follows the outer edge of the views it
   * references.
   */
  public final Barrier step1Barrier;

  public final ImageView step1Check;

  public final PepperButton step1Confirmation;

  public final DefaultFontTextView step1Description;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so those views can be shown or hidden together with one call.
   */
  public final Group step1DetailsGroup;

  public final PepperEditText step1Input;

  public final DefaultFontTextView step1Number;

  /**
   * Found under its own id; step1Number is looked up separately from the root, not through this
   * container.
   */
  public final FrameLayout step1NumberContainer;

  public final ProgressBar step1Progress;

  public final DefaultFontTextView step1Title;

  public final PepperButton step2Confirmation;

  public final DefaultFontTextView step2Description;

  /**
   * Works like step1DetailsGroup, for the views this Group references.
   */
  public final Group step2DetailsGroup;

  public final PepperEditText step2Input;

  public final DefaultFontTextView step2Number;

  public final FrameLayout step2NumberContainer;

  public final ProgressBar step2Progress;

  /**
   * Has no step 1 counterpart, while step 1 has step1Barrier and step1Check that step 2 lacks, so
   * the two steps do not mirror each other.
   */
  public final PepperButton step2Resend;

  public final DefaultFontTextView step2Title;

  public AddSecondaryCredentialBinding(ConstraintLayout rootView,
      View connectorLine, Barrier step1Barrier, ImageView step1Check,
      PepperButton step1Confirmation, DefaultFontTextView step1Description,
      Group step1DetailsGroup, PepperEditText step1Input,
      DefaultFontTextView step1Number, FrameLayout step1NumberContainer,
      ProgressBar step1Progress, DefaultFontTextView step1Title,
      PepperButton step2Confirmation, DefaultFontTextView step2Description,
      Group step2DetailsGroup, PepperEditText step2Input,
      DefaultFontTextView step2Number, FrameLayout step2NumberContainer,
      ProgressBar step2Progress, PepperButton step2Resend,
      DefaultFontTextView step2Title) {
    this.rootView = rootView;
    this.connectorLine = connectorLine;
    this.step1Barrier = step1Barrier;
    this.step1Check = step1Check;
    this.step1Confirmation = step1Confirmation;
    this.step1Description = step1Description;
    this.step1DetailsGroup = step1DetailsGroup;
    this.step1Input = step1Input;
    this.step1Number = step1Number;
    this.step1NumberContainer = step1NumberContainer;
    this.step1Progress = step1Progress;
    this.step1Title = step1Title;
    this.step2Confirmation = step2Confirmation;
    this.step2Description = step2Description;
    this.step2DetailsGroup = step2DetailsGroup;
    this.step2Input = step2Input;
    this.step2Number = step2Number;
    this.step2NumberContainer = step2NumberContainer;
    this.step2Progress = step2Progress;
    this.step2Resend = step2Resend;
    this.step2Title = step2Title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddSecondaryCredentialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters made for parent's type
    // without adding it. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_add_secondary_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddSecondaryCredentialBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    // Only the first missing view is reported. If step1Input and step2Resend are both absent, the
    // break from step1Input skips every later lookup and the message names step1Input alone.
    missingId: {
      // Each id is stored before its lookup so that, after a break, it names the view that was
      // just not found.
      id = R.id.connectorLine;
      View connectorLine = ViewBindings.findChildViewById(rootView, R.id.connectorLine);
      if (connectorLine == null) {
        break missingId;
      }

      id = R.id.step1Barrier;
      Barrier step1Barrier = ViewBindings.findChildViewById(rootView, R.id.step1Barrier);
      if (step1Barrier == null) {
        break missingId;
      }

      id = R.id.step1Check;
      ImageView step1Check = ViewBindings.findChildViewById(rootView, R.id.step1Check);
      if (step1Check == null) {
        break missingId;
      }

      id = R.id.step1Confirmation;
      PepperButton step1Confirmation = ViewBindings.findChildViewById(rootView, R.id.step1Confirmation);
      if (step1Confirmation == null) {
        break missingId;
      }

      id = R.id.step1Description;
      DefaultFontTextView step1Description = ViewBindings.findChildViewById(rootView, R.id.step1Description);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step1DetailsGroup;
      // Group and Barrier helpers are found by id like any other child, so they too must be
      // present in the layout.
      Group step1DetailsGroup = ViewBindings.findChildViewById(rootView, R.id.step1DetailsGroup);
      if (step1DetailsGroup == null) {
        break missingId;
      }

      id = R.id.step1Input;
      PepperEditText step1Input = ViewBindings.findChildViewById(rootView, R.id.step1Input);
      if (step1Input == null) {
        break missingId;
      }

      id = R.id.step1Number;
      DefaultFontTextView step1Number = ViewBindings.findChildViewById(rootView, R.id.step1Number);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step1NumberContainer;
      FrameLayout step1NumberContainer = ViewBindings.findChildViewById(rootView, R.id.step1NumberContainer);
      if (step1NumberContainer == null) {
        break missingId;
      }

      id = R.id.step1Progress;
      ProgressBar step1Progress = ViewBindings.findChildViewById(rootView, R.id.step1Progress);
      if (step1Progress == null) {
        break missingId;
      }

      id = R.id.step1Title;
      DefaultFontTextView step1Title = ViewBindings.findChildViewById(rootView, R.id.step1Title);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step2Confirmation;
      PepperButton step2Confirmation = ViewBindings.findChildViewById(rootView, R.id.step2Confirmation);
      if (step2Confirmation == null) {
        break missingId;
      }

      id = R.id.step2Description;
      DefaultFontTextView step2Description = ViewBindings.findChildViewById(rootView, R.id.step2Description);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step2DetailsGroup;
      Group step2DetailsGroup = ViewBindings.findChildViewById(rootView, R.id.step2DetailsGroup);
      if (step2DetailsGroup == null) {
        break missingId;
      }

      id = R.id.step2Input;
      PepperEditText step2Input = ViewBindings.findChildViewById(rootView, R.id.step2Input);
      if (step2Input == null) {
        break missingId;
      }

      id = R.id.step2Number;
      DefaultFontTextView step2Number = ViewBindings.findChildViewById(rootView, R.id.step2Number);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step2NumberContainer;
      FrameLayout step2NumberContainer = ViewBindings.findChildViewById(rootView, R.id.step2NumberContainer);
      if (step2NumberContainer == null) {
        break missingId;
      }

      id = R.id.step2Progress;
      ProgressBar step2Progress = ViewBindings.findChildViewById(rootView, R.id.step2Progress);
      if (step2Progress == null) {
        break missingId;
      }

      id = R.id.step2Resend;
      PepperButton step2Resend = ViewBindings.findChildViewById(rootView, R.id.step2Resend);
      if (step2Resend == null) {
        break missingId;
      }

      id = R.id.step2Title;
      DefaultFontTextView step2Title = ViewBindings.findChildViewById(rootView, R.id.step2Title);
      if (step2Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; getRoot then
      // returns it with that type.
      return new AddSecondaryCredentialBinding((ConstraintLayout) rootView, connectorLine, step1Barrier, step1Check, step1Confirmation, step1Description, step1DetailsGroup, step1Input, step1Number, step1NumberContainer, step1Progress, step1Title, step2Confirmation, step2Description, step2DetailsGroup, step2Input, step2Number, step2NumberContainer, step2Progress, step2Resend, step2Title);
    }
    // getResourceName turns the numeric id into a string of the form package:id/entry, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
