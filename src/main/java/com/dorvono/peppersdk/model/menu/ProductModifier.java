package com.dorvono.peppersdk.model.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product modifier.
 */
public class ProductModifier implements Serializable, Comparable<ProductModifier> {
	//region fields
	@Expose
	@SerializedName("bundle")
	private boolean isBundleModifier;

	@Expose
	@SerializedName("allowQuantitySelect")
	private boolean allowQuantitySelect;
	/**
	 * Kept out of JSON in both directions, so it holds only what setHidden stores; the copy
	 * constructor carries it over.
	 */
	@Expose(
			serialize = false,
			deserialize = false
	)
	private boolean hidden;
	//endregion

	//region fields
	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("sort")
	private int sort;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("minSelect")
	private int minOptionSelectionCount;

	/**
	 * Starts at 1 on a new instance, while the minimum starts at 0.
	 */
	@Expose
	@SerializedName("maxSelect")
	private int maxOptionSelectionCount = 1;

	@Expose
	@SerializedName("options")
	private List<ModifierOption> options;

	@Expose
	@SerializedName("selected")
	private List<String> selectedOptions;

	@Expose
	@SerializedName("products")
	private List<ModifierProduct> products;

	/**
	 * IDs chosen from products. It has no JSON mapping, so it is filled only through the setter,
	 * copyWithSelectedProducts or the copy constructor.
	 */
	private List<String> selectedProducts;
	//endregion

	//region getters & setters
	/**
	 * Gets the description from API.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the ID from API.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Gets the max options selected from API.
	 */
	public int getMaxOptionSelectionCount() {
		return maxOptionSelectionCount;
	}

	/**
	 * Gets the min options selected from API.
	 */
	public int getMinOptionSelectionCount() {
		return minOptionSelectionCount;
	}

	/**
	 * Gets the modifier options from API.
	 */
	public List<ModifierOption> getOptions() {
		// A null list comes back as an immutable empty list, so callers must not add to the
		// result. A non-null list is returned as is, so changes to it change this modifier.
		return options == null ? Collections.<ModifierOption> emptyList() : options;
	}

	/**
	 * Gets the linked modifier products from API.
	 */
	public List<ModifierProduct> getProducts() {
		// Same null handling as getOptions.
		return products == null ? Collections.<ModifierProduct>emptyList() : products;
	}

	/**
	 * Gets the selected modifier options from API.
	 */
	public List<String> getSelectedOptions() {
		// Same null handling as getOptions.
		return selectedOptions == null ? Collections.<String> emptyList() : selectedOptions;
	}

	/**
	 * Gets the selected products.
	 * The ID's of the products selected from the {@link #products} group.
	 */
	public List<String> getSelectedProducts() {
		// Same null handling as getOptions.
		return selectedProducts == null ? Collections.<String> emptyList() : selectedProducts;
	}

	/**
	 * @return The integer value that dictates the order.
	 */
	public int getSort() {
		return sort;
	}

	/**
	 * Gets the modifier title from API.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return True only when the API specifies that it should be true.
	 */
	public boolean isBundleModifier() {
		return isBundleModifier;
	}

