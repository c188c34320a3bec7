/*
 * Shows a list of user actions in a RecyclerView, one row per ActionListItem, through the
 * BaseListAdapter that receives diffCallback. onCreateViewHolder builds an ActionViewHolder and
 * styles it once with uiDecorator; the holder's constructor caches the five row views from its
 * binding. onBindViewHolder then fills those cached views for each position and wires the row
 * click to onHistoryItemClickedListener only for actionable items. List updates are diffed by item
 * id for identity and by full equality for contents.
 */
package app.actions2;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;

import app.core.optional.ViewUtilsKt;
import databinding.RvItemActionBinding;
import app.menu.product.ActionListItem;
import app.ui.theme.TemplatedUiStyler;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseListAdapter;
import adapters.BaseViewHolderBinding;

public final class UserActionsAdapter extends BaseListAdapter<ActionListItem, UserActionsAdapter.ActionViewHolder> {

    /**
     * Applies text colours, icon style and arrow tint to each new holder; used only in
     * onCreateViewHolder, never during binding.
     */
    public final TemplatedUiStyler uiDecorator;
    /**
     * Receives the bound item when an actionable row is tapped; rows whose isActionable is false
     * never call it.
     */
    @NotNull
    public final Function1<ActionListItem, Unit> onHistoryItemClickedListener;

