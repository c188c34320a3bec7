/*
 * Models a menu product: a record with mostly final fields, built through Builder, compared by id,
 * name and modifier set, and sent between Android components as a Parcelable. Builder values reach
 * the fields unchanged through the Builder's static accessors, and toBuilder goes the other way,
 * so an edited copy is made with toBuilder, the setters and build. The copy constructor, also used
 * by clone, gives modifiers and sub-products their own copies, while other lists keep the same
 * elements. writeToParcel and the Parcel constructor share one field order with presence bytes,
 * and hasInfo and hasContent report whether the product carries details, nutrients, tags,
 * allergens, modifiers, sub-products or a positive sort order.
 */
package app.menu.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorvono.peppersdk.model.menu.Allergen;
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig;
import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.menu.ProductRecommendation;
import com.dorvono.peppersdk.model.menu.TagCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.basket.BasketPricesKt;

public class Product implements Serializable, Parcelable
{
    public final String productId;
    /**
     * Null means no amount was set; hasAmount reports that case, and getAmountOrZero reads it as
     * 0.0.
     */
    public final Double amount;
    public final String name;
    public final String tagline;
    public final boolean available;
    public final String description;
    public final String note;
    public final String subtitle;
    public final String code;
    public final String alias;

    public final String category;
    public final String label;
    public final String details;
    public final String notes;
    /**
     * Nullable, but the parcel format has no presence marker for it, so both null and 0 come back
     * from a parcel as null.
     */
    public final Integer sortOrder;

    public final List<NutrientGroup> nutrients;
    public final List<TagCategory> tagCategories;
    public final List<ProductModifier> modifiers;
    /**
     * The one list field not declared final; it may be null or empty, and getSubProducts returns
     * it without substituting an empty list.
     */
    public List<Product> subProducts;
    public final List<Allergen> allergens;

    public final ProductDynamicImageConfig imageConfig;
    public final List<ProductRecommendation> recommendations;

    public final int quantity;
    public final Boolean featured;

    /**
     * Takes every value from the builder as is: lists are shared with the builder rather than
     * copied, and null lists stay null here, with the list getters hiding them behind empty lists.
     */
    public Product(final Builder builder)
    {
        this.productId = Builder.getProductId(builder);
        this.name = Builder.getName(builder);
        this.category = Builder.getCategory(builder);
        this.description = Builder.getDescription(builder);
        this.label = Builder.getLabel(builder);
        this.details = Builder.getDetails(builder);
        this.subtitle = Builder.getSubtitle(builder);
        this.note = Builder.getNote(builder);
        this.tagline = Builder.getTagline(builder);
        this.amount = Builder.getAmount(builder);
        this.available = Builder.getAvailable(builder);
        this.quantity = Builder.getQuantity(builder);
        this.nutrients = Builder.getNutrients(builder);
        this.tagCategories = Builder.getTagCategories(builder);
        this.modifiers = Builder.getModifiers(builder);
        this.code = Builder.getCode(builder);
        this.alias = Builder.getAlias(builder);
        this.featured = Builder.getFeatured(builder);
        this.subProducts = Builder.getSubProducts(builder);
        this.allergens = Builder.getAllergens(builder);
        this.notes = Builder.getNotes(builder);
        this.imageConfig = Builder.getImageConfig(builder);
        this.sortOrder = Builder.getSortOrder(builder);
        this.recommendations = Builder.getRecommendations(builder);
    }

    /**
     * Sets every field on a fresh builder, so toBuilder().build() yields a product equal to this
     * one that shares the same list objects; code, alias and featured go through the one combined
     * setter.
     */
    public Builder toBuilder()
    {
        return Product.newBuilder()
                .setProductId(this.productId)
                .setCategory(this.category)
                .setName(this.name)
                .setDescription(this.description)
                .setLabel(this.label)
                .setDetails(this.details)
                .setSubtitle(this.subtitle)
                .setNote(this.note)
                .setTagline(this.tagline)
                .setAmount(this.amount)
                .setAvailable(this.available)
                .setQuantity(this.quantity)
                .setNutrients(this.nutrients)
                .setTagCategories(this.tagCategories)
                .setModifiers(this.modifiers)
                .setCodeAliasFeatured(this.code, this.alias, this.featured)
                .setAllergens(this.allergens)
                .setNotes(this.notes)
                .setImageConfig(this.imageConfig)
                .setSortOrder(this.sortOrder)
                .setRecommendations(this.recommendations)
                .setSubProducts(this.subProducts);
    }

