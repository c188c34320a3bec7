/*
 * Converts a MenuV4 menu from the SDK into the lists the menu screens show, and filters those
 * lists. buildMenu sorts categories and products and turns each product into a Product through
 * createProduct. It then merges products that share a code through pickBaseProduct and
 * buildProduct, and drops categories that end up empty. createProduct resolves modifiers first,
 * through collectModifiers and resolveModifier, caching them in a map shared by one buildMenu
 * call, because buildNutrition then reads each modifier's hidden flag and calorie values.
 * buildFilters derives the filter groups, filterMenu applies the chosen ones through
 * matchesFilters, and groupCategories arranges categories into sections.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.Allergen;
import com.dorvono.peppersdk.model.menu.MenuV4;
import com.dorvono.peppersdk.model.menu.MenuV4Category;
import com.dorvono.peppersdk.model.menu.MenuV4Options;
import com.dorvono.peppersdk.model.menu.MenuV4Product;
import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.menu.TagCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.TypeIntrinsics;
import app.util2.DecimalFormatter;
import app.menu.product.NutrientGroup;
import app.menu.product.Product;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class MenuProcessor {
    /**
     * The class has no other fields; every method works only on its arguments, and methods reach
     * each other through this instance.
     */
    public static final MenuProcessor INSTANCE = new MenuProcessor();

    // Turns a product into the base entry of a group of products sharing the same code.
    public static final Product buildProduct(List<? extends Product> products, Product product, Double amount) {
        // The chosen product's copy takes its alias as label, and every member of the group, the
        // chosen one included, becomes a sub-product; amount may be null, as pickBaseProduct
        // passes when no single price applies.
        Product.Builder builder = product.toBuilder().setLabel(product.getAlias()).setDetails(product.getDetails())
                .setSubtitle(product.getSubtitle()).setSubProducts((List) products).setAmount(amount);
        Product availableProduct = null;
        // The merged entry counts as available when any member is, even if the chosen product
        // itself is not.
        for (Product candidate : products) {
            if (candidate.isAvailable()) {
                availableProduct = candidate;
                break;
            }
        }
        return builder.setAvailable(availableProduct != null).build();
    }

    /**
     * With no filters the same list object is returned; otherwise each category keeps only the
     * products that pass matchesFilters, in their original order. For example, a category whose
     * three products all contain a filtered allergen disappears from the result.
     */
    public final List<CategoryProducts> filterMenu(List<CategoryProducts> menu, List<SelectedFilter> filters) {
        if (filters.isEmpty()) {
            return menu;
        }
        ArrayList<CategoryProducts> filteredMenu = new ArrayList<>();
        for (CategoryProducts categoryProducts : menu) {
            List<Product> matchingProducts = new ArrayList<>();
            for (Product product : categoryProducts.getProducts()) {
                if (INSTANCE.matchesFilters(product, filters)) {
                    matchingProducts.add(product);
                }
            }
            CategoryProducts filteredCategory;
            if (matchingProducts.isEmpty()) {
                filteredCategory = null;
            } else {
                filteredCategory = new CategoryProducts(categoryProducts.getMenuCategory(), matchingProducts);
            }
            if (filteredCategory != null) {
                filteredMenu.add(filteredCategory);
            }
        }
        return filteredMenu;
    }

    /**
     * A null or empty id set returns an empty list; otherwise the allergens whose id is in the set
     * are kept in the order of the menu's allergen list.
     */
    public final List<Allergen> filterAllergens(Set<String> allergenIds, List<? extends Allergen> allergens) {
        if (allergenIds == null || allergenIds.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<Allergen> matchingAllergens = new ArrayList<>();
        for (Allergen allergen : allergens) {
            if (allergenIds.contains(allergen.getId())) {
                matchingAllergens.add(allergen);
            }
        }
        return ViewUtilsKt.nullIfEmpty(matchingAllergens);
    }

    /**
     * Scans the nutrition groups in order and takes the first part in each group whose nutrient
     * name equals the tenant's calorie nutrient name, ignoring case. If that value parses, it
     * returns a new part with the same name and the number formatted by DecimalFormatter plus a
     * space and the tenant's unit name. If it does not parse, the next group is tried. It returns
     * null for a null or empty list, a blank calorie name, or no parsable match.
     */
    public final MenuV4Product.Nutrition.NutritionInfoPart formatNutrient(List<? extends MenuV4Product.Nutrition> nutritionList, TenantSettingsRepository tenantSettings) {
        if (nutritionList == null || nutritionList.isEmpty()) {
            return null;
        }
        String calorieNutrientName = tenantSettings.getCalorieNutrientName();
        if (calorieNutrientName == null || StringsKt.isBlank(calorieNutrientName)) {
            return null;
        }
        for (MenuV4Product.Nutrition nutrition : nutritionList) {
            MenuV4Product.Nutrition.NutritionInfoPart matchingNutrient = null;
            for (MenuV4Product.Nutrition.NutritionInfoPart part : nutrition.getValues()) {
                if (StringsKt.equals(part.getNutrient(), calorieNutrientName, true)) {
                    matchingNutrient = part;
                    break;
                }
            }
            if (matchingNutrient != null) {
                Double calories = ViewUtilsKt.parseLenientDouble(matchingNutrient.getValue());
                if (calories != null) {
                    return new MenuV4Product.Nutrition.NutritionInfoPart(matchingNutrient.getNutrient(),
                            DecimalFormatter.format3$default(DecimalFormatter.INSTANCE, calories, 0, 2, null) + " " + tenantSettings.getCaloriesUnitName());
                }
            }
        }
        return null;
    }

    public final Product createProduct(MenuV4 menu, MenuV4Product product, MenuV4Category category, TenantSettingsRepository tenantSettings, Map<String, ProductModifier> moddedModifierLookup) {
        // Modifiers are resolved before the builder runs because buildNutrition below reads the
        // hidden flag and calorie nutrients that resolveModifier sets on them.
        List<ProductModifier> modifiers = collectModifiers(product.getProductModifierIds(), category, menu, moddedModifierLookup, tenantSettings);
        // Name and description come from the category, label, details and subtitle from the
        // product's title and descriptions, and note from the product image URL.
        Product.Builder builder = Product.newBuilder().setName(category.getId()).setDescription(category.getTitle()).setProductId(product.getId()).setLabel(product.getTitle()).setDetails(product.getShortDescription()).setSubtitle(product.getLongDescription()).setNote(product.getImageUrl());
        String listingImageUrl = product.getListingImageUrl();
        // Notes falls back to the detail image only when the listing image is blank and the tenant
        // enables it; otherwise the listing URL is used even when blank. Availability needs both
        // the product and its category to be available. Quantity carries the menu sort value,
        // which ProductOrderComparator later compares, and sortOrder carries the prep time
        // padding.
        Product.Builder productBuilder = builder.setNotes((listingImageUrl == null || StringsKt.isBlank(listingImageUrl)) && tenantSettings.isUseProductDetailsImage() ? product.getImageUrl() : product.getListingImageUrl()).setAmount(product.getPrice()).setAvailable(product.isAvailable() && category.isAvailable()).setQuantity(product.getSort()).setModifiers(modifiers).setCodeAliasFeatured(product.getProductGroupId(), product.getProductGroupName(), product.isGroupDefault()).setImageConfig(product.getDynamicImageConfig()).setSortOrder(product.getPrepTimePadding()).setRecommendations(product.getProductRecommendations()).setNutrients(buildNutrition(product.getNutritionalInformation(), modifiers, tenantSettings));
        MenuV4Options options = menu.getOptions();
        // Tag categories are set only when the menu options and their tag category list are both
        // present; otherwise the builder keeps its own value.
        if (options != null) {
            List<TagCategory> tagCategories = options.getTagCategories();
            if (tagCategories != null) {
                productBuilder.setTagCategories(INSTANCE.filterTagCategories(product.getTagIds(), tagCategories));
            }
        }
        MenuV4Options allergenOptions = menu.getOptions();
        // Allergens follow the same rule: they are set only when options and the allergen list
        // exist.
        if (allergenOptions != null) {
            List<Allergen> allergens = allergenOptions.getAllergens();
            if (allergens != null) {
                productBuilder.setAllergens(INSTANCE.filterAllergens(product.getAllergensIds(), allergens));
            }
        }
        return productBuilder.build();
    }

    /**
     * Looks up the modifier only among the product's own category modifiers, so an id defined
     * elsewhere in the menu returns null, which collectModifiers skips.
     */
    public final ProductModifier resolveModifier(String modifierId, MenuV4Category productCategory, MenuV4 menu, TenantSettingsRepository tenantSettings) {
        ProductModifier productModifier = null;
        for (ProductModifier modifier : productCategory.getModifiers()) {
            if (Objects.equals(modifier.getId(), modifierId)) {
                productModifier = modifier;
                break;
            }
        }
        if (productModifier == null) {
            return null;
        }
        ProductModifier moddedModifier = new ProductModifier(productModifier);
        TypeIntrinsics.asMutableList(moddedModifier.getOptions());
        TypeIntrinsics.asMutableList(moddedModifier.getProducts());
        // Ids of modifier products that no menu category contains; they are dropped below.
        List<String> missingProductIds = new ArrayList<>();
        // Each modifier product is matched by id against the categories in menu order, and the
        // first category holding it wins. Its own title and image are kept when non-null,
        // otherwise the menu product's title, listing image or image URL is used. Price,
        // availability and prep time padding always come from the menu product.
        for (ProductModifier.ModifierProduct product : moddedModifier.getProducts()) {
            boolean found = false;
            for (MenuV4Category menuCategory : menu.getCategories()) {
                MenuV4Product menuProduct = null;
                for (MenuV4Product candidate : menuCategory.getProducts()) {
                    if (Objects.equals(candidate.getId(), product.getId())) {
                        menuProduct = candidate;
                        break;
                    }
                }
                if (menuProduct == null) {
                    continue;
                }
                String title = product.getTitle();
                if (title == null) {
                    title = menuProduct.getTitle();
                }
                product.setTitle(title);
                product.setPrice(menuProduct.getPrice());
                String image = product.getImage();
                if (image == null) {
                    image = menuProduct.getListingImageUrl();
                    if (image == null) {
                        image = menuProduct.getImageUrl();
                    }
                }
                product.setImage(image);
                product.setCategoryId(menuCategory.getId());
                product.setAvailable(menuProduct.isAvailable());
                product.setPrepTimePadding(menuProduct.getPrepTimePadding());
                // The product's provided nutrition takes precedence over the menu product's; it is
                // formatted into a calories nutrient and then cleared, so only the formatted value
                // remains.
                List<MenuV4Product.Nutrition> providedNutritionalInformation = product.getProvidedNutritionalInformation();
                if (providedNutritionalInformation == null) {
                    providedNutritionalInformation = menuProduct.getNutritionalInformation();
                }
                product.setCaloriesNutrient(formatNutrient(providedNutritionalInformation, tenantSettings));
                product.setProvidedNutritionalInformation(null);
                found = true;
                break;
            }
            // A product id found in no category is recorded so that it is dropped from the product
            // list and from the default selection below.
            if (!found) {
                missingProductIds.add(product.getId());
            }
        }
        // Options have no menu product behind them, so their calories come only from their own
        // provided nutrition, which is then cleared.
        for (ProductModifier.ModifierOption modifierOption : moddedModifier.getOptions()) {
            modifierOption.setCaloriesNutrient(formatNutrient(modifierOption.getProvidedNutritionalInformation(), tenantSettings));
            modifierOption.setProvidedNutritionalInformation(null);
        }
        // The modifier is hidden when it is a bundle modifier and has either exactly one product
        // that is selected by default or exactly one option that is selected by default. For
        // example, a bundle with a single default product and any number of options is hidden. The
        // counts are taken before inactive and missing entries are removed below.
        moddedModifier.setHidden(moddedModifier.isBundleModifier() && (moddedModifier.getProducts().size() == 1 && moddedModifier.getProducts().get(0).isSelectedByDefault() || moddedModifier.getOptions().size() == 1 && moddedModifier.getOptions().get(0).isSelectedByDefault()));
        // Only active options survive; inactive ones are removed from the modifier itself, not
        // just from the selection.
        List<ProductModifier.ModifierOption> activeOptions = new ArrayList<>();
        for (ProductModifier.ModifierOption option : moddedModifier.getOptions()) {
            if (option.getActive()) {
                activeOptions.add(option);
            }
        }
        moddedModifier.setOptions(activeOptions);
        // Products must be both active and found in the menu to be kept.
        List<ProductModifier.ModifierProduct> activeProducts = new ArrayList<>();
        for (ProductModifier.ModifierProduct modifierProduct : moddedModifier.getProducts()) {
            if (modifierProduct.getActive() && !missingProductIds.contains(modifierProduct.getId())) {
                activeProducts.add(modifierProduct);
            }
        }
        moddedModifier.setProducts(activeProducts);
        List<ProductModifier.ModifierOption> defaultOptions = new ArrayList<>();
        for (ProductModifier.ModifierOption option : moddedModifier.getOptions()) {
            if (option.isSelectedByDefault()) {
                defaultOptions.add(option);
            }
        }
        List<String> defaultOptionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultOptions, 10));
        for (ProductModifier.ModifierOption option : defaultOptions) {
            defaultOptionIds.add(option.getId());
        }
        // The default option ids are taken in list order and capped at the maximum selection
        // count. For example, three default options with a maximum of 2 select the first two, and
        // a maximum of 0 selects none. Kotlin take throws IllegalArgumentException for a negative
        // count.
        moddedModifier.setSelectedOptions(new ArrayList<>(CollectionsKt.take(defaultOptionIds, moddedModifier.getMaxOptionSelectionCount())));
        List<ProductModifier.ModifierProduct> defaultProducts = new ArrayList<>();
        for (ProductModifier.ModifierProduct modifierProduct : moddedModifier.getProducts()) {
            if (modifierProduct.isSelectedByDefault() && !missingProductIds.contains(modifierProduct.getId())) {
                defaultProducts.add(modifierProduct);
            }
        }
        List<String> defaultProductIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultProducts, 10));
        for (ProductModifier.ModifierProduct modifierProduct : defaultProducts) {
            defaultProductIds.add(modifierProduct.getId());
        }
        // Default products are capped by the same maximum option selection count as the options,
        // not by a separate limit.
        moddedModifier.setSelectedProducts(new ArrayList<>(CollectionsKt.take(defaultProductIds, moddedModifier.getMaxOptionSelectionCount())));
        return moddedModifier;
    }

    /**
     * An empty group map gives an empty list. Otherwise each group, in the map's iteration order,
     * receives the menu's categories whose id it lists, in menu order, and groups that match none
     * are left out. A category listed by two groups appears in both sections.
     */
    public final List<MenuSection> groupCategories(Map<String, MenuCategoryGroup> visibleCategoryGroups, List<CategoryProducts> menu) {
        if (visibleCategoryGroups.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<MenuSection> sections = new ArrayList<>(visibleCategoryGroups.size());
        for (Map.Entry<String, MenuCategoryGroup> entry : visibleCategoryGroups.entrySet()) {
            MenuCategoryGroup menuCategoryGroup = entry.getValue();
            ArrayList<CategoryProducts> groupCategories = new ArrayList<>();
            for (CategoryProducts categoryProducts : menu) {
                if (menuCategoryGroup.getCategoryIds().contains(categoryProducts.getMenuCategory().getId())) {
                    groupCategories.add(categoryProducts);
                }
            }
            if (!groupCategories.isEmpty()) {
                sections.add(new MenuSection(menuCategoryGroup, groupCategories));
            }
        }
        return sections;
    }

    /**
     * A null menu gives an empty list.
     */
    public final List<CategoryProducts> buildMenu(MenuV4 menu, TenantSettingsRepository configDataManager) {
        if (menu == null) {
            return Collections.emptyList();
        }
        // This cache is shared by every product in this call and keyed by modifier id only, so the
        // first resolution of an id is reused for later products in any category.
        LinkedHashMap<String, ProductModifier> moddedModifierLookup = new LinkedHashMap<>();
        List<MenuV4Category> categories = menu.getCategories();
        // Categories, and then the products inside each category, are ordered by their sort values
        // before products are built; Kotlin sortedWith is stable, so equal sort values keep the
        // menu order.
        List<MenuV4Category> sortedCategories = CollectionsKt.sortedWith(categories, new CategorySortComparator<>());
        ArrayList<CategoryProducts> categoryProductsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedCategories, 10));
        for (MenuV4Category category : sortedCategories) {
            List<MenuV4Product> products = category.getProducts();
            List<MenuV4Product> sortedProducts = CollectionsKt.sortedWith(products, new ProductSortComparator<>());
            ArrayList<Product> createdProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedProducts, 10));
            for (MenuV4Product menuProduct : sortedProducts) {
                createdProducts.add(INSTANCE.createProduct(menu, menuProduct, category, configDataManager, moddedModifierLookup));
            }
            // Products sharing a code are merged into one base product.
            HashSet<String> seenCodes = new HashSet<>();
            ArrayList<Product> baseProducts = new ArrayList<>(createdProducts.size());
            // Products with a null or blank code pass through unchanged. The first product with a
            // given code collects every product in the category that has that code, in sorted
            // order and including itself, and pickBaseProduct builds one entry from them; the code
            // is then recorded so the other members are skipped. For example, A with code x, B
            // with no code and C with code x yield the merged entry for A and C, then B. Merging
            // never crosses categories.
            for (Product product : createdProducts) {
                String code = product.getCode();
                if (!(code == null || StringsKt.isBlank(code)) && seenCodes.contains(product.getCode())) {
                    continue;
                }
                String productCode = product.getCode();
                if (productCode == null || StringsKt.isBlank(productCode)) {
                    baseProducts.add(product);
                    continue;
                }
                ArrayList<Product> sameCodeProducts = new ArrayList<>();
                for (Product other : createdProducts) {
                    if (Objects.equals(product.getCode(), other.getCode())) {
                        sameCodeProducts.add(other);
                    }
                }
                baseProducts.add(INSTANCE.pickBaseProduct(sameCodeProducts));
                String groupCode = product.getCode();
                Objects.requireNonNull(groupCode);
                seenCodes.add(groupCode);
            }
            // The base products are reordered by quantity, which createProduct fills from the menu
            // sort value; a merged entry uses the quantity of the product chosen to represent it.
            categoryProductsList.add(new CategoryProducts(category, CollectionsKt.sortedWith(baseProducts, new ProductOrderComparator<>())));
        }
        // Only categories with no products at all end up empty here, and they are dropped.
        ArrayList<CategoryProducts> nonEmptyCategories = new ArrayList<>();
        for (CategoryProducts categoryProducts : categoryProductsList) {
            if (!categoryProducts.getProducts().isEmpty()) {
                nonEmptyCategories.add(categoryProducts);
            }
        }
        return nonEmptyCategories;
    }

    /**
     * A null menu gives an empty list. The list capacity is the allergen count plus the number of
     * tag categories marked as filters.
     */
    public final List<MenuFilterGroup> buildFilters(MenuV4 menu) {
        if (menu == null) {
            return Collections.emptyList();
        }
        MenuV4Options options = menu.getOptions();
        List<Allergen> allergens;
        int allergenCount;
        if (options != null && (allergens = options.getAllergens()) != null) {
            allergenCount = allergens.size();
        } else {
            allergenCount = 0;
        }
        MenuV4Options countOptions = menu.getOptions();
        List<TagCategory> tagCategories;
        int filterCategoryCount = 0;
        if (countOptions != null && (tagCategories = countOptions.getTagCategories()) != null && !tagCategories.isEmpty()) {
            for (TagCategory tagCategory : tagCategories) {
                if (tagCategory.getFilter()) {
                    filterCategoryCount++;
                }
            }
        }
        ArrayList<MenuFilterGroup> filterGroups = new ArrayList<>(allergenCount + filterCategoryCount);
        MenuV4Options allergenOptions = menu.getOptions();
        Collection<Allergen> availableAllergens = allergenOptions != null ? allergenOptions.getAllergens() : null;
        // One allergen group, with an empty id and title, is added first when the menu has
        // allergens; it holds every allergen in menu order, without images.
        if (!(availableAllergens == null || availableAllergens.isEmpty())) {
            FilterType filterType = FilterType.ALLERGEN;
            MenuV4Options filterOptions = menu.getOptions();
            List<Allergen> menuAllergens;
            List<MenuFilter> allergenFilters;
            if (filterOptions != null && (menuAllergens = filterOptions.getAllergens()) != null) {
                allergenFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(menuAllergens, 10));
                for (Allergen allergen : menuAllergens) {
                    allergenFilters.add(new MenuFilter(allergen.getId(), allergen.getTitle(), null));
                }
            } else {
                allergenFilters = Collections.emptyList();
            }
            filterGroups.add(new MenuFilterGroup(filterType, "", "", allergenFilters));
        }
        // Then each tag category marked as a filter becomes its own group, with categories ordered
        // by their sort value and tags by theirs, keeping each tag's image URL. For example, five
        // allergens and two filter categories give three groups, the allergen group first.
        MenuV4Options tagOptions = menu.getOptions();
        if (tagOptions != null) {
            List<TagCategory> menuTagCategories = tagOptions.getTagCategories();
            if (menuTagCategories != null) {
                List<TagCategory> filterCategories = new ArrayList<>();
                for (TagCategory tagCategory : menuTagCategories) {
                    if (tagCategory.getFilter()) {
                        filterCategories.add(tagCategory);
                    }
                }
                List<TagCategory> sortedCategories = CollectionsKt.sortedWith(filterCategories, new TagCategorySortComparator<>());
                for (TagCategory tagCategory : sortedCategories) {
                    FilterType filterType = FilterType.TAG;
                    String id = tagCategory.getId();
                    String title = tagCategory.getTitle();
                    List<TagCategory.Tag> sortedTags = CollectionsKt.sortedWith(tagCategory.getTags(), new TagItemSortComparator<>());
                    ArrayList<MenuFilter> tagFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedTags, 10));
                    for (TagCategory.Tag tag : sortedTags) {
                        tagFilters.add(new MenuFilter(tag.getId(), tag.getTitle(), tag.getImageUrl()));
                    }
                    filterGroups.add(new MenuFilterGroup(filterType, id, title, tagFilters));
                }
            }
        }
        return filterGroups;
    }

    /**
     * A null or empty id list gives an empty list. The result follows the order of the ids, and a
     * repeated id yields the same modifier twice.
     */
    public final List<ProductModifier> collectModifiers(List<String> modifierIds, MenuV4Category category, MenuV4 menu, Map<String, ProductModifier> moddedModifierLookup, TenantSettingsRepository tenantSettings) {
        if (modifierIds == null || modifierIds.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<ProductModifier> modifiers = new ArrayList<>();
        for (String modifierId : modifierIds) {
            ProductModifier modifier;
            // A cache hit is reused as is; on a miss the modifier is resolved and stored under its
            // id, which equals the requested id because resolveModifier matched on it. Ids that
            // resolve to null are not cached, so they are looked up again for every product, and a
            // null map turns caching off.
            if (moddedModifierLookup == null || (modifier = moddedModifierLookup.get(modifierId)) == null) {
                modifier = INSTANCE.resolveModifier(modifierId, category, menu, tenantSettings);
                if (modifier != null) {
                    if (moddedModifierLookup != null) {
                        moddedModifierLookup.put(modifier.getId(), modifier);
                    }
                }
            }
            if (modifier != null) {
                modifiers.add(modifier);
            }
        }
        // Modifiers left with neither options nor products after resolveModifier's filtering are
        // dropped here, although they stay in the cache.
        List<ProductModifier> nonEmptyModifiers = new ArrayList<>();
        for (ProductModifier modifier : modifiers) {
            if (!modifier.getOptions().isEmpty() || !modifier.getProducts().isEmpty()) {
                nonEmptyModifiers.add(modifier);
            }
        }
        return new ArrayList<>(nonEmptyModifiers);
    }

    /**
     * A null or empty nutrition list gives null, whatever the modifiers hold.
     */
    public final List<NutrientGroup> buildNutrition(List<MenuV4Product.Nutrition> nutritionList, List<? extends ProductModifier> modifiers, TenantSettingsRepository tenantSettings) {
        if (nutritionList == null || nutritionList.isEmpty()) {
            return null;
        }
        // Calories of hidden modifiers are added to the product's own calories.
        double hiddenCalories = 0.0d;
        // Only hidden modifiers contribute: the calorie values of all their remaining products and
        // options are parsed and summed, and a missing nutrient or value counts as 0.
        for (ProductModifier modifier : modifiers) {
            double modifierCalories;
            if (modifier.isHidden()) {
                double productCalories = 0.0d;
                for (ProductModifier.ModifierProduct modifierProduct : modifier.getProducts()) {
                    MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient = modifierProduct.getCaloriesNutrient();
                    String value;
                    double calories;
                    if (caloriesNutrient != null && (value = caloriesNutrient.getValue()) != null) {
                        calories = ViewUtilsKt.parseDouble(value);
                    } else {
                        calories = 0.0d;
                    }
                    productCalories += calories;
                }
                double optionCalories = 0.0d;
                for (ProductModifier.ModifierOption modifierOption : modifier.getOptions()) {
                    MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient = modifierOption.getCaloriesNutrient();
                    String value;
                    double calories;
                    if (caloriesNutrient != null && (value = caloriesNutrient.getValue()) != null) {
                        calories = ViewUtilsKt.parseDouble(value);
                    } else {
                        calories = 0.0d;
                    }
                    optionCalories += calories;
                }
                modifierCalories = productCalories + optionCalories;
            } else {
                modifierCalories = 0.0d;
            }
            hiddenCalories += modifierCalories;
        }
        // When the tenant has no calorie nutrient name, every part is copied as it is, and the
        // hidden calories are not used.
        String calorieNutrientName = tenantSettings.getCalorieNutrientName();
        boolean hasCalorieNutrient = !(calorieNutrientName == null || StringsKt.isBlank(calorieNutrientName));
        List<NutrientGroup> nutrientGroups = new ArrayList<>();
        for (MenuV4Product.Nutrition nutritionInfo : nutritionList) {
            List<NutrientGroup.Nutrient> parts = new ArrayList<>();
            for (MenuV4Product.Nutrition.NutritionInfoPart part : nutritionInfo.getValues()) {
                NutrientGroup.Nutrient nutrientPart;
                // The calorie part, matched ignoring case, gets the hidden calories added and is
                // formatted with the unit, flagged TRUE. If its value does not parse, the part is
                // left out entirely. For example, a value of 200 with hidden modifiers totalling
                // 50 shows 250 plus the unit. The sum is added in every group that has a calorie
                // part.
                if (hasCalorieNutrient && StringsKt.equals(part.getNutrient(), calorieNutrientName, true)) {
                    Double calories = ViewUtilsKt.parseLenientDouble(part.getValue());
                    if (calories != null) {
                        double totalCalories = calories + hiddenCalories;
                        String formatted = DecimalFormatter.format3$default(DecimalFormatter.INSTANCE, totalCalories, 0, 2, null) + " " + tenantSettings.getCaloriesUnitName();
                        nutrientPart = new NutrientGroup.Nutrient(part.getNutrient(), formatted, Boolean.TRUE);
                    } else {
                        nutrientPart = null;
                    }
                } else {
                    // Other parts keep their raw value and are flagged FALSE.
                    nutrientPart = new NutrientGroup.Nutrient(part.getNutrient(), part.getValue(), Boolean.FALSE);
                }
                if (nutrientPart != null) {
                    parts.add(nutrientPart);
                }
            }
            // A group is kept even when none of its parts survive.
            nutrientGroups.add(new NutrientGroup(nutritionInfo.getTitle(), parts));
        }
        return nutrientGroups;
    }

    /**
     * Null or empty tag ids give null. parseTagPaths maps each category id to its tag ids. For
     * every category id found among the menu's tag categories, the tags whose id is selected are
     * kept, ordered by tag sort, and copyWithTags builds the result. Unknown category ids and
     * categories with no matching tags are skipped. The final sort by category sort fixes the
     * order, which the Hashtable iteration leaves unspecified. For example, diet.vegan, diet.gf
     * and spice/hot give diet with two tags and spice with one.
     */
    public final List<TagCategory> filterTagCategories(List<String> tagIds, List<? extends TagCategory> tagCategories) {
        if (tagIds == null || tagIds.isEmpty()) {
            return null;
        }
        Map<String, Set<String>> tagPaths = parseTagPaths(tagIds);
        List<TagCategory> filteredCategories = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : tagPaths.entrySet()) {
            String key = entry.getKey();
            Set<String> value = entry.getValue();
            TagCategory tagCategory = null;
            for (TagCategory candidate : tagCategories) {
                if (Objects.equals(candidate.getId(), key)) {
                    tagCategory = candidate;
                    break;
                }
            }
            List<TagCategory.Tag> tags;
            List<TagCategory.Tag> matchingTags;
            if (tagCategory != null && (tags = tagCategory.getTags()) != null) {
                List<TagCategory.Tag> selectedTags = new ArrayList<>();
                for (TagCategory.Tag tag : tags) {
                    if (value.contains(tag.getId())) {
                        selectedTags.add(tag);
                    }
                }
                matchingTags = CollectionsKt.sortedWith(selectedTags, new TagOrderComparator<>());
            } else {
                matchingTags = null;
            }
            TagCategory filteredCategory;
            if (matchingTags == null || matchingTags.isEmpty()) {
                filteredCategory = null;
            } else {
                filteredCategory = tagCategory.copyWithTags(matchingTags);
            }
            if (filteredCategory != null) {
                filteredCategories.add(filteredCategory);
            }
        }
        return ViewUtilsKt.nullIfEmpty(CollectionsKt.sortedWith(filteredCategories, new TagCategoryOrderComparator<>()));
    }

    // A product passes when it contains none of the filtered allergens.
    public final boolean matchesAllergens(Product menuItem, List<SelectedFilter> allergenFilters) {
        // An empty filter list, or a product with no allergens, passes. Otherwise the first filter
        // whose id equals one of the product's allergen ids fails it.
        if (!allergenFilters.isEmpty()) {
            Collection<Allergen> allergens = menuItem.getAllergens();
            if (!(allergens == null || allergens.isEmpty())) {
                for (SelectedFilter selectedFilter : allergenFilters) {
                    List<Allergen> productAllergens = menuItem.getAllergens();
                    boolean containsAllergen = false;
                    for (Allergen allergen : productAllergens) {
                        if (Objects.equals(allergen.getId(), selectedFilter.getFilterId())) {
                            containsAllergen = true;
                            break;
                        }
                    }
                    if (containsAllergen) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * An empty filter list lets every product through. Filters of a type other than TAG or
     * ALLERGEN are ignored.
     */
    public final boolean matchesFilters(Product menuItem, List<SelectedFilter> selectedFilters) {
        if (selectedFilters.isEmpty()) {
            return true;
        }
        List<SelectedFilter> tagFilters = new ArrayList<>();
        for (SelectedFilter selectedFilter : selectedFilters) {
            if (selectedFilter.getType() == FilterType.TAG) {
                tagFilters.add(selectedFilter);
            }
        }
        List<SelectedFilter> allergenFilters = new ArrayList<>();
        for (SelectedFilter selectedFilter : selectedFilters) {
            if (selectedFilter.getType() == FilterType.ALLERGEN) {
                allergenFilters.add(selectedFilter);
            }
        }
        if (!matchesAllergens(menuItem, allergenFilters)) {
            return false;
        }
        if (!matchesTags(menuItem, tagFilters)) {
            return false;
        }
        // For a merged entry every sub-product must also pass both checks, so one variant
        // containing a filtered allergen hides the whole group.
        Iterable<? extends Product> subProducts = menuItem.getSubProducts();
        if (subProducts != null) {
            for (Product subProduct : subProducts) {
                if (INSTANCE.matchesAllergens(subProduct, allergenFilters) && INSTANCE.matchesTags(subProduct, tagFilters)) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    // A product passes when every filter's tag is present in the product's matching tag category.
    public final boolean matchesTags(Product menuItem, List<SelectedFilter> tagFilters) {
        // Filters combine with AND: each one names a category through its group id and a tag
        // through its filter id. A product without tag categories fails any non-empty tag filter.
        if (tagFilters.isEmpty()) {
            return true;
        }
        if (menuItem.getTagCategories().isEmpty()) {
            return false;
        }
        for (SelectedFilter selectedFilter : tagFilters) {
            List<TagCategory> tagCategories = menuItem.getTagCategories();
            boolean matched = false;
            for (TagCategory tagCategory : tagCategories) {
                if (Objects.equals(tagCategory.getId(), selectedFilter.getGroupId())) {
                    List<TagCategory.Tag> tags = tagCategory.getTags();
                    boolean hasTag = false;
                    for (TagCategory.Tag tag : tags) {
                        if (Objects.equals(tag.getId(), selectedFilter.getFilterId())) {
                            hasTag = true;
                            break;
                        }
                    }
                    if (hasTag) {
                        matched = true;
                        break;
                    }
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    // Picks the product that represents a group: a featured one if possible, else the cheapest available one.
    public final Product pickBaseProduct(List<? extends Product> products) {
        // The list must not be empty: a single product becomes the entry with its own amount or
        // zero, and a longer list reads its first element.
        Product baseProduct;
        if (products.size() == 1) {
            baseProduct = buildProduct(products, products.get(0), products.get(0).getAmountOrZero());
        } else {
            // The featured path runs only when the first product's featured flag is non-null.
            Boolean featured = products.get(0).getFeatured();
            if (featured != null) {
                // This ends true only when every product is both featured and unavailable; any
                // other product sets it false.
                boolean allFeaturedUnavailable = true;
                for (Product candidate : products) {
                    if (!(Objects.equals(candidate.getFeatured(), Boolean.TRUE) && !candidate.isAvailable())) {
                        allFeaturedUnavailable = false;
                        break;
                    }
                }
                if (!allFeaturedUnavailable) {
                    List<Product> featuredAvailable = new ArrayList<>();
                    for (Product candidate : products) {
                        if (Objects.equals(candidate.getFeatured(), Boolean.TRUE) && candidate.isAvailable()) {
                            featuredAvailable.add(candidate);
                        }
                    }
                    // With no featured, available product the first product represents the group
                    // with a null amount; with exactly one it represents the group with its amount
                    // or zero; with several the first of them is used with a null amount.
                    return featuredAvailable.isEmpty() ? buildProduct(products, products.get(0), null)
                            : featuredAvailable.size() == 1
                            ? buildProduct(products, featuredAvailable.get(0), Double.valueOf(featuredAvailable.get(0).getAmountOrZero()))
                            : buildProduct(products, featuredAvailable.get(0), null);
                }
            }
            // Reached when the first product's featured flag is null or every product is featured
            // and unavailable.
            boolean noneAvailable = true;
            for (Product candidate : products) {
                if (candidate.isAvailable()) {
                    noneAvailable = false;
                    break;
                }
            }
            Product cheapest = null;
            // With nothing available the cheapest product overall is chosen; otherwise the
            // cheapest available one. Amounts are compared with missing ones as zero. Only a
            // strictly lower amount replaces the current choice, so prices 5, 3, 3 pick the first
            // product priced 3.
            if (noneAvailable) {
                Iterator<? extends Product> iterator = products.iterator();
                if (iterator.hasNext()) {
                    cheapest = iterator.next();
                    if (iterator.hasNext()) {
                        double lowestAmount = cheapest.getAmountOrZero();
                        do {
                            Product candidate = iterator.next();
                            double amount = candidate.getAmountOrZero();
                            if (Double.compare(lowestAmount, amount) > 0) {
                                cheapest = candidate;
                                lowestAmount = amount;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Objects.requireNonNull(cheapest);
                baseProduct = buildProduct(products, cheapest, cheapest.getAmountOrZero());
            } else {
                List<Product> availableProducts = new ArrayList<>();
                for (Product candidate : products) {
                    if (candidate.isAvailable()) {
                        availableProducts.add(candidate);
                    }
                }
                Iterator<Product> iterator = availableProducts.iterator();
                if (iterator.hasNext()) {
                    cheapest = iterator.next();
                    if (iterator.hasNext()) {
                        double lowestAmount = cheapest.getAmountOrZero();
                        do {
                            Product candidate = iterator.next();
                            double amount = candidate.getAmountOrZero();
                            if (Double.compare(lowestAmount, amount) > 0) {
                                cheapest = candidate;
                                lowestAmount = amount;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Objects.requireNonNull(cheapest);
                baseProduct = buildProduct(products, cheapest, cheapest.getAmountOrZero());
            }
        }
        return baseProduct;
    }

    // Maps "category.tag" (or "category/tag") paths to the tag ids per category id.
    public final Map<String, Set<String>> parseTagPaths(List<String> paths) {
        Hashtable<String, Set<String>> tagsByCategory = new Hashtable<>();
        for (String path : paths) {
            // Kotlin Regex.split with limit 0 sets no limit and keeps trailing empty strings,
            // which the loop below removes.
            List<String> parts = new Regex("[./]").split(path, 0);
            // Trailing empty segments are dropped.
            List<String> segments = Collections.emptyList();
            if (!parts.isEmpty()) {
                ListIterator<String> iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // After previous(), nextIndex() is the index of the last non-empty
                        // segment, so taking that index plus one keeps everything up to it. For
                        // example, diet.vegan. splits into diet, vegan and an empty string and
                        // keeps two segments.
                        segments = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            // A path without a second segment, or one made only of separators, throws
            // IndexOutOfBoundsException here or below.
            if (tagsByCategory.containsKey(segments.get(0))) {
                Set<String> tagIds = tagsByCategory.get(segments.get(0));
                if (tagIds != null) {
                    tagIds.add(segments.get(1));
                }
                continue;
            }
            HashSet<String> tagIds = new HashSet<>();
            tagIds.add(segments.get(1));
            tagsByCategory.put(segments.get(0), tagIds);
        }
        return tagsByCategory;
    }
}
