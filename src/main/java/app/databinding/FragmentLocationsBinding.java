/*
 * Gives typed access to the children of the fragment_locations layout through final fields.
 * Callers either use inflate, which builds the view tree and passes it to bind, or call bind on a
 * tree inflated elsewhere. bind resolves all eighteen children in a fixed order and calls the
 * constructor only after every lookup succeeds. If any lookup returns null, no binding is built
 * and bind throws, naming the resource id of the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.theporter.app.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps referring to the
 * views of the tree it was built from; binding a different tree needs a new instance.
 */
public final class FragmentLocationsBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the incoming view to ConstraintLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final CoordinatorLayout contentContainerParent;

  @NonNull
  public final ImageView dragPillIv;

  @NonNull
  public final RecyclerView locationsList;

  @NonNull
  public final FragmentContainerView mapViewContainer;

  @NonNull
  public final LinearLayout permissionsRationaleContainer;

  @NonNull
  public final PepperButton permissionsRationaleGrantBtn;

  @NonNull
  public final ImageView permissionsRationaleIv;

  @NonNull
  public final DefaultFontTextView permissionsRationaleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView searchAroundAreaContainer;

  @NonNull
  public final PepperTextView searchAroundAreaTv;

  @NonNull
  public final MaterialCardView searchCardContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final PepperEditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final DefaultFontTextView tvPlaceholder;

  /**
   * Stores each argument as given, with no checks. The NonNull markers are only annotations, so a
   * caller other than bind must make sure that every view is non-null and comes from the same
   * tree.
   */
  public FragmentLocationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearBtn,
      @NonNull MaterialCardView contentContainer,
      @NonNull CoordinatorLayout contentContainerParent, @NonNull ImageView dragPillIv,
      @NonNull RecyclerView locationsList, @NonNull FragmentContainerView mapViewContainer,
      @NonNull LinearLayout permissionsRationaleContainer,
      @NonNull PepperButton permissionsRationaleGrantBtn, @NonNull ImageView permissionsRationaleIv,
      @NonNull DefaultFontTextView permissionsRationaleTv, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView searchAroundAreaContainer,
      @NonNull PepperTextView searchAroundAreaTv, @NonNull MaterialCardView searchCardContainer,
      @NonNull LinearLayout searchContainer, @NonNull PepperEditText searchEt,
      @NonNull ImageView searchIv, @NonNull DefaultFontTextView tvPlaceholder) {
    this.root = rootView;
    this.clearBtn = clearBtn;
    this.contentContainer = contentContainer;
    this.contentContainerParent = contentContainerParent;
    this.dragPillIv = dragPillIv;
    this.locationsList = locationsList;
    this.mapViewContainer = mapViewContainer;
    this.permissionsRationaleContainer = permissionsRationaleContainer;
    this.permissionsRationaleGrantBtn = permissionsRationaleGrantBtn;
    this.permissionsRationaleIv = permissionsRationaleIv;
    this.permissionsRationaleTv = permissionsRationaleTv;
    this.progressBar = progressBar;
    this.searchAroundAreaContainer = searchAroundAreaContainer;
    this.searchAroundAreaTv = searchAroundAreaTv;
    this.searchCardContainer = searchCardContainer;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.tvPlaceholder = tvPlaceholder;
  }

  /**
   * Returns the object stored in root, which lets code that works with any ViewBinding reach the
   * top view of this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates fragment_locations and binds the result. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent while leaving the adding to the step below. Because of that step, an attached
    // root is already inside parent when bind runs.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView. It returns a binding only when all eighteen
   * are found. The lookups follow field order, so if both searchEt and tvPlaceholder are absent,
   * the error names searchEt.
   */
  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // A break leaves this block with id still holding the failed lookup and falls through to the
    // throw. The block cannot end normally, because its last statement is a return.
    missingId: {
      id = R.id.clearBtn;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id. The result is cast to the variable's type, so a view
      // of another class under this id throws ClassCastException instead of yielding null.
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentContainerParent;
      CoordinatorLayout contentContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerParent == null) {
        break missingId;
      }

      id = R.id.dragPillIv;
      ImageView dragPillIv = ViewBindings.findChildViewById(rootView, id);
      if (dragPillIv == null) {
        break missingId;
      }

      id = R.id.locationsList;
      RecyclerView locationsList = ViewBindings.findChildViewById(rootView, id);
      if (locationsList == null) {
        break missingId;
      }

      id = R.id.mapViewContainer;
      FragmentContainerView mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleContainer;
      LinearLayout permissionsRationaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationaleContainer == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleGrantBtn;
      PepperButton permissionsRationaleGrantBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationaleGrantBtn == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleIv;
      ImageView permissionsRationaleIv = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationaleIv == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleTv;
      DefaultFontTextView permissionsRationaleTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationaleTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchAroundAreaContainer;
      MaterialCardView searchAroundAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchAroundAreaContainer == null) {
        break missingId;
      }

      id = R.id.searchAroundAreaTv;
      PepperTextView searchAroundAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (searchAroundAreaTv == null) {
        break missingId;
      }

      id = R.id.searchCardContainer;
      MaterialCardView searchCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchCardContainer == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      PepperEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      DefaultFontTextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // This cast is checked only at runtime. If the inflated root is not a ConstraintLayout, it
      // throws ClassCastException even though every child was found.
      return new FragmentLocationsBinding((ConstraintLayout) rootView, clearBtn, contentContainer,
          contentContainerParent, dragPillIv, locationsList, mapViewContainer,
          permissionsRationaleContainer, permissionsRationaleGrantBtn, permissionsRationaleIv, permissionsRationaleTv,
          progressBar, searchAroundAreaContainer, searchAroundAreaTv, searchCardContainer,
          searchContainer, searchEt, searchIv, tvPlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so the message ends with something like id/searchEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
