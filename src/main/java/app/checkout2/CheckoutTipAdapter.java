/*
 * Renders tip options as one row of joined segments in a RecyclerView. Each bind picks a left,
 * centre or right background by position. It fills the segment with the primary colour when the
 * row matches selectedTip and with the background colour otherwise, then sets a contrasting text
 * colour. Taps only report the tip through tipPickedCallback. The highlight moves when the caller
 * passes a tip to selectTip or setSelectedTip, which rebinds every row. Diffing matches tips by
 * scheme and value and always reports their contents as changed.
 */
package app.checkout2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.databinding.CheckoutTipItemBinding;
import app.ui.theme.TemplatedUiStyler;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutTipAdapter extends BaseAdapter<CheckoutTip, CheckoutTipAdapter.CheckoutTipViewHolder> {
  /**
   * Required; called with the tapped tip.
   */
  public final Function1<CheckoutTip, Unit> tipPickedCallback;

  /**
   * Current highlight, or null for none. Rows match it by scheme and value, not by display text.
   */
  public CheckoutTip selectedTip;

  public final TemplatedUiStyler uiDecorator;

  public static final CheckoutTipAdapterCompanion Companion = new CheckoutTipAdapterCompanion((DefaultConstructorMarker) null);

  /**
   * Assigned in the static initializer below, before any constructor passes it to the base class.
   */
  public static final DiffUtil.ItemCallback<CheckoutTip> DIFF_CALLBACK;

  public static final class CheckoutTipViewHolder extends BaseViewHolderBinding<CheckoutTipItemBinding> {
    /**
     * Receives the segment background and a tag naming the last shape applied.
     */
    public final FrameLayout root;

    public final TextView tipValue;

    public CheckoutTipViewHolder(ViewGroup parent) {
      super(parent, CheckoutTipInflater.INSTANCE);
      Intrinsics.checkNotNullParameter(parent, "parent");
      var root = getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      this.root = root;
      DefaultFontTextView tipValueTv = getBinding().tipValueTv;
      Intrinsics.checkNotNullExpressionValue(tipValueTv, "binding.tipValueTv");
      this.tipValue = tipValueTv;
    }

    public final FrameLayout getRoot2() {
      return this.root;
    }

    public final TextView getTipValue() {
      return this.tipValue;
    }

    // Inflates the item binding for the base view holder.
    public static final class CheckoutTipInflater extends FunctionReferenceImpl implements Function3 {
      public static final CheckoutTipAdapter.CheckoutTipViewHolder.CheckoutTipInflater INSTANCE = new CheckoutTipAdapter.CheckoutTipViewHolder.CheckoutTipInflater();

      public CheckoutTipInflater() {
        super(3, CheckoutTipItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemCheckoutTipBinding;", 0);
      }

      public final CheckoutTipItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return CheckoutTipItemBinding.inflate(p0, p1, p2);
      }

      @Override
      public Object invoke(Object obj, Object p1, Object p2) {
        return inflate((LayoutInflater) obj, (ViewGroup) p1, (Boolean) p2);
      }
    }
  }

  public static final class CheckoutTipAdapterCompanion {
    public CheckoutTipAdapterCompanion() {
    }

    public CheckoutTipAdapterCompanion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public CheckoutTipAdapter(TemplatedUiStyler uiDecorator, Function1<? super CheckoutTip, Unit> tipPickedCallback) {
    super(DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
    Intrinsics.checkNotNullParameter(tipPickedCallback, "tipPickedCallback");
    this.uiDecorator = uiDecorator;
    this.tipPickedCallback = (Function1<CheckoutTip, Unit>) tipPickedCallback;
  }

  public final GradientDrawable createSelectedBackground(Resources resources, boolean isSelected) {
    // 1.5 dp converted to pixels and truncated: at density 2.0 this is 3 px, at density 1.0 it is
    // 1 px.
    int strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, resources.getDisplayMetrics());
    var background = new GradientDrawable();
    // The outline is always the primary colour; only the fill depends on selection.
    background.setStroke(strokeWidthPx, this.uiDecorator.getSettings().getPrimaryColor());
    background.setShape(GradientDrawable.RECTANGLE);
    background.setColor(isSelected ? this.uiDecorator.getSettings().getPrimaryColor() : this.uiDecorator.getSettings().getBackgroundColor());
    return background;
  }

  public final Drawable createCenterBackground(Resources resources, boolean isSelected) {
    int strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, resources.getDisplayMetrics());
    var bg = createSelectedBackground(resources, isSelected);
    var layers = new GradientDrawable[]{bg};
    var layerDrawable = new LayerDrawable(layers);
    // The negated width is divided as an integer: with a 3 px stroke the inset is -1, widening the
    // layer 1 px past the left and right edges.
    var inset = -strokeWidthPx / 2;
    layerDrawable.setLayerInset(0, inset, 0, inset, 0);
    return (Drawable) layerDrawable;
  }

  public final Drawable createLeftBackground(Resources resources, boolean isSelected) {
    int strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, resources.getDisplayMetrics());
    var bg = createSelectedBackground(resources, isSelected);
    // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the two left
    // corners are rounded.
    bg.setCornerRadii(new float[]{this.uiDecorator.getCornerRadiusPx(), this.uiDecorator.getCornerRadiusPx(), 0.0F, 0.0F, 0.0F, 0.0F, this.uiDecorator.getCornerRadiusPx(), this.uiDecorator.getCornerRadiusPx()});
    var layerDrawable = new LayerDrawable(new GradientDrawable[]{bg});
    // Only the right edge is extended, because the left edge is the row's outer end.
    layerDrawable.setLayerInset(0, 0, 0, -strokeWidthPx / 2, 0);
    return (Drawable) layerDrawable;
  }

  public final Drawable createRightBackground(Resources resources, boolean isSelected) {
    int strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, resources.getDisplayMetrics());
    var bg = createSelectedBackground(resources, isSelected);
    // Only the top-right and bottom-right corners are rounded.
    bg.setCornerRadii(new float[]{0.0F, 0.0F, this.uiDecorator.getCornerRadiusPx(), this.uiDecorator.getCornerRadiusPx(), this.uiDecorator.getCornerRadiusPx(), this.uiDecorator.getCornerRadiusPx(), 0.0F, 0.0F});
    var layerDrawable = new LayerDrawable(new GradientDrawable[]{bg});
    // Only the left edge is extended, mirroring the left segment.
    layerDrawable.setLayerInset(0, -strokeWidthPx / 2, 0, 0, 0);
    return (Drawable) layerDrawable;
  }

  @Override
  public void onBindViewHolder(CheckoutTipAdapter.CheckoutTipViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    var item = (CheckoutTip) getItem(position);
    var isFirst = position == 0;
    // With a single item both flags are true, and the left shape is used because isFirst is
    // checked first.
    var isLast = getItemCount() - 1 == position;
    // Same test as isSameTipAs, so display text plays no part in the highlight.
    var isSelected = this.selectedTip != null && ((CheckoutTip) this.selectedTip).getScheme() == item.getScheme() && ((CheckoutTip) this.selectedTip).getValue() == item.getValue();
    holder.getTipValue().setText(item.getStringValue());
    var adapter = this;
    // Only the text view takes taps, not the whole segment.
    holder.getTipValue().setOnClickListener((v) -> handleTipClick(adapter, item, v));
    // The tag records the applied background so it is only rebuilt when position kind or selection changes.
    if (isFirst) {
      if (!Intrinsics.areEqual(holder.getRoot2().getTag(), "LEFT_" + isSelected)) {
        holder.getRoot2().setTag("LEFT_" + isSelected);
        FrameLayout frameLayout = holder.getRoot2();
        Resources resources = holder.itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
        frameLayout.setBackground(createLeftBackground(resources, isSelected));
      }
    } else if (isLast) {
      if (!Intrinsics.areEqual(holder.getRoot2().getTag(), "RIGHT_" + isSelected)) {
        holder.getRoot2().setTag("RIGHT_" + isSelected);
        FrameLayout frameLayout = holder.getRoot2();
        Resources resources = holder.itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
        frameLayout.setBackground(createRightBackground(resources, isSelected));
      }
    } else if (!Intrinsics.areEqual(holder.getRoot2().getTag(), "CENTER_" + isSelected)) {
      holder.getRoot2().setTag("CENTER_" + isSelected);
      FrameLayout frameLayout = holder.getRoot2();
      Resources resources = holder.itemView.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
      frameLayout.setBackground(createCenterBackground(resources, isSelected));
    }

    // Selected segments get background-coloured text on the primary fill, and others get primary
    // text on the background fill. Reading the current colour first skips redundant updates.
    if (isSelected) {
      if (holder.getTipValue().getCurrentTextColor() != this.uiDecorator.getSettings().getBackgroundColor()) {
        holder.getTipValue().setTextColor(this.uiDecorator.getSettings().getBackgroundColor());
      }
    } else if (holder.getTipValue().getCurrentTextColor() != this.uiDecorator.getSettings().getPrimaryColor()) {
      holder.getTipValue().setTextColor(this.uiDecorator.getSettings().getPrimaryColor());
    }
  }

  @Override
  public CheckoutTipAdapter.CheckoutTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    var holder = new CheckoutTipAdapter.CheckoutTipViewHolder(parent);
    View itemView = holder.itemView;
    // MATCH_PARENT width, WRAP_CONTENT height and a flex grow of 1 let the segments stretch to
    // share the line's width.
    var params = new FlexboxLayoutManager.LayoutParams(-1, -2);
    params.setFlexGrow(1.0F);
    itemView.setLayoutParams((ViewGroup.LayoutParams) params);
    return holder;
  }

  public final void setSelectedTip(CheckoutTip tip) {
    // The comparison uses full equality, so a tip that differs only in text still triggers a
    // rebind, and null clears the highlight. All rows are rebound because the old and new
    // highlighted positions are not tracked.
    if (!Intrinsics.areEqual(this.selectedTip, tip)) {
      this.selectedTip = tip;
      notifyItemRangeChanged(0, getItemCount());
    }
  }

  static {
    DIFF_CALLBACK = new DiffUtil.ItemCallback<CheckoutTip>() {
      @Override
      public boolean areContentsTheSame(CheckoutTip oldItem, CheckoutTip newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Always false, so every matched tip is rebound after a list update and its shape and
        // highlight are recomputed.
        return false;
      }

      @Override
      public boolean areItemsTheSame(CheckoutTip oldItem, CheckoutTip newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity ignores display text, matching the selection test in onBindViewHolder.
        return oldItem.isSameTipAs(newItem);
      }
    };
  }

  /**
   * Reports the tap only; the highlight stays until selectTip or setSelectedTip is called.
   */
  public static final void handleTipClick(CheckoutTipAdapter this$0, CheckoutTip item, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    var tipPickedCallback = this$0.tipPickedCallback;
    Intrinsics.checkNotNullExpressionValue(item, "item");
    tipPickedCallback.invoke(item);
  }

  /**
   * Non-null form of setSelectedTip; clearing the highlight needs setSelectedTip(null).
   */
  public final void selectTip(CheckoutTip tip) {
    Intrinsics.checkNotNullParameter(tip, "tip");
    this.setSelectedTip(tip);
  }
}
