/*
 * Shows menu content in a RecyclerView as a list of ListRow values of four kinds: category
 * headers, category-group titles, products and recent orders. getItemViewType turns each row into
 * a code, onCreateViewHolder builds and styles the matching holder through the TemplatedUiStyler,
 * and onBindViewHolder sends each holder to its own bind method, which reads the row again by
 * position. diffCallback, handed to BaseAdapter, decides which rows moved or changed when a new
 * list arrives. Taps on products, orders and the add-to-basket button go to the Listener given at
 * construction. The codes from getItemViewType must match the ones onCreateViewHolder accepts.
 */
package app.listrows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import app.databinding.CategoryTitleItemBinding;
import app.databinding.CategoryMenuItemBinding;
import app.databinding.MenuItemBinding;
import com.elnono.tenants.tenantname.databinding.RvItemMenuRecentOrdersBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.dorvono.peppersdk.model.menu.TagCategory;
import com.theporter.app.R;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.basket.BasketPricesKt;
import app.basket.RecentOrder;
import kotlin.collections.CollectionsKt;
import app.config.Placeholder;
import app.core.AppResources;
import app.core.optional.ViewUtilsKt;
import com.squareup.picasso.Transformation;
import app.menu.product.NutrientGroup;
import app.menu.product.Product;
import app.text.StringUtils;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;
import app.util2.DateFormatter;
import app.util2.DecimalFormatter;
import app.util2.ImageLoader;
import app.util2.ImageViewExtensionsKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MenuAdapter extends BaseAdapter<ListRow, MenuAdapter.ViewHolder<? extends ViewBinding>> {
    public static final Companion Companion = new Companion(null);
    /**
     * Identity and content rules for the list diff; it holds no state, so every adapter instance
     * shares it.
     */
    public static final DiffUtil.ItemCallback<ListRow> diffCallback = new DiffUtil.ItemCallback<ListRow>() {

        @Override
        public boolean areItemsTheSame(ListRow oldItem, ListRow newItem) {
            // Category rows are the same item when their categories' titles match, so a renamed
            // category shows up as one row removed and another inserted.
            if ((oldItem instanceof ListRow.CategoryRow) && (newItem instanceof ListRow.CategoryRow)) {
                return Intrinsics.areEqual(((ListRow.CategoryRow) oldItem).getCategory().getTitle(), ((ListRow.CategoryRow) newItem).getCategory().getTitle());
            }
            if ((oldItem instanceof ListRow.ProductRow) && (newItem instanceof ListRow.ProductRow)) {
                // Product rows match by product id alone, so a product keeps its row when its
                // quantity or label changes.
                return Intrinsics.areEqual(((ListRow.ProductRow) oldItem).getProduct().getProductId(), ((ListRow.ProductRow) newItem).getProduct().getProductId());
            }
            if ((oldItem instanceof ListRow.CategoryGroupRow) && (newItem instanceof ListRow.CategoryGroupRow)) {
                return Intrinsics.areEqual(((ListRow.CategoryGroupRow) oldItem).getCategoryGroup().getTitle(), ((ListRow.CategoryGroupRow) newItem).getCategoryGroup().getTitle());
            }
            // Any two order rows count as the same item, so swapping one order for another is
            // diffed as a content change of that row, not a removal and an insertion.
            if ((oldItem instanceof ListRow.OrderRow) && (newItem instanceof ListRow.OrderRow)) {
                return true;
            }
            // Rows of different kinds are never the same item.
            return false;
        }

        @Override
        public boolean areContentsTheSame(ListRow oldItem, ListRow newItem) {
            // Content is compared only for pairs already judged the same item; a false result
            // makes the row rebind.
            if ((oldItem instanceof ListRow.CategoryRow) && (newItem instanceof ListRow.CategoryRow)) {
                // Category content matches when the category ids and the rows' own titles both
                // match; identity above used the category's title instead.
                if (Intrinsics.areEqual(((ListRow.CategoryRow) oldItem).getCategory().getId(), ((ListRow.CategoryRow) newItem).getCategory().getId()) && Intrinsics.areEqual(((ListRow.CategoryRow) oldItem).getTitle(), ((ListRow.CategoryRow) newItem).getTitle())) {
                    return true;
                }
                return false;
            } else if ((oldItem instanceof ListRow.ProductRow) && (newItem instanceof ListRow.ProductRow)) {
                // Four fields decide product content: product id, product name, row label and
                // basket quantity, so a quantity going from 1 to 2 rebinds the row and refreshes
                // its badge.
                if (Intrinsics.areEqual(((ListRow.ProductRow) oldItem).getProduct().getProductId(), ((ListRow.ProductRow) newItem).getProduct().getProductId()) && Intrinsics.areEqual(((ListRow.ProductRow) oldItem).getProduct().getName(), ((ListRow.ProductRow) newItem).getProduct().getName()) && Intrinsics.areEqual(((ListRow.ProductRow) oldItem).getLabel(), ((ListRow.ProductRow) newItem).getLabel()) && ((ListRow.ProductRow) oldItem).getQuantity() == ((ListRow.ProductRow) newItem).getQuantity()) {
                    return true;
                }
                return false;
            } else if ((oldItem instanceof ListRow.OrderRow) && (newItem instanceof ListRow.OrderRow)) {
                // Orders with different dates differ; Intrinsics.areEqual treats two null dates as
                // equal.
                if (!Intrinsics.areEqual(((ListRow.OrderRow) oldItem).getOrder().getDate(), ((ListRow.OrderRow) newItem).getOrder().getDate())) {
                    return false;
                }
                // Same-date orders are compared by total item quantity: items of 2 and 1 on one
                // side and a single item of 3 on the other both sum to 3 and count as unchanged.
                List<RecentOrder.RecentOrderItem> products = ((ListRow.OrderRow) oldItem).getOrder().getProducts();
                int oldQuantity = 0;
                for (RecentOrder.RecentOrderItem ro : products) {
                    oldQuantity += ro.getQuantity();
                }
                List<RecentOrder.RecentOrderItem> products2 = ((ListRow.OrderRow) newItem).getOrder().getProducts();
                int newQuantity = 0;
                for (RecentOrder.RecentOrderItem ro2 : products2) {
                    newQuantity += ro2.getQuantity();
                }
                if (oldQuantity == newQuantity) {
                    return true;
                }
                return false;
            } else if ((oldItem instanceof ListRow.CategoryGroupRow) && (newItem instanceof ListRow.CategoryGroupRow)) {
                // Group rows compare by group id.
                return Intrinsics.areEqual(((ListRow.CategoryGroupRow) oldItem).getCategoryGroup().getId(), ((ListRow.CategoryGroupRow) newItem).getCategoryGroup().getId());
            } else {
                // Rows of mismatched kinds never share content.
                return false;
            }
        }
    };
    /**
     * Styles each holder's views once, when onCreateViewHolder builds it.
     */
    public final TemplatedUiStyler uiDecorator;
    /**
     * Supplies the strings used while binding: the price fallback, badge text, order subtitle,
     * calorie unit and transition names.
     */
    public final AppResources resourceManager;
    /**
     * Receives every tap that the bind methods wire up.
     */
    public final Listener interactionListener;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Common base for the four holder kinds; each subclass passes its own inflater object to
     * BaseViewHolderBinding and then reads its views from getBinding().
     */
    public static abstract class ViewHolder<VB extends ViewBinding> extends BaseViewHolderBinding<VB> {
        public ViewHolder(ViewGroup parentView, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
            super(parentView, bindingInflater);
        }

        /**
         * The marker is ignored; subclasses call this form with null and it forwards to the
         * two-argument constructor.
         */
        public ViewHolder(ViewGroup parentView, Function3 bindingInflater, DefaultConstructorMarker marker) {
            this(parentView, bindingInflater);
        }

        public static final class CategoryHolder extends ViewHolder<CategoryMenuItemBinding> {
            public final TextView categoryTitle;

            public CategoryHolder(ViewGroup parentView) {
                super(parentView, CategoryInflater.INSTANCE, null);
                // Views are read from the binding once here so each bind reuses them instead of
                // looking them up again.
                TextView textView = ((CategoryMenuItemBinding) getBinding()).categoryTitle;
                this.categoryTitle = textView;
            }

            public final TextView getCategoryTitle() {
                return this.categoryTitle;
            }
        }

        public static final class ProductHolder extends ViewHolder<MenuItemBinding> {
            public final TextView title;
            public final TextView description;
            public final TextView price;
            public final ShapeableImageView productImage;
            public final TextView basketQuantity;
            /**
             * Receives one ImageView per tag image; bindProduct rebuilds its children on every
             * bind.
             */
            public final LinearLayout tagsImagesList;

            public ProductHolder(ViewGroup parentView) {
                super(parentView, ProductInflater.INSTANCE, null);
                // The binding's fields are DefaultFontTextView but are stored as plain TextView.
                DefaultFontTextView defaultFontTextView = ((MenuItemBinding) getBinding()).title;
                this.title = defaultFontTextView;
                DefaultFontTextView defaultFontTextView2 = ((MenuItemBinding) getBinding()).description;
                this.description = defaultFontTextView2;
                DefaultFontTextView defaultFontTextView3 = ((MenuItemBinding) getBinding()).price;
                this.price = defaultFontTextView3;
                ShapeableImageView shapeableImageView = ((MenuItemBinding) getBinding()).productImage;
                this.productImage = shapeableImageView;
                DefaultFontTextView defaultFontTextView4 = ((MenuItemBinding) getBinding()).basketQuantity;
                this.basketQuantity = defaultFontTextView4;
                LinearLayout linearLayout = ((MenuItemBinding) getBinding()).tagsImagesList;
                this.tagsImagesList = linearLayout;
            }

            public final TextView getBasketQuantity() {
                return this.basketQuantity;
            }

            public final TextView getDescription() {
                return this.description;
            }

            public final TextView getPrice() {
                return this.price;
            }

            public final ShapeableImageView getProductImage() {
                return this.productImage;
            }

            public final LinearLayout getTagsImagesList() {
                return this.tagsImagesList;
            }

            public final TextView getTitle() {
                return this.title;
            }
        }

        public static final class OrderHolder extends ViewHolder<RvItemMenuRecentOrdersBinding> {
            public final TextView title;
            public final TextView subtitle;
            public final TextView date;
            public final TextView price;
            /**
             * Its click listener is replaced on every bindOrder call.
             */
            public final ImageButton addToBasket;

            public OrderHolder(ViewGroup parentView) {
                super(parentView, OrderInflater.INSTANCE, null);
                DefaultFontTextView defaultFontTextView = ((RvItemMenuRecentOrdersBinding) getBinding()).titleTv;
                this.title = defaultFontTextView;
                DefaultFontTextView defaultFontTextView2 = ((RvItemMenuRecentOrdersBinding) getBinding()).subtitleTv;
                this.subtitle = defaultFontTextView2;
                DefaultFontTextView defaultFontTextView3 = ((RvItemMenuRecentOrdersBinding) getBinding()).dateTv;
                this.date = defaultFontTextView3;
                DefaultFontTextView defaultFontTextView4 = ((RvItemMenuRecentOrdersBinding) getBinding()).priceTv;
                this.price = defaultFontTextView4;
                ImageButton imageButton = ((RvItemMenuRecentOrdersBinding) getBinding()).addToBasketBtn;
                this.addToBasket = imageButton;
            }

            public final ImageButton getAddToBasket() {
                return this.addToBasket;
            }

            public final TextView getDate() {
                return this.date;
            }

            public final TextView getPrice() {
                return this.price;
            }

            public final TextView getSubtitle() {
                return this.subtitle;
            }

            public final TextView getTitle() {
                return this.title;
            }
        }

        public static final class GroupTitleHolder extends ViewHolder<CategoryTitleItemBinding> {
            public final TextView categoryTitle;

            public GroupTitleHolder(ViewGroup parentView) {
                // Inflates CategoryTitleItemBinding, a different layout from CategoryHolder's,
                // though both expose a categoryTitle view.
                super(parentView, GroupTitleInflater.INSTANCE, null);
                TextView textView = ((CategoryTitleItemBinding) getBinding()).categoryTitle;
                this.categoryTitle = textView;
            }

            public final TextView getCategoryTitle() {
                return this.categoryTitle;
            }
        }
    }

    /**
     * Callbacks for user actions; bindProduct and bindOrder set the click listeners that call
     * them.
     */
    public interface Listener {
        void onOrderAddToBasket(RecentOrder recentOrder);

        void onOrderSelected(RecentOrder recentOrder);

        /**
         * The two views are the product's title and image, which bindProduct gives transition
         * names built from the product id.
         */
        void onProductSelected(Product product, View view, View view2);
    }

    /**
     * diffCallback goes to the base adapter, which uses it for every list update.
     */
    public MenuAdapter(TemplatedUiStyler uiDecorator, AppResources resourceManager, Listener onItemInteractionListener) {
        super(diffCallback);
        this.uiDecorator = uiDecorator;
        this.resourceManager = resourceManager;
        this.interactionListener = onItemInteractionListener;
    }

    /**
     * Ids are int hashes widened to long, so they stay within int range. Rows with equal key
     * fields get equal ids. Product ids use the three fields other than the quantity that
     * areContentsTheSame compares.
     */
    @Override
    public long getItemId(int position) {
        ListRow item = getItem(position);
        if (item instanceof ListRow.ProductRow) {
            Product product = ((ListRow.ProductRow) item).getProduct();
            return (long) Objects.hash(product.getProductId(), ((ListRow.ProductRow) item).getProduct().getName(), ((ListRow.ProductRow) item).getLabel());
        } else if (item instanceof ListRow.CategoryRow) {
            // Category ids hash the whole category object with the row title, so they rely on that
            // object's hashCode.
            return (long) Objects.hash(((ListRow.CategoryRow) item).getCategory(), ((ListRow.CategoryRow) item).getTitle());
        } else if (item instanceof ListRow.OrderRow) {
            // Order ids come from RecentOrder.hashCode.
            return (long) ((ListRow.OrderRow) item).getOrder().hashCode();
        } else {
            if (item instanceof ListRow.CategoryGroupRow) {
                // Group ids hash only the group id, so a null id throws NullPointerException here.
                return (long) ((ListRow.CategoryGroupRow) item).getCategoryGroup().getId().hashCode();
            }
            // Any other row kind falls back to the row's own hashCode.
            return (long) item.hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListRow item = getItem(position);
        // Codes: 0 category, 1 product, 2 order, 4 group title; onCreateViewHolder must map each
        // back to the same holder type.
        if (item instanceof ListRow.ProductRow) {
            return 1;
        }
        if (item instanceof ListRow.CategoryRow) {
            return 0;
        }
        if (item instanceof ListRow.OrderRow) {
            return 2;
        }
        if (item instanceof ListRow.CategoryGroupRow) {
            return 4;
        }
        // A ListRow kind not listed above cannot be shown and fails here, before any holder is
        // created.
        throw new IllegalArgumentException("Invalid Data Type");
    }

    /**
     * Sets the title from the group row at this position; if the row there is of another kind, the
     * title is cleared to null instead.
     */
    public final void bindGroupTitle(ViewHolder.GroupTitleHolder holder, int position) {
        TextView categoryTitle = holder.getCategoryTitle();
        ListRow item = getItem(position);
        String str = null;
        ListRow.CategoryGroupRow categoryGroupRow = item instanceof ListRow.CategoryGroupRow ? (ListRow.CategoryGroupRow) item : null;
        if (categoryGroupRow != null) {
            str = categoryGroupRow.getCategoryGroup().getTitle();
        }
        categoryTitle.setText(str);
    }

    /**
     * Works like bindGroupTitle but reads the category's title from a CategoryRow.
     */
    public final void bindCategoryTitle(ViewHolder.CategoryHolder holder, int position) {
        TextView categoryTitle = holder.getCategoryTitle();
        ListRow item = getItem(position);
        String str = null;
        ListRow.CategoryRow categoryRow = item instanceof ListRow.CategoryRow ? (ListRow.CategoryRow) item : null;
        if (categoryRow != null) {
            str = categoryRow.getCategory().getTitle();
        }
        categoryTitle.setText(str);
    }

    /**
     * The lint check on format arguments is suppressed for the transition-name call below.
     */
    @SuppressLint({"StringFormatMatches"})
    public final void bindProduct(final ViewHolder.ProductHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ListRow item = getItem(position);
        // A row of another kind binds nothing, leaving the recycled holder's old content in place.
        ListRow.ProductRow productRow = item instanceof ListRow.ProductRow ? (ListRow.ProductRow) item : null;
        if (productRow != null) {
            final Product product = productRow.getProduct();
            holder.getTitle().setText(product.getLabel());
            // The transition name is a string resource formatted with the product id, and this is
            // the view later passed to onProductSelected.
            holder.getTitle().setTransitionName(context.getString(R.string.transition_name_product_title, product.getProductId()));
            holder.getDescription().setText(product.getDetails());
            TextView description = holder.getDescription();
            CharSequence shortDescription = product.getDetails();
            int descriptionVisibility;
            // Visibility codes are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
            if (shortDescription.length() > 0) {
                descriptionVisibility = 0;
            } else {
                // No image: collapse the empty description; with an image it keeps its space
                String notes = product.getNotes();
                descriptionVisibility = (notes == null || StringUtils.isBlank(notes)) ? 8 : 4;
            }
            description.setVisibility(descriptionVisibility);
            StringBuilder priceText = new StringBuilder();
            // A nonzero price comes first, then the first nutrient's value after " | ". A nonzero
            // price and a nutrient give "<price> | <value>"; a zero price gives just "<value>",
            // with no separator, because the builder is still blank.
            if (product.hasAmount()) {
                double price = BasketPricesKt.calculatePrice(product);
                if (!(price == 0.0d)) {
                    priceText.append(CurrencyFormatter.formatRegionCurrencyWithCents(context.getResources(), price));
                }
                NutrientGroup.Nutrient option = BasketPricesKt.firstNutritionInfo(product);
                if (option != null) {
                    if (!StringUtils.isBlank(priceText)) {
                        priceText.append(" | ");
                    }
                    priceText.append(option.getValue());
                }
            } else {
                // Products without an amount show a fixed resource string in place of a price.
                priceText.append(this.resourceManager.getString(R.string.menu_item_various_price));
            }
            // Blank text hides the price view and clears its text so a recycled holder shows
            // nothing from its previous row.
            if (!StringUtils.isBlank(priceText)) {
                ViewUtilsKt.setVisible(holder.getPrice(), true);
                holder.getPrice().setText(priceText);
            } else {
                ViewUtilsKt.setVisible(holder.getPrice(), false);
                holder.getPrice().setText((CharSequence) null);
            }
            // Gathers image URLs of all tags across all tag categories, in category then tag
            // order; categories whose tag list is null and tags without an image URL are dropped.
            // Categories [[a, no URL], null, [b]] give [a, b].
            Iterable tagCategories = product.getTagCategories();
            Collection tagImageLists = new ArrayList();
            for (Object tagCategory : tagCategories) {
                Iterable tags = ((TagCategory) tagCategory).getTags();
                List tagImageUrls = null;
                if (tags != null) {
                    Collection imageUrls = new ArrayList();
                    for (Object tag : tags) {
                        String imageUrl = ((TagCategory.Tag) tag).getImageUrl();
                        if (imageUrl != null) {
                            imageUrls.add(imageUrl);
                        }
                    }
                    tagImageUrls = (List) imageUrls;
                }
                if (tagImageUrls != null) {
                    tagImageLists.add(tagImageUrls);
                }
            }
            final List<String> tagImages = CollectionsKt.flatten((List) tagImageLists);
            // Holders are recycled, so the previous row's tag images must be removed or they would
            // stack up with the new ones.
            if (holder.getTagsImagesList().getChildCount() > 0) {
                holder.getTagsImagesList().removeAllViews();
            }
            if (!tagImages.isEmpty()) {
                ViewUtilsKt.setVisible(holder.getTagsImagesList(), true);

                int index = 0;
                for (Object tagImage : tagImages) {
                    int nextIndex = index + 1;
                    // Throws if the running index has wrapped past Integer.MAX_VALUE into negative
                    // values.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String image = (String) tagImage;
                    // All but the last image get an end margin: with three images, the first two
                    // are followed by 4dp and the third ends flush.
                    ImageView imgTag = createTagImage(holder, index < tagImages.size() - 1);
                    holder.getTagsImagesList().addView(imgTag);
                    Resources resources = holder.getBinding().getRoot().getResources();
                    // Each tag image is loaded at 20dp, the same size createTagImage gave its
                    // layout, with a transparent ColorDrawable passed to the loader.
                    int imageSize = (int) ViewUtilsKt.dpToPx(20.0f, resources);
                    ImageViewExtensionsKt.load$default(imgTag, image, false, false, new ColorDrawable(0), null, null, imageSize, false, new Transformation[0], 180, null);
                    index = nextIndex;
                }
            } else {
                ViewUtilsKt.setVisible(holder.getTagsImagesList(), false);
            }
            // The quantity badge shows only for a positive quantity; zero or less hides it and
            // clears its text.
            final int quantity = productRow.getQuantity();
            boolean showQuantity = quantity > 0;
            ViewUtilsKt.setVisible(holder.getBasketQuantity(), showQuantity);
            holder.getBasketQuantity().setText(showQuantity ? this.resourceManager.getString(R.string.counter_placeholder, Placeholder.Companion.count(Integer.valueOf(quantity))) : null);
            // The listener is replaced on every bind so a recycled holder reports the product it
            // now shows, not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MenuAdapter.onProductClicked(MenuAdapter.this, product, holder, view);
                }
            });
            // The product's notes hold the image URL; when they are null or blank the image is
            // hidden, its bitmap cleared and loading on that view cancelled through ImageLoader.
            String notes2 = product.getNotes();
            if (notes2 == null || StringUtils.isBlank(notes2)) {
                ViewUtilsKt.setVisible(holder.getProductImage(), false);
                holder.getProductImage().setImageBitmap(null);
                ImageLoader.INSTANCE.cancel(holder.getProductImage());
            } else {
                ViewUtilsKt.setVisible(holder.getProductImage(), true);
                // The image's transition name also uses the product id, like the title's.
                holder.getProductImage().setTransitionName(this.resourceManager.getString(R.string.transition_name_product_image, product.getProductId()));
                ShapeableImageView productImage = holder.getProductImage();
                Resources resources2 = holder.itemView.getResources();
                int productImageSize = (int) ViewUtilsKt.dpToPx(80.0f, resources2);
                // Loaded from the notes URL at 80dp.
                ImageViewExtensionsKt.load$default(productImage, notes2, false, false, null, null, null, productImageSize, true, new Transformation[0], 62, null);
            }
            // Runs on every bind, after the texts are set, because a recycled holder may still
            // carry strike-through from an unavailable product.
            updateStrikeThrough(product, holder);
        }
    }

    /**
     * Forwards the tapped product with its title and image views, the ones given transition names
     * in bindProduct.
     */
    public static final void onProductClicked(MenuAdapter adapter, Product product, ViewHolder.ProductHolder holder, View view) {
        adapter.interactionListener.onProductSelected(product, holder.getTitle(), holder.getProductImage());
    }

    /**
     * Fills an order row with the first item's name, a subtitle for multi-item orders, a short
     * date, and the total price followed by calories.
     */
    public final void bindOrder(final ViewHolder.OrderHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ListRow item = getItem(position);
        // A non-order row binds nothing, leaving the holder's old content.
        ListRow.OrderRow orderRow = item instanceof ListRow.OrderRow ? (ListRow.OrderRow) item : null;
        final RecentOrder order = orderRow == null ? null : orderRow.getOrder();
        if (order != null) {
            // The title is the first item's alias, or its label when the alias is null; an order
            // with no items gets a null title.
            RecentOrder.RecentOrderItem firstItem = CollectionsKt.getOrNull(order.getProducts(), 0);
            String title;
            if (firstItem != null) {
                title = firstItem.getProduct().getAlias();
                if (title == null) {
                    title = firstItem.getProduct().getLabel();
                }
            } else {
                title = null;
            }
            holder.getTitle().setText(title);
            int quantity = 0;
            for (RecentOrder.RecentOrderItem ro : order.getProducts()) {
                quantity += ro.getQuantity();
            }
            // The subtitle appears only when the total quantity exceeds 1: one item of quantity 2
            // gives 2 - 1 = 1 > 0 and shows it, while a single item of quantity 1 leaves it null
            // and hidden.
            holder.getSubtitle().setText(quantity - 1 > 0 ? this.resourceManager.getString(R.string.menu_item_recent_orders_subtitle) : null);
            TextView subtitle = holder.getSubtitle();
            // Visibility follows the text just set.
            ViewUtilsKt.setVisible(subtitle, !StringUtils.isBlank(holder.getSubtitle().getText()));
            TextView date = holder.getDate();
            DateFormatter dateFormatter = DateFormatter.instance;
            Date orderDate = order.getDate();
            Resources resources = context.getResources();
            date.setText(dateFormatter.formatShortDate(orderDate, true, resources));
            StringBuilder priceText = new StringBuilder();
            AppResources appResources = this.resourceManager;
            // The order price is the sum of price times quantity. Prices 2.5 × 2 and 1.0 × 1 give
            // 4.5.
            double sum = 0.0d;
            for (RecentOrder.RecentOrderItem ro2 : order.getProducts()) {
                sum += ro2.getProduct().getPrice() * ro2.getQuantity();
            }
            priceText.append(CurrencyFormatter.formatRegionCurrencyWithCents(appResources, sum));
            // Each item's calories are its product calories times its quantity; items without
            // calorie data are skipped. Items of 150 × 2 plus one with no data give 300.
            Collection<Double> calorieValues = new ArrayList<>();
            for (RecentOrder.RecentOrderItem orderItem : order.getProducts()) {
                Double calories = BasketPricesKt.calculateCalories(orderItem.getProduct());
                Double itemCalories;
                if (calories != null) {
                    itemCalories = Double.valueOf(calories.doubleValue() * ((double) orderItem.getQuantity()));
                } else {
                    itemCalories = null;
                }
                if (itemCalories != null) {
                    calorieValues.add(itemCalories);
                }
            }
            // With no calorie data at all, the price text gets no " | " suffix.
            if (!calorieValues.isEmpty()) {
                priceText.append(" | ");
                priceText.append(DecimalFormatter.format3$default(DecimalFormatter.INSTANCE, CollectionsKt.sumOfDouble(calorieValues), 0, 2, null));
                priceText.append(" ");
                priceText.append(this.resourceManager.getString(R.string.nutrition_calories_unit_name));
            }
            holder.getPrice().setText(priceText);
            // Both listeners are reset on each bind so they capture this bind's order.
            holder.getAddToBasket().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MenuAdapter.onAddToBasketClicked(holder, MenuAdapter.this, order, view);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    MenuAdapter.onOrderClicked(MenuAdapter.this, order, view);
                }
            });
        }
    }

    /**
     * Gives haptic feedback on the button before passing the order to the listener.
     */
    public static final void onAddToBasketClicked(ViewHolder.OrderHolder holder, MenuAdapter adapter, RecentOrder order, View view) {
        holder.getAddToBasket().performHapticFeedback(1);
        adapter.interactionListener.onOrderAddToBasket(order);
    }

    /**
     * A row tap reports the order; the button tap is handled separately by onAddToBasketClicked.
     */
    public static final void onOrderClicked(MenuAdapter adapter, RecentOrder order, View view) {
        adapter.interactionListener.onOrderSelected(order);
    }

    /**
     * 16 is Paint.STRIKE_THRU_TEXT_FLAG and -17 is its complement, so only that bit changes and
     * other paint flags stay: flags 81 & -17 give 65, and 65 | 16 gives 81.
     */
    public final void updateStrikeThrough(Product product, ViewHolder.ProductHolder holder) {
        // Available products have the strike removed, since a recycled view may have had it set
        // for an unavailable one.
        if (product.isAvailable()) {
            holder.getTitle().setPaintFlags(holder.getTitle().getPaintFlags() & -17);
            holder.getDescription().setPaintFlags(holder.getDescription().getPaintFlags() & -17);
            holder.getPrice().setPaintFlags(holder.getPrice().getPaintFlags() & -17);
            return;
        }
        holder.getTitle().setPaintFlags(holder.getTitle().getPaintFlags() | 16);
        holder.getDescription().setPaintFlags(holder.getDescription().getPaintFlags() | 16);
        holder.getPrice().setPaintFlags(holder.getPrice().getPaintFlags() | 16);
    }

    /**
     * Holder kinds not listed here are left unbound.
     */
    @Override
    public void onBindViewHolder(ViewHolder<? extends ViewBinding> holder, int position) {
        if (holder instanceof ViewHolder.CategoryHolder) {
            bindCategoryTitle((ViewHolder.CategoryHolder) holder, position);
        } else if (holder instanceof ViewHolder.ProductHolder) {
            bindProduct((ViewHolder.ProductHolder) holder, position);
        } else if (holder instanceof ViewHolder.OrderHolder) {
            bindOrder((ViewHolder.OrderHolder) holder, position);
        } else if (holder instanceof ViewHolder.GroupTitleHolder) {
            bindGroupTitle((ViewHolder.GroupTitleHolder) holder, position);
        }
    }

    @Override
    public ViewHolder<? extends ViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Styles are applied here at creation, not at bind time, so a holder keeps them through
        // recycling.
        if (viewType == 0) {
            ViewHolder.CategoryHolder categoryHolder = new ViewHolder.CategoryHolder(parent);
            this.uiDecorator.applyTitleStyle(categoryHolder.getCategoryTitle());
            return categoryHolder;
        } else if (viewType == 1) {
            ViewHolder.ProductHolder productHolder = new ViewHolder.ProductHolder(parent);
            this.uiDecorator.applyTextColors(productHolder.getTitle());
            this.uiDecorator.applyTextColors(productHolder.getBasketQuantity());
            this.uiDecorator.applyTextColors(productHolder.getDescription());
            this.uiDecorator.applyTextColors(productHolder.getPrice());
            this.uiDecorator.applyImageCorners(productHolder.getProductImage(), true);
            return productHolder;
        } else if (viewType == 2 || viewType == 3) {
            ViewHolder.OrderHolder orderHolder = new ViewHolder.OrderHolder(parent);
            this.uiDecorator.applyTextColors(orderHolder.getTitle());
            this.uiDecorator.applyTextColors(orderHolder.getSubtitle());
            this.uiDecorator.applyTextColors(orderHolder.getPrice());
            this.uiDecorator.applyTextColors(orderHolder.getDate());
            this.uiDecorator.applyIconTint(orderHolder.getAddToBasket());
            return orderHolder;
        } else if (viewType != 4) {
            throw new IllegalArgumentException("Invalid ViewType");
        } else {
            ViewHolder.GroupTitleHolder groupTitleHolder = new ViewHolder.GroupTitleHolder(parent);
            this.uiDecorator.applyTitleStyle(groupTitleHolder.getCategoryTitle());
            return groupTitleHolder;
        }
    }

    /**
     * Builds a 20dp square image view for one tag, with a 4dp end margin when endMargin is set;
     * the caller adds it to the tags list.
     */
    public static final ImageView createTagImage(ViewHolder.ProductHolder holder, boolean endMargin) {
        Context context = holder.itemView.getContext();
        ImageView tagImage = new ImageView(context);
        Resources resources = holder.itemView.getResources();
        int tagImageSize = (int) ViewUtilsKt.dpToPx(20.0f, resources);
        Resources resources2 = holder.itemView.getResources();
        int tagImageSize2 = (int) ViewUtilsKt.dpToPx(20.0f, resources2);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(tagImageSize, tagImageSize2);
        if (endMargin) {
            Resources resources3 = holder.itemView.getResources();
            params.setMarginEnd((int) ViewUtilsKt.dpToPx(4.0f, resources3));
        }
        tagImage.setLayoutParams(params);
        return tagImage;
    }
}
