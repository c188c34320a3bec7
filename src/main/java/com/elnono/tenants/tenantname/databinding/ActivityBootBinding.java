/*
 * Holds typed references to the views of the activity_boot layout, each found once by id so
 * callers avoid repeated lookups. inflate builds the layout and passes its root to bind. bind
 * checks each required child in turn, then either returns a binding or throws naming the first
 * missing id. The root view is exposed twice, as rootView and as container.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.theporter.app.R;

/**
 * Binds activity_boot: the loading view and, in its place on an error, the retry and continue
 * buttons.
 */
public final class ActivityBootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final MaterialButton retryButton;

  public ActivityBootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton continueButton,
      @NonNull LinearLayout loadingLayout, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.loadingLayout = loadingLayout;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind works on a fresh root. When attaching is requested, it
    // is done by hand on the next step.
    View root = inflater.inflate(R.layout.activity_boot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBootBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block. Each lookup stores its id before searching, and a failed search breaks out
    // with that id still set, so the code after the block can name the exact missing view.
    missingId: {
      // The root is cast rather than searched for, because the layout's root view itself is the
      // container.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ActivityBootBinding((FrameLayout) rootView, container, contentLayout,
          continueButton, loadingLayout, retryButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
