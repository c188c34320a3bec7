/*
 * Binds an included map layout whose root is a MaterialCardView wrapping one MapView. bind looks
 * up the map by ID and builds the binding, or throws an exception naming the ID when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView;
import com.theporter.app.R;

public final class MapIncBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialCardView root;

  /**
   * The field is named mapView but is found through the ID map, so that ID is what the error
   * message reports.
   */
  public final MapView mapView;

  public MapIncBinding(MaterialCardView root, MapView mapView) {
    this.root = root;
    this.mapView = mapView;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static MapIncBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v4_inc_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapIncBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.map;
      MapView mapView = (MapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a MaterialCardView; otherwise a
      // ClassCastException is thrown here.
      return new MapIncBinding((MaterialCardView) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
