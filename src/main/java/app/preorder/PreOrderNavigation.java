/*
 * Models the navigation events of the pre-order flow as small classes nested in the
 * PreOrderNavigation interface. Home, Back, Checkout, Retry and Dismiss carry no data and are
 * shared through their INSTANCE fields. Menu and ProductDetails carry data and compare by value:
 * their equals, hashCode and toString cover every field.
 */
package app.preorder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.core.optional.ValueHolder;

import app.basket.MenuCategoryGroup;
import app.menu.product.Product;

public interface PreOrderNavigation {

    final class Home implements PreOrderNavigation {

        /**
         * No equals is defined, so comparison is by identity; only INSTANCE matches INSTANCE, and
         * a separately constructed Home would not.
         */
        public static final Home INSTANCE = new Home();

    }

    final class Menu implements PreOrderNavigation {

        public final MenuCategoryGroup categoryGroup;
        public final boolean isSingleCategoryGroupInMenu;

        public Menu(MenuCategoryGroup categoryGroup, boolean isSingleCategoryGroupInMenu) {

            this.categoryGroup = categoryGroup;
            this.isSingleCategoryGroupInMenu = isSingleCategoryGroupInMenu;
        }

        public final MenuCategoryGroup getCategoryGroup() {

            return this.categoryGroup;
        }

        public final boolean isSingleCategoryGroup() {

            return this.isSingleCategoryGroupInMenu;
        }


        /**
         * Equal when Intrinsics.areEqual accepts both categoryGroups and the single-group flags match.
         */
        public boolean equals(Object o) {

            // The same reference is equal at once. An object of another type, or a Menu whose
            // group differs, is unequal.
            if (this != o) {
                if (o instanceof PreOrderNavigation.Menu) {
                    PreOrderNavigation.Menu other = (PreOrderNavigation.Menu) o;
                    if (!Intrinsics.areEqual(this.categoryGroup, other.categoryGroup)) {
                        return false;
                    }

                    // The groups already match at this point, so the flag alone decides.
                    if (this.isSingleCategoryGroupInMenu == other.isSingleCategoryGroupInMenu) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {

            // A null categoryGroup hashes as 0, so a null group with the flag true gives 1. For
            // equal objects to hash alike, Intrinsics.areEqual must agree with categoryGroup.equals.
            int categoryHash = this.categoryGroup == null ? 0 : this.categoryGroup.hashCode();
            // A group hashing to 5 gives 155 with the flag false and 156 with it true.
            return categoryHash * 31 + (this.isSingleCategoryGroupInMenu ? 1 : 0);
        }


        public String toString() {

            return "Menu(categoryGroup=" + this.categoryGroup + ", isSingleCategoryGroupInMenu=" + this.isSingleCategoryGroupInMenu + ")";
        }
    }


    final class ProductDetails implements PreOrderNavigation {

        public final Product product;
        public final boolean showVariantsIfAvailable;

        public final ValueHolder<View> productImageView;
        public final ValueHolder<View> productTextView;

        public ProductDetails(Product product, boolean showVariantsIfAvailable, ValueHolder<View> productImageView, ValueHolder<View> productTextView) {
            // A null product is rejected with an exception, which is why hashCode can call
            // product.hashCode without a null check. The two view holders may be null.
            Intrinsics.checkNotNullParameter(product, "product");

            this.product = product;
            this.showVariantsIfAvailable = showVariantsIfAvailable;
            this.productImageView = productImageView;
            this.productTextView = productTextView;
        }

        public final Product getProduct() {
            return this.product;
        }


        public final ValueHolder<View> getProductImageView() {
            return this.productImageView;
        }


        public final ValueHolder<View> getProductTextView() {
            return this.productTextView;
        }

        public final boolean isShowVariantsIfAvailable() {
            return this.showVariantsIfAvailable;
        }


        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof PreOrderNavigation.ProductDetails)) {
                return false;
            } else {
                PreOrderNavigation.ProductDetails other = (PreOrderNavigation.ProductDetails) o;
                if (!Intrinsics.areEqual(this.product, other.product)) {
                    return false;
                } else {
                    boolean showVariants = this.showVariantsIfAvailable;
                    boolean otherShowVariants = other.showVariantsIfAvailable;
                    // !showVariants == otherShowVariants is true exactly when the flags differ:
                    // with true and false, !true is false, and false == false returns false here.
                    if (!showVariants == otherShowVariants) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.productImageView, other.productImageView)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.productTextView, other.productTextView);
                    }
                }
            }
        }

        public int hashCode() {
            // Each field is folded in by multiplying by 31. A product hashing to 2 with the flag
            // true and both holders null gives 62, then 1953, then 60543, and returns 60543.
            int result = this.product.hashCode() * 31;
            result = (result + (this.showVariantsIfAvailable ? 1 : 0)) * 31;
            ValueHolder<View> imageView = this.productImageView;
            result = (result + (imageView != null ? imageView.hashCode() : 0)) * 31;
            ValueHolder<View> textView = this.productTextView;
            return result + (textView != null ? textView.hashCode() : 0);
        }


        public String toString() {
            return "ProductDetails(product=" + this.product + ", showVariantsIfAvailable=" + this.showVariantsIfAvailable + ", productImageView=" + this.productImageView + ", productTextView=" + this.productTextView + ")";
        }

    }

    final class Back implements PreOrderNavigation {

        /**
         * Identity-compared like Home, so navigation checks should use INSTANCE.
         */
        public static final Back INSTANCE = new Back();

    }

    final class Checkout implements PreOrderNavigation {

        public static final Checkout INSTANCE = new Checkout();

    }

    final class Retry implements PreOrderNavigation {

        public static final Retry INSTANCE = new Retry();

    }

    final class Dismiss implements PreOrderNavigation {

        public static final Dismiss INSTANCE = new Dismiss();

    }
}