    @Override
    public boolean equals(final Object object)
    {
        // Two products are equal when their ids and names are equal and their modifier lists hold
        // the same elements in any order; a non-Product argument falls back to identity
        // comparison.
        if(object instanceof Product)
        {
            final Product product = (Product) object;

            return product.getProductId().equals(this.getProductId())
                    && product.getName().equals(this.getName())
                    && this.hasSameModifiers(product.getModifiers());
        }

        return super.equals(object);
    }

    /**
     * True when hasInfo is true, or when there is at least one modifier, a non-empty sub-product
     * list, or a sort order above zero; a sort order of 0 or null adds nothing.
     */
    public boolean hasContent(final boolean hasFlags)
    {
        return hasInfo(hasFlags)
                || !this.getModifiers().isEmpty()
                || ((this.getSubProducts() != null) && !this.getSubProducts().isEmpty())
                || ((this.getSortOrder() != null) && (this.getSortOrder() > 0));
    }

    /**
     * filterFlag decides how nutrients count: when true, a nutrient group counts only through a
     * row that is not flagged; when false, any group counts. For example, one group whose only row
     * is flagged gives true with filterFlag false but adds nothing with filterFlag true. The note
     * uses TextUtils.isEmpty because getNote can return null, while the details and subtitle
     * getters already turn null into an empty string.
     */
    public boolean hasInfo(final boolean filterFlag)
    {
        return
                !this.getDetails().isEmpty()
                        || !this.getSubtitle().isEmpty()
                        || !TextUtils.isEmpty(this.getNote())
                        || (filterFlag ? hasUnflaggedNutrient() : !this.getNutrients().isEmpty())
                        || !this.getTagCategories().isEmpty()
                        || !this.getAllergens().isEmpty();
    }

    /**
     * Stops at the first row whose flag is false or null; groups with no rows, or a product with
     * no groups, give false.
     */
    public final boolean hasUnflaggedNutrient()
    {
        for(final NutrientGroup nutrientGroup : this.getNutrients())
        {
            for(final NutrientGroup.Nutrient nutrient : nutrientGroup.getNutrients())
            {
                if(!nutrient.isFlagged())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    // Nullable values and lists are preceded by a presence byte.
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the reads in the Parcel constructor field for field;
        // inserting or moving a field on only one side shifts every later read.
        if(this.amount == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.amount);
        }
        dest.writeString(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.category);
        dest.writeString(this.label);
        dest.writeString(this.details);
        dest.writeString(this.subtitle);
        dest.writeString(this.note);
        dest.writeString(this.tagline);
        // available is written as a plain byte with no presence marker, since it is a primitive.
        dest.writeByte((byte) (this.available ? 1 : 0));
        dest.writeInt(this.quantity);
        if(this.nutrients == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            // writeList writes each element through Parcel.writeValue, which records the element's
            // kind, so the reader needs a class loader that can find the element class.
            dest.writeList(this.nutrients);
        }
        if(this.tagCategories == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(this.tagCategories);
        }
        if(this.modifiers == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(this.modifiers);
        }
        dest.writeString(this.code);
        dest.writeString(this.alias);

        if(this.featured == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            // Writes two bytes when present: TRUE writes 1,1 and FALSE writes 1,0, while null
            // writes a single 0.
            dest.writeByte((byte) (this.featured ? 1 : 0));
        }

        // Unlike nutrients, tag categories and modifiers, an empty list here is written as absent,
        // so empty sub-product, allergen and recommendation lists come back from a parcel as null.
        if((this.subProducts == null) || this.subProducts.isEmpty())
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(this.subProducts);
        }

        if((this.allergens == null) || this.allergens.isEmpty())
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(this.allergens);
        }
        dest.writeString(this.notes);
        // Written as a Serializable, which writeSerializable's parameter type requires of
        // ProductDynamicImageConfig; the reader casts it back to that type.
        dest.writeSerializable(this.imageConfig);
        // Null and 0 are both written as 0 with no presence byte; a sort order of 5 reads back as
        // 5, but 0 reads back as null.
        dest.writeInt((this.sortOrder == null ? 0 : this.sortOrder));

        if((this.recommendations == null) || this.recommendations.isEmpty())
        {
            dest.writeByte((byte)0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(this.recommendations);
        }
    }

