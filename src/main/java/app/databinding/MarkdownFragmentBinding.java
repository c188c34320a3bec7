/*
 * Gives typed access to the views of R.layout.fragment_markdown: a FrameLayout root holding a
 * TextView and a ProgressBar. inflate creates the tree and passes it to bind. bind casts the root
 * and looks up the two children by id in a fixed order. It then either returns a binding or
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkdownFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView markdownView;

  @NonNull
  public final ProgressBar progressBar;

  public MarkdownFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView markdownView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.root = root;
    this.markdownView = markdownView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkdownFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the absent view. For
    // example, a tree lacking progressBar passes the first check, breaks at the second with id
    // equal to R.id.progressBar, and falls through to the throw.
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException, before any child
      // lookup.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.markdownView;
      TextView markdownView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MarkdownFragmentBinding(root, root, markdownView, progressBar);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