	/**
	 * This flag is neither read from nor written to the JSON.
	 */
	public boolean isHidden() {
		return hidden;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This flag is neither read from nor written to the JSON.
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaxOptionSelectionCount(int maxOptionSelectionCount) {
		this.maxOptionSelectionCount = maxOptionSelectionCount;
	}

	public void setMinOptionSelectionCount(int minOptionSelectionCount) {
		this.minOptionSelectionCount = minOptionSelectionCount;
	}

	public void setOptions(List<ModifierOption> options) {
		this.options = options;
	}

	public void setProducts(List<ModifierProduct> products) {
		this.products = products;
	}

	public void setSelectedOptions(List<String> selectedOptions) {
		this.selectedOptions = selectedOptions;
	}

	public void setSelectedProducts(List<String> selectedProducts) {
		this.selectedProducts = selectedProducts;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean shouldUseQuantitySelect() {
		return allowQuantitySelect;
	}
	//endregion

	//region methods
	public ProductModifier copyWithSelectedOptions(List<String> selectedOptions) {
		ProductModifier modifier = new ProductModifier(this);
		// The list is copied, so later changes to the caller's list don't reach the new modifier.
		// Passing null throws NullPointerException.
		modifier.selectedOptions = new ArrayList<>(selectedOptions);
		return modifier;
	}

	public ProductModifier copyWithSelectedProducts(List<String> selectedProducts) {
		ProductModifier modifier = new ProductModifier(this);
		// Same as copyWithSelectedOptions, for product IDs.
		modifier.selectedProducts = new ArrayList<>(selectedProducts);
		return modifier;
	}
	//endregion

	//region internal/private
	/**
	 * Copy constructor.
	 */
	public ProductModifier(ProductModifier from) {
		id = from.id;
		sort = from.sort;
		title = from.title;
		description = from.description;
		minOptionSelectionCount = from.minOptionSelectionCount;
		maxOptionSelectionCount = from.maxOptionSelectionCount;

		// Each list is rebuilt as a new ArrayList from its getter, so a null list in the source
		// becomes an empty, modifiable list here. The elements are shared with the source, not
		// copied.
		options = new ArrayList<>();
		options.addAll(from.getOptions());

		selectedOptions = new ArrayList<>();
		selectedOptions.addAll(from.getSelectedOptions());

		products = new ArrayList<>();
		products.addAll(from.getProducts());

		selectedProducts = new ArrayList<>();
		selectedProducts.addAll(from.getSelectedProducts());

		isBundleModifier = from.isBundleModifier;
		allowQuantitySelect = from.allowQuantitySelect;
		hidden = from.hidden;
	}

	/**
	 * Core constructor.
	 */
	public ProductModifier() {
	}

	/**
	 * Creates a copy of the current modifier.
	 */
	public ProductModifier copy() {
		return new ProductModifier(this);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ProductModifier) {
			ProductModifier from = (ProductModifier)o;
			// Equal when the IDs match and both hold the same selected option IDs in any order.
			// Since containsAll runs both ways, duplicates are ignored, so ["a","b"] equals
			// ["b","a","a"]. Title, sort, options and products are not compared.
			return from.getId().equals(getId())
				   && from.getSelectedOptions().containsAll(getSelectedOptions())
				   && getSelectedOptions().containsAll(from.getSelectedOptions());
		} else {
			// Reached only for null or other types, where Object.equals gives false.
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals: the ID and the selected option IDs as a set.
		return 31 * (getId() == null ? 0 : getId().hashCode()) + new HashSet<>(getSelectedOptions()).hashCode();
	}

	/**
	 * This allows sorting modifiers by sort order.
	 */
	@Override
	public int compareTo(ProductModifier modifier) {
		// Orders by sort, lowest first. Equal sort values give 0 even when equals is false.
		// Integer.compare cannot overflow the way subtracting the two values could.
		return Integer.compare(getSort(), modifier.getSort());
	}
	//endregion

	/**
	 * Details of the linked modifier product.
	 */
	public static class ModifierProduct implements Serializable, Comparable<ModifierProduct> {
		//region fields
		@Expose(
				serialize = false,
				deserialize = false
		)
		private MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient;

		/**
		 * Starts true on a new instance, while available starts false.
		 */
		@Expose
		@SerializedName("active")
		private boolean active = true;

		@Expose
		@SerializedName("available")
		private boolean available;

		@Expose
		@SerializedName("categoryId")
		private String categoryId;

		@Expose
		@SerializedName("id")
		private String id;

		@Expose
		@SerializedName("imageUrl")
		private String image;

		@Expose
		@SerializedName("nutrition")
		private List<MenuV4Product.Nutrition> providedNutritionalInformation;

		/**
		 * Boxed, so it can be null, and getPrepTimePadding passes that null through.
		 */
		@Expose
		@SerializedName("prepTimePadding")
		private Integer prepTimePadding;

		@Expose
		@SerializedName("price")
		private double price;

		@Expose
		@SerializedName("selected")
		private boolean selected;

		@Expose
		@SerializedName("sort")
		private int sort;

		@Expose
		@SerializedName("title")
		private String title;
		//endregion

		//region getters & setters
		/**
		 * Was the product active on the API?
		 */
		public boolean getActive() {
			return active;
		}

		/**
		 * The main nutritional part used to make up the final number of calories of the product modifier.
		 */
		public MenuV4Product.Nutrition.NutritionInfoPart getCaloriesNutrient() {
			return caloriesNutrient;
		}

		/**
		 * @return Id of the category of the product modifier.
		 */
		public String getCategoryId() {
			return categoryId;
		}

		/**
		 * Gets the unique identifier of the product modifier.
		 */
		public String getId() {
			return id;
		}

		/**
		 * Gets the image URL.
		 */
		public String getImage() {
			return image;
		}

		public Integer getPrepTimePadding() {
			return prepTimePadding;
		}

		/**
		 * Gets the price of the modifier.
		 */
		public double getPrice() {
			return price;
		}

		/**
		 * Gets the nutritional information provided by the API.
		 */
		public List<MenuV4Product.Nutrition> getProvidedNutritionalInformation() {
			return providedNutritionalInformation;
		}

		/**
		 * Gets the integer sort value defined by the API.
		 */
		public int getSort() {
			return sort;
		}

		/**
		 * Gets the title of the modifier product.
		 */
		public String getTitle() {
			// Never null: a missing title reads as an empty string.
			return title == null ? "" : title;
		}

		/**
		 * Did the API provide as available = true? Or not?
		 */
		public boolean isAvailable() {
			return available;
		}

		/**
		 * Was the item default selected on API?
		 */
		public boolean isSelectedByDefault() {
			return selected;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public void setAvailable(boolean available) {
			this.available = available;
		}

		public void setCaloriesNutrient(MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient) {
			this.caloriesNutrient = caloriesNutrient;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setPrepTimePadding(Integer prepTimePadding) {
			this.prepTimePadding = prepTimePadding;
		}

		/**
		 * The boxed Double is unboxed into the double field, so null throws NullPointerException.
		 */
		public void setPrice(Double price) {
			this.price = price;
		}

		public void setProvidedNutritionalInformation(List<MenuV4Product.Nutrition> providedNutritionalInformation) {
			this.providedNutritionalInformation = providedNutritionalInformation;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		//endregion

		@Override
		public int compareTo(ModifierProduct modifier) {
			// Same ordering rule as ProductModifier.compareTo.
			return Integer.compare(getSort(), modifier.getSort());
		}
	}

	/**
	 * Modifier option.
	 */
	public static class ModifierOption implements Serializable, Comparable<ModifierOption> {
		//region fields
		@Expose(
				serialize = false,
				deserialize = false
		)
		private MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient;

		/**
		 * Starts true on a new instance.
		 */
		@Expose
		@SerializedName("active")
		private boolean active = true;

		@Expose
		@SerializedName("id")
		private String id;

		@Expose
		@SerializedName("imageUrl")
		private String image;

		@Expose
		@SerializedName("nutrition")
		private List<MenuV4Product.Nutrition> providedNutritionalInformation;

		@Expose
		@SerializedName("price")
		private double price;

		@Expose
		@SerializedName("selected")
		private boolean selected;

		@Expose
		@SerializedName("sort")
		private int sort;

		@Expose
		@SerializedName("title")
		private String title;
		//endregion

		//region getters & setters

		/**
		 * Was the product active on the API.
		 */
		public boolean getActive() {
			return active;
		}

		/**
		 * The main nutritional part used to make up the final number of calories of the product modifier.
		 */
		public MenuV4Product.Nutrition.NutritionInfoPart getCaloriesNutrient() {
			return caloriesNutrient;
		}

		public String getId() {
			return id;
		}

		public String getImage() {
			return image;
		}

		public double getPrice() {
			return price;
		}

		public List<MenuV4Product.Nutrition> getProvidedNutritionalInformation() {
			return providedNutritionalInformation;
		}

		public int getSort() {
			return sort;
		}

		public String getTitle() {
			return title == null ? "" : title;
		}

		public boolean isSelectedByDefault() {
			return selected;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public void setCaloriesNutrient(MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient) {
			this.caloriesNutrient = caloriesNutrient;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Same unboxing as ModifierProduct.setPrice: null throws NullPointerException.
		 */
		public void setPrice(Double price) {
			this.price = price;
		}

		public void setProvidedNutritionalInformation(List<MenuV4Product.Nutrition> providedNutritionalInformation) {
			this.providedNutritionalInformation = providedNutritionalInformation;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		//endregion

		@Override
		public int compareTo(ModifierOption option) {
			return Integer.compare(getSort(), option.getSort());
		}
	}
}
