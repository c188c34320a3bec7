/*
 * Models the kinds of row a list can show as one interface with four immutable variants: a product
 * with a quantity and an optional label, a menu category with an optional title, a recent order,
 * and a menu category group. Callers tell rows apart by their concrete type and read either the
 * public final fields or the matching getters. Each constructor checks its required reference
 * before storing anything, so a built row never holds null there.
 */
package app.listrows;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.basket.MenuCategoryGroup;
import app.basket.RecentOrder;
import app.menu.product.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ListRow {

    final class ProductRow implements ListRow {
        @NonNull
        public final Product product;
        /**
         * No range is checked here, so a zero or negative quantity is stored as given.
         */
        public final int quantity;

        @Nullable
        public final String label;

        public ProductRow(@NonNull Product product, int quantity, @Nullable String label) {
            // Throws before any field is set if product is null, which keeps the non-null
            // annotation true for every built row.
            Intrinsics.checkNotNullParameter(product, "product");
            this.product = product;
            this.quantity = quantity;
            this.label = label;
        }

        /**
         * Lets a caller default the label. When bit value 4 of defaultsMask is set, the passed
         * label is dropped and null is stored, so mask 4 with label "x" gives a null label while
         * mask 0 keeps "x". Other bits and the marker are not read.
         */
        public ProductRow(Product product, int quantity, String label, int defaultsMask, DefaultConstructorMarker marker) {
            this(product, quantity, (defaultsMask & 4) != 0 ? null : label);
        }

        @Nullable
        public final String getLabel() {
            return this.label;
        }

        @NonNull
        public final Product getProduct() {
            return this.product;
        }
        
        public final int getQuantity() {
            return this.quantity;
        }
    }

    final class CategoryRow implements ListRow {
        
        @NonNull
        public final AbstractMenuCategory category;
        
        @Nullable
        public final String title;

        public CategoryRow(@NonNull AbstractMenuCategory category, @Nullable String title) {
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
            this.title = title;
        }

        /**
         * Same pattern for the title with bit value 2: mask 2 stores null whatever title is
         * passed, and the category is still null-checked by the main constructor.
         */
        public CategoryRow(AbstractMenuCategory category, String title, int defaultsMask, DefaultConstructorMarker marker) {
            this(category, (defaultsMask & 2) != 0 ? null : title);
        }

        @NonNull
        public final AbstractMenuCategory getCategory() {
            return this.category;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }
    }

    final class OrderRow implements ListRow {
        
        @NonNull
        public final RecentOrder order;

        public OrderRow(@NonNull RecentOrder order) {
            Intrinsics.checkNotNullParameter(order, "order");
            this.order = order;
        }

        @NonNull
        public final RecentOrder getOrder() {
            return this.order;
        }
    }

    final class CategoryGroupRow implements ListRow {

        @NonNull
        public final MenuCategoryGroup categoryGroup;

        public CategoryGroupRow(@NonNull MenuCategoryGroup categoryGroup) {
            Intrinsics.checkNotNullParameter(categoryGroup, "categoryGroup");
            this.categoryGroup = categoryGroup;
        }

        @NonNull
        public final MenuCategoryGroup getCategoryGroup() {
            return this.categoryGroup;
        }
    }
}
