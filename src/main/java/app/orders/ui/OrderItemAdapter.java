/*
 * Shows CheckoutTax order items in a RecyclerView, one row each with product name, modifiers,
 * price, a progress spinner and an avatar for the user who claimed the item. Rows are created and
 * styled once in onCreateViewHolder, then filled in onBindViewHolder. DIFF_CALLBACK decides when a
 * row can be updated in place. A tap goes through onItemViewClicked to handleItemClick, which
 * marks the item pending and hands it to the caller's callback. When the list is resubmitted with
 * only the pending flag changed, the payload bind updates just the spinner and the enabled state.
 */
package app.orders.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.model.CheckoutTax;
import app.core.optional.ViewUtilsKt;
import com.squareup.picasso.Transformation;
import transforms.CircleTransform;
import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;
import app.util2.ImageLoader;
import app.util2.ImageViewExtensionsKt;
import app.widgets.TextDrawable;

import com.elnono.tenants.tenantname.databinding.RvItemSplittableOrderItemBinding;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.dorvono.peppersdk.model.order.OrderUser;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderItemAdapter extends BaseAdapter<CheckoutTax, OrderItemAdapter.SplittableOrderViewHolder> {
   public static final OrderItemAdapter.Companion Companion = new OrderItemAdapter.Companion((DefaultConstructorMarker)null);
   public final TemplatedUiStyler uiDecorator;
   public final String currentUserId;
   /**
    * Receives the tapped item; when null, no row is ever made clickable, whatever the item's own
    * clickable flag says.
    */
   public final Function1<CheckoutTax, Unit> onItemClick;
   /**
    * When true, each bind fades unclickable rows through applyUnclickableDimming; when false, this
    * adapter never changes any row's alpha.
    */
   public final boolean dimUnclickable;
   /**
    * Two items count as the same row when their modifier lists match and their quantities are
    * equal. They count as unchanged only when they are equal and their pending flags agree.
    */
   public static final DiffUtil.ItemCallback<CheckoutTax> DIFF_CALLBACK = (new DiffUtil.ItemCallback<CheckoutTax>() {
      @Override
      public boolean areContentsTheSame(CheckoutTax oldItem, CheckoutTax newItem) {
         // Pending is compared explicitly, so two otherwise equal items whose pending flags differ
         // are still treated as changed.
         return Intrinsics.areEqual(oldItem, newItem) && oldItem.isPending() == newItem.isPending();
      }

      @Override
      public boolean areItemsTheSame(CheckoutTax oldItem, CheckoutTax newItem) {
         return ViewUtilsKt.hasSameListElements(oldItem.getModifierList(), newItem.getModifierList()) && oldItem.getQuantity() == newItem.getQuantity();
      }

      @Override
      public Object getChangePayload(CheckoutTax oldItem, CheckoutTax newItem) {
         // Returns the marker only when the items are equal apart from pending, for example false
         // becoming true after a tap; any other change returns null, which means a full rebind.
         return Intrinsics.areEqual(oldItem, newItem) && oldItem.isPending() != newItem.isPending() ? "pending_state_changed" : null;
      }
   });

   @SuppressWarnings("unchecked")
   public OrderItemAdapter(TemplatedUiStyler uiDecorator, String currentUserId, Function1<? super CheckoutTax, Unit> onItemClick, boolean dimUnclickable) {
      super(DIFF_CALLBACK);
      this.uiDecorator = uiDecorator;
      this.currentUserId = currentUserId;
      // The adapter only ever invokes this callback with CheckoutTax values, which is why the
      // unchecked cast is accepted.
      this.onItemClick = (Function1<CheckoutTax, Unit>)onItemClick;
      this.dimUnclickable = dimUnclickable;
   }

   /**
    * Builds an empty text drawable with a body-text-colored border on the background color, shown
    * when no user has claimed the item.
    */
   public final Drawable createPlaceholderAvatar(Resources resources) {
      // Unit 1 is density-independent pixels, so this converts 1dp to pixels, and the int cast
      // truncates: a density of 2.75 gives 2 pixels.
      return TextDrawable.BUILDER.builder().configure().setTextColor(this.uiDecorator.getSettings().getBodyTextColor()).setBorderWidth((int)TypedValue.applyDimension(1, 1.0F, resources.getDisplayMetrics())).setBorderColor(this.uiDecorator.getSettings().getBodyTextColor()).toTextStep().build("", this.uiDecorator.getSettings().getBackgroundColor());
   }

   /**
    * Colors are inverted for the current user: their initials use the background color on a
    * body-text fill, while everyone else gets body-text color on a background fill. For first name
    * "Ana" and last name "Li" the text is "AL"; a null name adds nothing, so two null names give
    * empty text.
    */
   public final Drawable createInitialsAvatar(OrderUser user, Resources resources) {
      // Initials: first letter of the first name followed by the first letter of the last name
      StringBuilder initials = new StringBuilder();
      String firstName = user.getFirstName();
      initials.append(firstName != null ? StringsKt.take(firstName, 1) : "");
      String lastName = user.getLastName();
      initials.append(lastName != null ? StringsKt.take(lastName, 1) : "");
      String text = initials.toString();
      // A null currentUserId matches only a user whose id is also null.
      boolean isCurrentUser = Intrinsics.areEqual(user.getUserId(), this.currentUserId);
      TemplatedUiSettings settings = this.uiDecorator.getSettings();
      TextDrawable.ShapeConfig shapeConfig = TextDrawable.BUILDER.builder().configure().setTextColor(isCurrentUser ? settings.getBackgroundColor() : settings.getBodyTextColor()).setBorderWidth((int)TypedValue.applyDimension(1, 1.0F, resources.getDisplayMetrics()));
      settings = this.uiDecorator.getSettings();
      return shapeConfig.setBorderColor(isCurrentUser ? settings.getBackgroundColor() : settings.getBodyTextColor()).toTextStep().build(text, isCurrentUser ? this.uiDecorator.getSettings().getBodyTextColor() : this.uiDecorator.getSettings().getBackgroundColor());
   }

   /**
    * The pending check blocks repeated taps. The first tap sets pending, shows the spinner and
    * disables the row before the callback runs, so later taps on that item do nothing until it is
    * bound again with pending cleared.
    */
   public final void handleItemClick(OrderItemAdapter.SplittableOrderViewHolder holder, CheckoutTax item) {
      if (!item.isPending() && item.isClickable() && this.onItemClick != null) {
         item.setPending(true);
         ViewUtilsKt.setVisible(holder.getProgressBar(), true);
         holder.itemView.setEnabled(false);
         this.onItemClick.invoke(item);
      }
   }

   /**
    * Subtracts 0.3 from each view's base alpha. Unclickable rows show name, avatar and price at
    * 0.7 and modifiers at 0.4; clickable rows show 1.0 and 0.7. Because both cases set the alpha,
    * a recycled faded row regains full opacity.
    */
   public final void applyUnclickableDimming(OrderItemAdapter.SplittableOrderViewHolder holder, boolean clickable) {
      float alpha = clickable ? 0.0F : -0.3F;
      holder.getProductNameView().setAlpha(1.0F + alpha);
      holder.getModifiersView().setAlpha(0.7F + alpha);
      holder.getUserAvatar().setAlpha(1.0F + alpha);
      holder.getPriceView().setAlpha(1.0F + alpha);
   }

   /**
    * The holder may be recycled from another item, so every view state below is set on both
    * branches rather than only when it differs from the default.
    */
   @Override
   public void onBindViewHolder(OrderItemAdapter.SplittableOrderViewHolder holder, int position) {
      CheckoutTax item = (CheckoutTax)this.getItem(position);
      holder.getProductNameView().setText(item.getProductName());
      holder.getModifiersView().setText(item.getModifiers());
      // Hides the modifiers line when it is null, empty or only whitespace.
      ViewUtilsKt.setVisible(holder.getModifiersView(), item.getModifiers() != null && !StringsKt.isBlank(item.getModifiers()));
      holder.getPriceView().setText(CurrencyFormatter.formatRegionCurrencyWithCents(holder.itemView.getResources(), item.getPrice()));
      ViewUtilsKt.setVisible(holder.getProgressBar(), item.isPending());
      // Cancelling first stops an image load started for the view's previous item from landing on
      // this row after it is rebound.
      if (item.getClaimedBy() != null) {
         ImageLoader.INSTANCE.cancel(holder.getUserAvatar());
         OrderUser claimedBy = item.getClaimedBy();
         Resources resources = holder.itemView.getResources();
         Drawable placeholder = this.createInitialsAvatar(claimedBy, resources);
         ImageView avatarView = holder.getUserAvatar();
         String userId = item.getClaimedBy().getUserId();
         // Loads the claimer's avatar from a URL built from their id, cropped to a circle, with
         // the initials drawable as its placeholder.
         ImageViewExtensionsKt.load$default(avatarView, AvatarManager.urls.buildUrl(userId), false, false, placeholder, placeholder, null, null, false, new Transformation[]{new CircleTransform()}, 228, null);
      } else {
         // Cancelled here too, so a load still running from a claimed item cannot replace the
         // placeholder.
         ImageLoader.INSTANCE.cancel(holder.getUserAvatar());
         ImageView avatarView = holder.getUserAvatar();
         Resources resources = holder.itemView.getResources();
         avatarView.setImageDrawable(this.createPlaceholderAvatar(resources));
      }

      if (this.dimUnclickable) {
         this.applyUnclickableDimming(holder, item.isClickable());
      }

      // The listener and enabled state are reset in both branches, so a recycled row never keeps
      // the previous item's click handler.
      if (item.isClickable() && this.onItemClick != null) {
         // The position is looked up when the tap happens, not captured at bind time, because rows
         // can move after binding.
         holder.itemView.setOnClickListener(view -> onItemViewClicked(this, holder, view));
         holder.itemView.setEnabled(true);
      } else {
         holder.itemView.setOnClickListener(null);
         holder.itemView.setEnabled(false);
      }

   }

   @Override
   public void onBindViewHolder(OrderItemAdapter.SplittableOrderViewHolder holder, int position, List<Object> payloads) {
      // Only the pending state changed: update progress and enabled state
      if (Intrinsics.areEqual(CollectionsKt.getOrNull(payloads, 0), "pending_state_changed")) {
         // Reads pending from the current list item; the row stays disabled while the item is
         // pending and is enabled again once pending clears.
         boolean isPending = ((CheckoutTax)this.getItem(position)).isPending();
         ViewUtilsKt.setVisible(holder.getProgressBar(), isPending);
         holder.itemView.setEnabled(!isPending);
      } else {
         // Any other payload, or an empty payload list, goes to the base adapter's handling.
         super.onBindViewHolder(holder, position, payloads);
      }

   }

   @Override
   public OrderItemAdapter.SplittableOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Text colors and spinner style do not depend on the item, so they are applied once per
      // holder here instead of on every bind.
      OrderItemAdapter.SplittableOrderViewHolder holder = new OrderItemAdapter.SplittableOrderViewHolder(parent);
      this.uiDecorator.applyTextColors(holder.getProductNameView());
      this.uiDecorator.applyTextColors(holder.getModifiersView());
      this.uiDecorator.applyTextColors(holder.getPriceView());
      this.uiDecorator.applyProgressStyle(holder.getProgressBar());
      return holder;
   }

   public static final void onItemViewClicked(OrderItemAdapter this$0, OrderItemAdapter.SplittableOrderViewHolder $holder, View it) {
      int position = $holder.getBindingAdapterPosition();
      // NO_POSITION means the row is no longer tied to an adapter position, for example while it
      // is being removed, so the tap is ignored rather than calling getItem with -1.
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      Object item = this$0.getItem(position);
      this$0.handleItemClick($holder, (CheckoutTax)item);
   }

   /**
    * Caches the five views from the item binding so binds don't look them up repeatedly.
    */
   public static final class SplittableOrderViewHolder extends BaseViewHolderBinding<RvItemSplittableOrderItemBinding> {
      public final TextView productNameView;
      public final TextView modifiersView;
      public final ImageView userAvatar;
      public final TextView priceView;
      public final ProgressBar progressBar;

      public final TextView getPriceView() {
         return this.priceView;
      }

      public final TextView getModifiersView() {
         return this.modifiersView;
      }

      public final TextView getProductNameView() {
         return this.productNameView;
      }

      public final ProgressBar getProgressBar() {
         return this.progressBar;
      }

      public final ImageView getUserAvatar() {
         return this.userAvatar;
      }

      public SplittableOrderViewHolder(ViewGroup parent) {
         super(parent, OrderItemAdapter.SplittableOrderViewHolder.ViewHolderBindingInflater.INSTANCE);
         TextView productNameTv = ((RvItemSplittableOrderItemBinding)this.getBinding()).productNameTv;
         this.productNameView = productNameTv;
         TextView productModifiersTv = ((RvItemSplittableOrderItemBinding)this.getBinding()).productModifiersTv;
         this.modifiersView = productModifiersTv;
         ImageView userIv = ((RvItemSplittableOrderItemBinding)this.getBinding()).userIv;
         this.userAvatar = userIv;
         TextView priceTv = ((RvItemSplittableOrderItemBinding)this.getBinding()).priceTv;
         this.priceView = priceTv;
         ProgressBar progressBar = ((RvItemSplittableOrderItemBinding)this.getBinding()).progressBar;
         this.progressBar = progressBar;
      }

      /**
       * Exposes the binding's static inflate as a three-argument function, so the base holder can
       * inflate the row layout into the parent.
       */
      public static final class ViewHolderBindingInflater extends FunctionReferenceImpl implements Function3 {
         public static final OrderItemAdapter.SplittableOrderViewHolder.ViewHolderBindingInflater INSTANCE = new OrderItemAdapter.SplittableOrderViewHolder.ViewHolderBindingInflater();

         public ViewHolderBindingInflater() {
            super(3, RvItemSplittableOrderItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemSplittableOrderItemBinding;", 0);
         }

         public final RvItemSplittableOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            return RvItemSplittableOrderItemBinding.inflate(inflater, parent, attachToParent);
         }

         @Override
         public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Casts and unboxes the raw arguments; attachToParent must be a non-null Boolean, or
            // the unboxing throws.
            return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
         }
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