    public UserActionsAdapter(
            TemplatedUiStyler uiDecorator,
            @NotNull Function1<? super ActionListItem, Unit> onHistoryItemClickedListener
    ) {
        // diffCallback is a static field, so it already exists when this runs, and the same
        // callback instance serves every adapter.
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onHistoryItemClickedListener, "onHistoryItemClickedListener");
        this.uiDecorator = uiDecorator;
        // The unchecked cast from the wildcard type is harmless because the listener is only ever
        // given ActionListItem values.
        this.onHistoryItemClickedListener = (Function1<ActionListItem, Unit>) onHistoryItemClickedListener;
    }

    /**
     * Holds one row binding and exposes its views as typed fields, so binding code does not reach
     * into the binding each time.
     */
    public static final class ActionViewHolder extends BaseViewHolderBinding<RvItemActionBinding> {

        @NotNull
        public final View topDivider;
        @NotNull
        public final IconTextView actionImage;
        @NotNull
        public final TextView actionTitle;
        @NotNull
        public final TextView actionDescription;
        @NotNull
        public final ImageView rightArrow;

        public ActionViewHolder(@NotNull ViewGroup parent) {
            // Passes the shared ActionBindingInflater.INSTANCE as the function that inflates this
            // holder's RvItemActionBinding.
            super(parent, ActionBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Each view is read once here and null-checked, so a layout missing one of these ids
            // fails when the holder is created rather than at bind time.
            View topDivider = ((RvItemActionBinding) this.getBinding()).topDivider;
            Intrinsics.checkNotNullExpressionValue(topDivider, "binding.topDivider");
            this.topDivider = topDivider;
            IconTextView actionImage = ((RvItemActionBinding) this.getBinding()).actionImage;
            Intrinsics.checkNotNullExpressionValue(actionImage, "binding.actionImage");
            this.actionImage = actionImage;
            DefaultFontTextView actionTitle = ((RvItemActionBinding) this.getBinding()).actionTitle;
            Intrinsics.checkNotNullExpressionValue(actionTitle, "binding.actionTitle");
            this.actionTitle = (TextView) actionTitle;
            DefaultFontTextView actionDescription = ((RvItemActionBinding) this.getBinding()).actionDescription;
            Intrinsics.checkNotNullExpressionValue(actionDescription, "binding.actionDescription");
            this.actionDescription = (TextView) actionDescription;
            AppCompatImageView rightArrow = ((RvItemActionBinding) this.getBinding()).rightArrow;
            Intrinsics.checkNotNullExpressionValue(rightArrow, "binding.rightArrow");
            this.rightArrow = (ImageView) rightArrow;
        }

        @NotNull
        public final TextView getActionDescription() {
            return this.actionDescription;
        }

        @NotNull
        public final IconTextView getActionImage() {
            return this.actionImage;
        }

        @NotNull
        public final TextView getActionTitle() {
            return this.actionTitle;
        }

        @NotNull
        public final ImageView getRightArrow() {
            return this.rightArrow;
        }

        @NotNull
        public final View getTopDivider() {
            return this.topDivider;
        }

        // Function reference to RvItemActionBinding::inflate, used to create the binding
        public static final class ActionBindingInflater extends FunctionReferenceImpl implements Function3 {
            /**
             * One stateless instance is shared by every ActionViewHolder.
             */
            public static final UserActionsAdapter.ActionViewHolder.ActionBindingInflater INSTANCE = new UserActionsAdapter.ActionViewHolder.ActionBindingInflater();

            public ActionBindingInflater() {
                super(3, RvItemActionBinding.class, "inflate",
                        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemActionBinding;",
                        0);
            }

            @NotNull
            public final RvItemActionBinding inflate(@NotNull LayoutInflater p0, @Nullable ViewGroup parent, boolean attachToParent) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return RvItemActionBinding.inflate(p0, parent, attachToParent);
            }

            /**
             * Untyped entry point that casts its three arguments; a null or non-Boolean third
             * argument throws before anything is inflated.
             */
            public Object invoke(Object inflater, Object parent, Object attachToParent) {
                return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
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

    @Override
    public void onBindViewHolder(@NotNull UserActionsAdapter.ActionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every row but the first shows a top divider, so rows are separated without a line above
        // the first. This runs before the null check, so the divider is updated even when no item
        // is found.
        ViewUtilsKt.setVisible(holder.getTopDivider(), position != 0);

        final ActionListItem item = getItem(position);
        // A null item leaves the recycled holder's texts, arrow and click state as they were from
        // its previous bind.
        if (item == null) {
            return;
        }

        holder.getActionImage().setText(item.getIcon());
        holder.getActionTitle().setText(item.getTitle());
        holder.getActionDescription().setText(item.getDescription());

        // Both branches set the arrow, the listener and clickability because holders are recycled.
        // Without the else branch, a non-actionable row could keep the arrow and click handler of
        // an actionable item it showed earlier.
        if (item.isActionable()) {
            ViewUtilsKt.setVisible(holder.getRightArrow(), true);
            // The lambda captures the item from this bind, so a tap reports the item this holder
            // last displayed.
            holder.itemView.setOnClickListener((v) -> {
                onHistoryItemClickedListener.invoke(item);
            });
            holder.itemView.setClickable(true);
        } else {
            ViewUtilsKt.setVisible(holder.getRightArrow(), false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @NotNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Styling depends only on uiDecorator and not on any item, so it is applied once per
        // created holder instead of on every bind.
        final ActionViewHolder holder = new ActionViewHolder(parent);
        uiDecorator.applyTextColors(holder.getActionTitle());
        uiDecorator.applyTextColors(holder.getActionDescription());
        uiDecorator.styleHugeIconText(holder.getActionImage());
        // The arrow is tinted with a single-state ColorStateList built from the configured tint
        // colour.
        holder.getRightArrow().setImageTintList(ColorStateList.valueOf(uiDecorator.getSettings().getTintColor()));
        return holder;
    }

    public static final Companion Companion = new Companion(null);
    public static final DiffUtil.ItemCallback<ActionListItem> diffCallback = new DiffUtil.ItemCallback<ActionListItem>() {
        @Override
        public boolean areItemsTheSame(@NotNull ActionListItem oldItem, @NotNull ActionListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows count as the same item when their ids match; TextUtils.equals treats two null
            // ids as equal.
            return TextUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NotNull ActionListItem oldItem, @NotNull ActionListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents count as unchanged only when the whole items are equal, so any differing
            // field rebinds that row.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
}
