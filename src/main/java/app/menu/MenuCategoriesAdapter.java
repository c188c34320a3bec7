/*
 * Shows menu category groups in a RecyclerView with three row kinds, chosen per item by
 * getItemViewType: 0 for a normal category, 1 for a large category and 2 for the recent orders
 * entry. onCreateViewHolder maps types 0 and 1 to CategoryViewHolder, which differ only in image
 * aspect ratio, and type 2 to RecentOrdersViewHolder, styling each holder once through
 * uiDecorator. onBindViewHolder fills the holder for the current item. It also attaches a click
 * handler that looks up the clicked item by its position at click time and passes it to
 * onItemClickListener. Each holder subclass caches its views from a binding created by its own
 * shared inflater.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.basket.MenuCategoryGroup;
import app.databinding.MenuCategoryGroupItemBinding;
import databinding.RvItemMenuRecentOrdersGroupBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.ImageViewExtensionsKt;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.squareup.picasso.Transformation;
import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

public final class MenuCategoriesAdapter extends BaseAdapter<MenuCategoryGroup, MenuCategoriesAdapter.GroupViewHolder<? extends ViewBinding>> {

    /**
     * Abstract base for the two row holders; the type parameter fixes which binding getBinding()
     * returns, and both constructors hand the inflate function up to BaseViewHolderBinding.
     */
    public abstract static class GroupViewHolder<VB extends ViewBinding> extends BaseViewHolderBinding<VB> {
        public static final class CategoryViewHolder extends GroupViewHolder<MenuCategoryGroupItemBinding> {

            /**
             * Card that wraps the row; it gets the default card style at creation and the click
             * listener at bind.
             */
            @NotNull
            public final MaterialCardView contentContainer;
            /**
             * Image whose aspect ratio is set once at creation from the view type.
             */
            @NotNull
            public final AspectRatioImageView imageView;
            /**
             * Title drawn over the image, with its background and text colours taken from
             * uiDecorator.
             */
            @NotNull
            public final TextView overlayText;

            public CategoryViewHolder(@NotNull ViewGroup parent) {
                super(parent, CategoryViewHolder.CategoryBindingInflater.INSTANCE);
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Views are read and null-checked once here, so a layout without one of these ids
                // fails when the holder is created.
                MaterialCardView contentContainer = ((MenuCategoryGroupItemBinding) this.getBinding()).contentContainer;
                Intrinsics.checkNotNullExpressionValue(contentContainer, "binding.contentContainer");
                this.contentContainer = contentContainer;
                TextView overlayText = ((MenuCategoryGroupItemBinding) this.getBinding()).overlayTv;
                Intrinsics.checkNotNullExpressionValue(overlayText, "binding.overlayTv");
                this.overlayText = overlayText;
                AspectRatioImageView imageView = ((MenuCategoryGroupItemBinding) this.getBinding()).imageIv;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageIv");
                this.imageView = imageView;
            }

            @NotNull
            public final MaterialCardView getContentContainer() {
                return this.contentContainer;
            }

            @NotNull
            public final AspectRatioImageView getImageView() {
                return this.imageView;
            }

            @NotNull
            public final TextView getOverlayText() {
                return this.overlayText;
            }

            // Function reference to MenuCategoryGroupItemBinding::inflate
            public static final class CategoryBindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
                /**
                 * Single stateless instance shared by every CategoryViewHolder.
                 */
                public static final MenuCategoriesAdapter.GroupViewHolder.CategoryViewHolder.CategoryBindingInflater INSTANCE = new MenuCategoriesAdapter.GroupViewHolder.CategoryViewHolder.CategoryBindingInflater();

                public CategoryBindingInflater() {
                    // Arity 3 and the signature must keep matching
                    // MenuCategoryGroupItemBinding.inflate(LayoutInflater, ViewGroup, boolean).
                    super(3, MenuCategoryGroupItemBinding.class, "inflate",
                            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/MenuCategoryGroupItemBinding;",
                            0);
                }

                @NotNull
                public final MenuCategoryGroupItemBinding inflate(@NotNull LayoutInflater p0, @Nullable ViewGroup parent, boolean attachToParent) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    return MenuCategoryGroupItemBinding.inflate(p0, parent, attachToParent);
                }

                /**
                 * Casts the untyped arguments and unboxes the flag; a null third argument throws
                 * before inflation.
                 */
                public Object invoke(Object inflater, Object parent, Object attachToParent) {
                    return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
                }
            }
        }

        public static final class RecentOrdersViewHolder extends GroupViewHolder<RvItemMenuRecentOrdersGroupBinding> {
            /**
             * The only view this row uses: it shows the recent orders label and carries the click
             * handler.
             */
            @NotNull
            public final PepperButton groupButton;

            public RecentOrdersViewHolder(@NotNull ViewGroup parent) {
                super(parent, RecentOrdersViewHolder.RecentOrdersBindingInflater.INSTANCE);
                Intrinsics.checkNotNullParameter(parent, "parent");
                PepperButton groupButton = ((RvItemMenuRecentOrdersGroupBinding) this.getBinding()).groupBtn;
                Intrinsics.checkNotNullExpressionValue(groupButton, "binding.groupBtn");
                this.groupButton = groupButton;
            }

            @NotNull
            public final PepperButton getGroupButton() {
                return this.groupButton;
            }

            // Function reference to RvItemMenuRecentOrdersGroupBinding::inflate
            public static final class RecentOrdersBindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
                /**
                 * Single stateless instance shared by every RecentOrdersViewHolder.
                 */
                public static final MenuCategoriesAdapter.GroupViewHolder.RecentOrdersViewHolder.RecentOrdersBindingInflater INSTANCE = new MenuCategoriesAdapter.GroupViewHolder.RecentOrdersViewHolder.RecentOrdersBindingInflater();

                public RecentOrdersBindingInflater() {
                    super(3, RvItemMenuRecentOrdersGroupBinding.class, "inflate",
                            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuRecentOrdersGroupBinding;",
                            0);
                }

                @NotNull
                public final RvItemMenuRecentOrdersGroupBinding inflate(@NotNull LayoutInflater p0, @Nullable ViewGroup parent, boolean attachToParent) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    return RvItemMenuRecentOrdersGroupBinding.inflate(p0, parent, attachToParent);
                }

                public Object invoke(Object inflater, Object parent, Object attachToParent) {
                    return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
                }
            }
        }

        public GroupViewHolder(ViewGroup parent, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
            super(parent, inflater);
        }

        /**
         * Ignores the marker argument and delegates to the two-argument constructor.
         */
        public GroupViewHolder(ViewGroup parent, Function3 inflater, DefaultConstructorMarker marker) {
            this(parent, inflater);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all adapters and handed to the base adapter in the constructor.
     */
    @Deprecated
    public static final DiffUtil.ItemCallback<MenuCategoryGroup> diffCallback = new DiffUtil.ItemCallback<MenuCategoryGroup>() {
        @Override
        public boolean areItemsTheSame(@NotNull MenuCategoryGroup oldItem, @NotNull MenuCategoryGroup newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity needs both an equal id and the same recent-orders flag. A recent orders
            // entry and a category with an equal id are therefore diffed as a removal plus an
            // insertion, not as one item changing.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && oldItem.isRecentOrders() == newItem.isRecentOrders();
        }

        @Override
        public boolean areContentsTheSame(@NotNull MenuCategoryGroup oldItem, @NotNull MenuCategoryGroup newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Any difference found by equals makes the row rebind.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /**
     * Styles each holder once in onCreateViewHolder; binding does not use it.
     */
    public final TemplatedUiStyler uiDecorator;
    /**
     * May be null because the constructor does not check it; both click handlers test for null
     * before calling it.
     */
    public final Function1<MenuCategoryGroup, Unit> onItemClickListener;

    public MenuCategoriesAdapter(TemplatedUiStyler uiDecorator, Function1<? super MenuCategoryGroup, Unit> onItemClickListener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
        // The unchecked cast from the wildcard type is harmless because the listener is only given
        // MenuCategoryGroup values.
        this.onItemClickListener = (Function1<MenuCategoryGroup, Unit>) onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so two items with equal hash codes share
        // an id.
        return (long)this.getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        MenuCategoryGroup item = getItem(position);
        // Recent orders is tested first, so an item that is both recent orders and showLarge gets
        // type 2; otherwise showLarge gives 1 and everything else 0. These values must match the
        // cases in onCreateViewHolder, which throws for any other value.
        return item.isRecentOrders() ? 2 : (item.isShowLarge() ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuCategoriesAdapter.GroupViewHolder<? extends ViewBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final MenuCategoryGroup item = getItem(position);
        if (holder instanceof GroupViewHolder.CategoryViewHolder) {
            // Loads the group's image URL into the image view with the helper's default options.
            ImageViewExtensionsKt.load$default(((GroupViewHolder.CategoryViewHolder) holder).getImageView(), item.getImageUrl(), false, false, null, null, null, null, false, new Transformation[0], 254, null);
            ((GroupViewHolder.CategoryViewHolder) holder).getOverlayText().setText(item.getTitle());
            ((GroupViewHolder.CategoryViewHolder) holder).getContentContainer().setOnClickListener((v) -> {
                Function1 listener = this.onItemClickListener;
                // The item is looked up at click time from the holder's current binding position,
                // not captured at bind time, so moves and inserts after binding still report the
                // right group. NO_POSITION, returned while the holder's item is being removed or
                // an update is pending, skips the click.
                if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    Object clickedItem = this.getItem(((GroupViewHolder.CategoryViewHolder) holder).getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(clickedItem, "getItem(holder.bindingAdapterPosition)");
                    listener.invoke(clickedItem);
                }

            });
        } else if (holder instanceof GroupViewHolder.RecentOrdersViewHolder) {
            ((GroupViewHolder.RecentOrdersViewHolder) holder).getGroupButton().setText(holder.itemView.getContext().getString(R.string.menu_category_recent_orders));
            ((GroupViewHolder.RecentOrdersViewHolder) holder).getGroupButton().setOnClickListener((v) -> {
                // The button text is always the recent orders string resource and never comes from
                // the item; the click uses the same position lookup and null checks as the
                // category row.
                Function1 listener = this.onItemClickListener;
                if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    Object clickedItem = this.getItem(((GroupViewHolder.RecentOrdersViewHolder) holder).getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(clickedItem, "getItem(holder.bindingAdapterPosition)");
                    listener.invoke(clickedItem);
                }

            });
        }

    }

    @Override
    public @NotNull GroupViewHolder<? extends ViewBinding> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GroupViewHolder<?> holder;
        switch(viewType) {
            case 0:
            case 1:
                GroupViewHolder.CategoryViewHolder categoryHolder = new GroupViewHolder.CategoryViewHolder(parent);
                // Type 0 gets aspect ratio 0.33333334 (one third) and type 1 gets 0.6666667 (two
                // thirds), so a large category's image uses twice the ratio of a normal one.
                categoryHolder.getImageView().setAspectRatio(viewType == 0 ? 0.33333334F : 0.6666667F);
                this.uiDecorator.applyDefaultCardStyle(categoryHolder.getContentContainer());
                // The overlay text sits on the decorator's overlay colour and uses the theme's
                // background colour as its text colour.
                categoryHolder.getOverlayText().setBackgroundColor(this.uiDecorator.getOverlayColor());
                categoryHolder.getOverlayText().setTextColor(this.uiDecorator.getSettings().getBackgroundColor());
                holder = categoryHolder;
                break;
            case 2:
                GroupViewHolder.RecentOrdersViewHolder recentOrdersHolder = new GroupViewHolder.RecentOrdersViewHolder(parent);
                // The recent orders row gets the shared button style instead of card styling.
                this.uiDecorator.applyButtonStyle(recentOrdersHolder.getGroupButton());
                holder = recentOrdersHolder;
                break;
            default:
                // Reached only if a view type outside 0 to 2 is requested, which the
                // getItemViewType expression above cannot return.
                throw new IllegalArgumentException("Unknown View Type of " + viewType);
        }

        return holder;
    }
}