    /**
     * Copies a product so that edits to the copy's lists don't reach the source. Nutrients, tag
     * categories and allergens get new lists holding the same elements, modifiers are copied one
     * by one through ProductModifier's copy constructor, and sub-products are copied recursively.
     * Strings, the image config and the recommendations list are shared. Null nutrient, tag,
     * modifier and allergen lists become empty lists, because they are read through the getters.
     */
    public Product(final Product product)
    {

        this.productId = product.productId;
        this.name = product.name;
        this.category = product.category;
        this.description = product.description;
        this.label = product.label;
        this.details = product.details;
        this.subtitle = product.subtitle;
        this.note = product.note;
        this.tagline = product.tagline;
        this.amount = product.amount;
        this.available = product.available;
        this.quantity = product.quantity;

        this.nutrients = new ArrayList<>();
        this.nutrients.addAll(product.getNutrients());

        this.tagCategories = new ArrayList<>();
        this.tagCategories.addAll(product.getTagCategories());

        this.modifiers = new ArrayList<>();
        for(final ProductModifier modifier : product.getModifiers())
        {
            this.modifiers.add(new ProductModifier(modifier));
        }
        this.code = product.code;
        this.alias = product.alias;
        this.featured = product.featured;

        // Null and empty source lists both give null; each nested product goes through this same
        // constructor, so the copy reaches every level of the sub-product tree.
        if((product.subProducts != null) && !product.subProducts.isEmpty())
        {
            this.subProducts = new ArrayList<>(product.subProducts.size());
            for(final Product subProduct : product.subProducts)
            {
                this.subProducts.add(new Product(subProduct));
            }
        }
        else
        {
            this.subProducts = null;
        }

        this.allergens = new ArrayList<>();
        this.allergens.addAll(product.getAllergens());

        this.notes = product.notes;
        this.imageConfig = product.imageConfig;
        this.sortOrder = product.sortOrder;
        this.recommendations = product.recommendations;
    }

