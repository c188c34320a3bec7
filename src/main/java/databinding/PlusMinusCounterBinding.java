/*
 * Maps the plus_minus_counter layout's FrameLayout root and its four children (the card, the
 * TickerView count and the minus and plus images) to typed fields. inflate hands the new view to
 * bind, which looks up each child by ID and throws, naming the ID, when the first required one is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

/**
 * Binds plus_minus_counter, the content of PlusMinusCounter.
 */
public final class PlusMinusCounterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TickerView countText;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  private PlusMinusCounterBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull TickerView countText, @NonNull ImageView minusButton,
      @NonNull ImageView plusButton) {
    this.rootView = rootView;
    this.card = card;
    this.countText = countText;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusMinusCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind casts;
    // when attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.plus_minus_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusMinusCounterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the ID just tried and breaks out, so the message names
    // only the first missing child and later children are not checked.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.countText;
      TickerView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.minusButton;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast assumes the layout's root is a
      // FrameLayout.
      return new PlusMinusCounterBinding((FrameLayout) rootView, card, countText, minusButton,
          plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
