/*
 * Binds the history screen layout: a FrameLayout root holding a RecyclerView list and a
 * ProgressBar. inflate creates the tree and bind looks up the list first and the progress bar
 * second, returning the binding only when both are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.theporter.app.R;

public final class HistoryBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public final RecyclerView actionsListRv;

  public final ProgressBar progressBar;

  /**
   * Takes views that are already found and does no lookups or null checks itself, so bind is the
   * normal way to build it.
   */
  public HistoryBinding(FrameLayout root, RecyclerView actionsListRv,
      ProgressBar progressBar) {
    this.root = root;
    this.actionsListRv = actionsListRv;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static HistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.actionsListRv;
      RecyclerView actionsListRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionsListRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new HistoryBinding((FrameLayout) rootView, actionsListRv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