    /**
     * Android rebuilds products through this creator, which reads with the Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>()
    {
        @Override
        public Product createFromParcel(Parcel in)
        {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size)
        {
            return new Product[size];
        }
    };

    public Product(final Parcel in)
    {
        // Each presence byte was written as 0 or 1, so testing == 0 here and == 1 below reads it
        // the same way.
        if(in.readByte() == 0)
        {
            this.amount = null;
        }
        else
        {
            this.amount = in.readDouble();
        }
        this.productId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.category = in.readString();
        this.label = in.readString();
        this.details = in.readString();
        this.subtitle = in.readString();
        this.note = in.readString();
        this.tagline = in.readString();
        this.available = in.readByte() != 0;
        this.quantity = in.readInt();

        if(in.readByte() == 1)
        {
            this.nutrients = new ArrayList<>();
            in.readList(this.nutrients, NutrientGroup.class.getClassLoader());
        }
        else
        {
            this.nutrients = null;
        }

        if(in.readByte() == 1)
        {
            this.tagCategories = new ArrayList<>();
            in.readList(this.tagCategories, TagCategory.Tag.class.getClassLoader());
        }
        else
        {
            this.tagCategories = null;
        }

        if(in.readByte() == 1)
        {
            this.modifiers = new ArrayList<>();
            in.readList(this.modifiers, ProductModifier.class.getClassLoader());
        }
        else
        {
            this.modifiers = null;
        }
        this.code = in.readString();
        this.alias = in.readString();

        if(in.readByte() == 1)
        {
            this.featured = (in.readByte() == 1);
        }
        else
        {
            this.featured = null;
        }

        if(in.readByte() == 1)
        {
            this.subProducts = new ArrayList<>();
            // Nested products are rebuilt through this class's CREATOR, so a product tree is read
            // back recursively to any depth.
            in.readList(this.subProducts, Product.class.getClassLoader());
        }
        else
        {
            this.subProducts = null;
        }

        if(in.readByte() == 1)
        {
            this.allergens = new ArrayList<>();
            in.readList(this.allergens, Allergen.class.getClassLoader());
        }
        else
        {
            this.allergens = null;
        }

        this.notes = in.readString();
        this.imageConfig = (ProductDynamicImageConfig) in.readSerializable();
        final int sortOrder = in.readInt();
        // Restores null for the 0 that writeToParcel writes in place of a missing sort order.
        this.sortOrder = (sortOrder != 0 ? sortOrder : null);

        if(in.readByte() == 1)
        {
            this.recommendations = new ArrayList<>();
            in.readList(this.recommendations, ProductRecommendation.class.getClassLoader());
        }
        else
        {
            this.recommendations = null;
        }
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public String getProductId()
    {
        return productId;
    }

    public List<ProductRecommendation> getRecommendations()
    {
        return recommendations;
    }

    public String getAlias()
    {
        return alias;
    }

    public Integer getSortOrder()
    {
        return sortOrder;
    }

    public String getNotes()
    {
        return notes;
    }

    /**
     * Returns an empty string for null, so callers such as hasInfo can call isEmpty directly;
     * getLabel and getSubtitle do the same, but getNote does not.
     */
    public String getDetails()
    {
        return details == null ? "" : details;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public String getLabel()
    {
        return label == null ? "" : label;
    }

    public Boolean getFeatured()
    {
        return featured;
    }

    /**
     * A null list reads as Collections.emptyList, which is immutable, so callers must not add to
     * the result; the nutrient, tag category and allergen getters behave the same way. A non-null
     * list is returned itself, so changes made through it reach this product.
     */
    public List<ProductModifier> getModifiers()
    {
        return modifiers == null ? Collections.emptyList() : modifiers;
    }

    public List<NutrientGroup> getNutrients()
    {
        return nutrients == null ? Collections.emptyList() : nutrients;
    }

    public List<TagCategory> getTagCategories()
    {
        return tagCategories == null ? Collections.emptyList() : tagCategories;
    }

    public List<Allergen> getAllergens()
    {
        return allergens == null ? Collections.emptyList() : allergens;
    }

    /**
     * Unlike the other list getters, this one can return null, so callers must check for null as
     * hasContent does.
     */
    public List<Product> getSubProducts()
    {
        return subProducts;
    }

    public boolean hasAmount()
    {
        return this.amount != null;
    }

    /**
     * A product with no amount reports 0.0 here but false from hasAmount, which is how an amount
     * of 0.0 is told apart from no amount.
     */
    public double getAmountOrZero()
    {
        return this.amount != null ? this.amount : 0.0d;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getCode()
    {
        return code;
    }

    public boolean isAvailable()
    {
        return available;
    }

    /**
     * Computed on each call by BasketPricesKt.calculatePrice from the whole product rather than
     * read from the amount field.
     */
    public double getPrice()
    {
        return BasketPricesKt.calculatePrice(this);
    }

    public String getSubtitle()
    {
        return subtitle == null ? "" : subtitle;
    }

    public String getNote()
    {
        return note;
    }

    public ProductDynamicImageConfig getImageConfig()
    {
        return imageConfig;
    }

    /**
     * Uses only the id and name, a subset of what equals compares, so equal products always hash
     * alike, while products that differ only in modifiers share a hash.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(this.productId, this.name);
    }

    /**
     * The mutual containsAll calls compare the lists as sets using ProductModifier.equals,
     * ignoring order and duplicates, so [A, A, B] matches [B, A].
     */
    public final boolean hasSameModifiers(final List<ProductModifier> modifiers)
    {
        return this.getModifiers().containsAll(modifiers)
                && modifiers.containsAll(this.getModifiers());
    }

    /**
     * Returns a copy through the copy constructor rather than super.clone, so it needs no
     * Cloneable and throws no CloneNotSupportedException.
     */
    @Override
    public Product clone()
    {
        return new Product(this);
    }

    /**
     * A plain holder whose public fields default to null, 0 and false; build can be called
     * repeatedly, and every product built shares the builder's list objects.
     */
    public static class Builder
    {
        public String productId;
        public String name;
        public String code;
        public String notes;
        public Boolean featured;
        public int quantity;
        public String subtitle;
        public String description;
        public String tagline;
        public String alias;
        public String category;
        public String note;
        public String details;
        public String label;
        public Integer sortOrder;
        public Double amount;
        public boolean available;

        public List<NutrientGroup> nutrients;
        public List<TagCategory> tagCategories;
        public List<ProductModifier> modifiers;
        public List<Product> subProducts;
        public List<Allergen> allergens;
        public List<ProductRecommendation> recommendations;

        public ProductDynamicImageConfig imageConfig;

        public Builder setAvailable(final boolean available)
        {
            this.available = available;
            return this;
        }

        public Builder setAmount(final Double amount)
        {
            this.amount = amount;
            return this;
        }

        public Builder setName(final String name)
        {
            this.name = name;
            return this;
        }

        public Builder setDescription(final String description)
        {
            this.description = description;
            return this;
        }

        public Builder setTagline(final String tagline)
        {
            this.tagline = tagline;
            return this;
        }

        public Builder setImageConfig(final ProductDynamicImageConfig imageConfig)
        {
            this.imageConfig = imageConfig;
            return this;
        }

        public Builder setNote(final String note)
        {
            this.note = note;
            return this;
        }

        /**
         * Sets three fields in one call, as toBuilder does; there are no separate setters for
         * code, alias or featured.
         */
        public Builder setCodeAliasFeatured(final String code, final String alias, final Boolean featured)
        {
            this.code = code;
            this.alias = alias;
            this.featured = featured;
            return this;
        }

        public Builder setNotes(final String notes)
        {
            this.notes = notes;
            return this;
        }

        public Builder setSubtitle(final String subtitle)
        {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setModifiers(final List<ProductModifier> modifiers)
        {
            this.modifiers = modifiers;
            return this;
        }

        public Builder setNutrients(final List<NutrientGroup> nutrients)
        {
            this.nutrients = nutrients;
            return this;
        }

        public Builder setSortOrder(final Integer sortOrder)
        {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setProductId(final String productId)
        {
            this.productId = productId;
            return this;
        }

        public Builder setRecommendations(final List<ProductRecommendation> recommendations)
        {
            this.recommendations = recommendations;
            return this;
        }

        public Builder setDetails(final String details)
        {
            this.details = details;
            return this;
        }

        public Builder setQuantity(final int quantity)
        {
            this.quantity = quantity;
            return this;
        }

        public Builder setSubProducts(final List<Product> subProducts)
        {
            this.subProducts = subProducts;
            return this;
        }

        public Builder setTagCategories(final List<TagCategory> tagCategories)
        {
            this.tagCategories = tagCategories;
            return this;
        }

        public Builder setCategory(final String category)
        {
            this.category = category;
            return this;
        }

        public Builder setLabel(final String label)
        {
            this.label = label;
            return this;
        }

        public Builder setAllergens(List<Allergen> allergens)
        {
            this.allergens = allergens;
            return this;
        }

        public Product build()
        {
            return new Product(this);
        }

        // Static accessors for the builder's values, read by the product constructor.
        public static String getProductId(final Builder builder)
        {
            return builder.productId;
        }

        public static String getCategory(final Builder builder)
        {
            return builder.category;
        }

        /**
         * Returns a raw List, so the Product constructor assigns it to a typed field without a
         * compile-time check of the element type; the other list accessors do the same.
         */
        public static List getNutrients(final Builder builder)
        {
            return builder.nutrients;
        }

        public static Boolean getFeatured(final Builder builder)
        {
            return builder.featured;
        }

        public static List getSubProducts(final Builder builder)
        {
            return builder.subProducts;
        }

        public static List getAllergens(final Builder builder)
        {
            return builder.allergens;
        }

        public static String getNotes(final Builder builder)
        {
            return builder.notes;
        }

        public static ProductDynamicImageConfig getImageConfig(final Builder builder)
        {
            return builder.imageConfig;
        }

        public static Integer getSortOrder(final Builder builder)
        {
            return builder.sortOrder;
        }

        public static List getRecommendations(final Builder builder)
        {
            return builder.recommendations;
        }

        public static String getName(final Builder builder)
        {
            return builder.name;
        }

        public static String getDescription(final Builder builder)
        {
            return builder.description;
        }

        public static String getLabel(final Builder builder)
        {
            return builder.label;
        }

        public static String getDetails(final Builder builder)
        {
            return builder.details;
        }

        public static String getSubtitle(final Builder builder)
        {
            return builder.subtitle;
        }

        public static String getNote(final Builder builder)
        {
            return builder.note;
        }

        public static String getTagline(final Builder builder)
        {
            return builder.tagline;
        }

        public static Double getAmount(final Builder builder)
        {
            return builder.amount;
        }

        public static boolean getAvailable(final Builder builder)
        {
            return builder.available;
        }

        public static int getQuantity(final Builder builder)
        {
            return builder.quantity;
        }

        public static List getModifiers(final Builder builder)
        {
            return builder.modifiers;
        }

        public static String getCode(final Builder builder)
        {
            return builder.code;
        }

        public static String getAlias(final Builder builder)
        {
            return builder.alias;
        }

        public static List getTagCategories(final Builder builder)
        {
            return builder.tagCategories;
        }
    }

}
