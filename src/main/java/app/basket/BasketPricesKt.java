/*
 * Derives display figures for a menu product. The calorie figure is the product's first flagged
 * nutrient value plus the calories of the selected products and options in every modifier that is
 * not hidden. The price is the product amount plus, per modifier, an options part and a products
 * part. Each part is either the sum of the selected entries or, for a bundle modifier with nothing
 * selected, the cheapest entry times the minimum selection count. Selected ids are always resolved
 * against the modifier's own entry lists. itemPrice hands an order item to
 * PreorderUtils.instance.getItemTotalCost; BasketStore uses it when summarizing the basket.
 */
package app.basket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvono.peppersdk.model.menu.MenuV4Product;
import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.order.OrderV4Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.core.optional.ViewUtilsKt;
import app.menu.product.NutrientGroup;
import app.menu.product.Product;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BasketPricesKt {
    /**
     * Walks the nutrient groups in order and takes, from each group, the first nutrient whose
     * isFlagged() is true. It returns the first of those, which is the first flagged nutrient
     * across all groups, or null when nothing is flagged or there are no groups. Example: groups
     * [A unflagged, B flagged] and [C flagged] give B.
     */
    @Nullable
    public static final NutrientGroup.Nutrient firstNutritionInfo(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        Iterable nutrients = product.getNutrients();
        Intrinsics.checkNotNullExpressionValue(nutrients, "nutritionalInformation");
        ArrayList<NutrientGroup.Nutrient> flaggedNutrients = new ArrayList<>();
        // At most one nutrient per group is collected; later flagged nutrients in the same group
        // are never reached.
        for(NutrientGroup group : (Iterable<NutrientGroup>)nutrients) {
            Iterator<NutrientGroup.Nutrient> iterator = group.getNutrients().iterator();
            NutrientGroup.Nutrient flagged;
            while(true) {
                if(!iterator.hasNext()) {
                    flagged = null;
                    break;
                }

                NutrientGroup.Nutrient element = iterator.next();
                if(element.isFlagged()) {
                    flagged = element;
                    break;
                }
            }

            if(flagged != null) {
                flaggedNutrients.add(flagged);
            }
        }

        return (NutrientGroup.Nutrient)CollectionsKt.firstOrNull(flaggedNutrients);
    }

    /**
     * Returns null when there is no flagged nutrient, its value is null, or lenient parsing yields
     * null; otherwise returns the base value plus modifier calories. Example: base "300" and one
     * visible modifier whose selected products carry 50 and 20 and whose selected option carries
     * 10 give 380.0. If that modifier is hidden, the result is 300.0.
     */
    @Nullable
    public static final Double calculateCalories(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        NutrientGroup.Nutrient calsNutrient = BasketPricesKt.firstNutritionInfo(product);
        String calsValue;
        Double safeValue;
        // The base figure goes through parseLenientDouble, while the modifier entries below use
        // parseDouble.
        if(calsNutrient != null && (calsValue = calsNutrient.getValue()) != null) {
            safeValue = ViewUtilsKt.parseLenientDouble(calsValue);
        }
        else {
            safeValue = null;
        }

        // A missing base value discards everything, even when modifiers carry calories.
        if(safeValue == null) {
            return null;
        }

        Iterable modifiers = product.getModifiers();
        Intrinsics.checkNotNullExpressionValue(modifiers, "modifiers");
        // Hidden modifiers are dropped before any calories are summed; calculatePrice applies no
        // such filter.
        ArrayList<ProductModifier> modifiersShown = new ArrayList<>();
        for(Object element : modifiers) {
            if(!((ProductModifier)element).isHidden()) {
                modifiersShown.add((ProductModifier)element);
            }

        }

        double calsFromMods = 0.0;
        for(ProductModifier modifier : modifiersShown) {
            Iterable selectedProducts = modifier.getSelectedProducts();
            Intrinsics.checkNotNullExpressionValue(selectedProducts, "modifier.selectedProducts");
            Collection<Double> productCalories = new ArrayList<>();
            // Each selected id is resolved to the first entry in modifier.products with an equal
            // id. An id with no match, no calories nutrient, a null value or a value that
            // parseDouble turns into null adds nothing. A repeated id is counted once per
            // occurrence.
            for(String productId : (Iterable<String>)selectedProducts) {
                Iterable products = modifier.getProducts();
                Intrinsics.checkNotNullExpressionValue(products, "modifier.products");
                Iterator iterator = products.iterator();
                ProductModifier.ModifierProduct selectedProduct;
                while(true) {
                    if(!iterator.hasNext()) {
                        selectedProduct = null;
                        break;
                    }

                    ProductModifier.ModifierProduct element = (ProductModifier.ModifierProduct)iterator.next();
                    if(Intrinsics.areEqual(element.getId(), productId)) {
                        selectedProduct = element;
                        break;
                    }

                }

                MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient;
                String value;
                Double calories;
                if(selectedProduct != null && (caloriesNutrient = selectedProduct.getCaloriesNutrient()) != null
                        && (value = caloriesNutrient.getValue()) != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    calories = ViewUtilsKt.parseDouble(value);
                }
                else {
                    calories = null;
                }

                if(calories != null) {
                    productCalories.add(calories);
                }
            }

            double calsFromSelectedOrders = CollectionsKt.sumOfDouble(productCalories);
            Iterable selectedOptions = modifier.getSelectedOptions();
            Intrinsics.checkNotNullExpressionValue(selectedOptions, "modifier.selectedOptions");
            Collection<Double> optionCalories = new ArrayList<>();
            // Options are resolved exactly like the selected products above, but against
            // modifier.options.
            for(String optionId : (Iterable<String>)selectedOptions) {
                Iterable options = modifier.getOptions();
                Intrinsics.checkNotNullExpressionValue(options, "modifier.options");
                Iterator iterator = options.iterator();
                ProductModifier.ModifierOption selectedOption;
                while(true) {
                    if(!iterator.hasNext()) {
                        selectedOption = null;
                        break;
                    }

                    ProductModifier.ModifierOption element = (ProductModifier.ModifierOption)iterator.next();
                    if(Intrinsics.areEqual(element.getId(), optionId)) {
                        selectedOption = element;
                        break;
                    }

                }

                MenuV4Product.Nutrition.NutritionInfoPart caloriesNutrient;
                String value;
                Double calories;
                if(selectedOption != null && (caloriesNutrient = selectedOption.getCaloriesNutrient()) != null
                        && (value = caloriesNutrient.getValue()) != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    calories = ViewUtilsKt.parseDouble(value);
                }
                else {
                    calories = null;
                }

                if(calories != null) {
                    optionCalories.add(calories);
                }
            }

            // Each modifier contributes its product calories plus its option calories; a modifier
            // with no selections adds 0.0.
            calsFromMods += calsFromSelectedOrders + CollectionsKt.sumOfDouble(optionCalories);
        }

        // safeValue cannot be null here because that case returned above, so unboxing it does not
        // throw.
        return safeValue + calsFromMods;
    }

    /**
     * Starts from getAmountOrZero and adds an options part and a products part for every modifier,
     * hidden ones included. A part is skipped when the modifier has no entries of that kind. For a
     * bundle modifier with nothing selected in that part, the cheapest entry's price is multiplied
     * by getMinOptionSelectionCount. Otherwise the prices of the selected entries found by id are
     * summed, and ids with no match are ignored.
     */
    public static final double calculatePrice(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        double sum = product.getAmountOrZero();
        for(ProductModifier modifier : product.getModifiers()) {
            Collection options = modifier.getOptions();
            Intrinsics.checkNotNullExpressionValue(options, "modifier.options");
            // Starts at 0.0 for each modifier so that each modifier's product charge is added
            // exactly once.
            double productsPrice = 0.0;
            if(!options.isEmpty()) {
                double optionsPrice;
                // Example: a bundle with options costing 1.50, 0.50 and 0.50, a minimum count of 2
                // and no selected options adds 1.00. The first 0.50 option is kept because only a
                // strictly lower price replaces the current minimum.
                if(modifier.isBundleModifier() && modifier.getSelectedOptions().isEmpty()) {
                    // No selection on a bundle: charge the cheapest option for each required selection
                    Iterable allOptions = modifier.getOptions();
                    Intrinsics.checkNotNullExpressionValue(allOptions, "modifier.options");
                    Iterator iterator2 = allOptions.iterator();
                    ProductModifier.ModifierOption cheapestOption = null;
                    // The first entry seeds the minimum, so a one-entry list needs no comparison.
                    // An empty list would leave cheapestOption null and priced at 0.0, though the
                    // isEmpty check above already excludes that case.
                    if(iterator2.hasNext()) {
                        cheapestOption = (ProductModifier.ModifierOption)iterator2.next();
                        if(iterator2.hasNext()) {
                            double minValue = cheapestOption.getPrice();
                            do {
                                ProductModifier.ModifierOption candidate = (ProductModifier.ModifierOption)iterator2.next();
                                double candidatePrice = candidate.getPrice();
                                if(Double.compare(minValue, candidatePrice) > 0) {
                                    cheapestOption = candidate;
                                    minValue = candidatePrice;
                                }
                            }
                            while(iterator2.hasNext());
                        }
                    }

                    optionsPrice = (cheapestOption != null ? cheapestOption.getPrice() : 0.0) * modifier.getMinOptionSelectionCount();
                }
                else {
                    // Also taken when a bundle already has selections. In that case only the
                    // chosen entries are charged, and the total is not topped up to the minimum
                    // count: with a minimum of 2 and one selection, one price is added.
                    Iterable selectedOptions = modifier.getSelectedOptions();
                    Intrinsics.checkNotNullExpressionValue(selectedOptions, "modifier.selectedOptions");
                    ArrayList<ProductModifier.ModifierOption> chosenOptions = new ArrayList<>();
                    // A duplicate id adds that option's price again.
                    for(String optionId : (Iterable<String>)selectedOptions) {
                        Iterable allOptions = modifier.getOptions();
                        Intrinsics.checkNotNullExpressionValue(allOptions, "modifier.options");
                        Iterator iterator3 = allOptions.iterator();
                        ProductModifier.ModifierOption chosen;
                        while(true) {
                            if(!iterator3.hasNext()) {
                                chosen = null;
                                break;
                            }

                            ProductModifier.ModifierOption element = (ProductModifier.ModifierOption)iterator3.next();
                            if(Intrinsics.areEqual(element.getId(), optionId)) {
                                chosen = element;
                                break;
                            }
                        }

                        if(chosen != null) {
                            chosenOptions.add(chosen);
                        }
                    }

                    optionsPrice = 0.0;
                    for(ProductModifier.ModifierOption option : chosenOptions) {
                        optionsPrice += option.getPrice();
                    }
                }

                sum += optionsPrice;
            }

            Collection products = modifier.getProducts();
            Intrinsics.checkNotNullExpressionValue(products, "modifier.products");
            if(!products.isEmpty()) {
                // Mirrors the option branch, but the product price stays 0.0 when no cheapest
                // product is found, and the minimum count multiplies productsPrice.
                if(modifier.isBundleModifier() && modifier.getSelectedProducts().isEmpty()) {
                    // No selection on a bundle: charge the cheapest product for each required selection
                    Iterable allProducts = modifier.getProducts();
                    Intrinsics.checkNotNullExpressionValue(allProducts, "modifier.products");
                    Iterator iterator0 = allProducts.iterator();
                    ProductModifier.ModifierProduct cheapestProduct = null;
                    if(iterator0.hasNext()) {
                        cheapestProduct = (ProductModifier.ModifierProduct)iterator0.next();
                        if(iterator0.hasNext()) {
                            double minValue = cheapestProduct.getPrice();
                            do {
                                ProductModifier.ModifierProduct candidate = (ProductModifier.ModifierProduct)iterator0.next();
                                double candidatePrice = candidate.getPrice();
                                if(Double.compare(minValue, candidatePrice) > 0) {
                                    cheapestProduct = candidate;
                                    minValue = candidatePrice;
                                }
                            }
                            while(iterator0.hasNext());
                        }
                    }

                    if(cheapestProduct != null) {
                        productsPrice = cheapestProduct.getPrice();
                    }

                    productsPrice *= (double)modifier.getMinOptionSelectionCount();
                }
                else {
                    Iterable selectedProducts = modifier.getSelectedProducts();
                    Intrinsics.checkNotNullExpressionValue(selectedProducts, "modifier.selectedProducts");
                    ArrayList<ProductModifier.ModifierProduct> chosenProducts = new ArrayList<>();
                    for(String productId : (Iterable<String>)selectedProducts) {
                        Iterable allProducts = modifier.getProducts();
                        Intrinsics.checkNotNullExpressionValue(allProducts, "modifier.products");
                        Iterator iterator1 = allProducts.iterator();
                        ProductModifier.ModifierProduct chosen;
                        while(true) {
                            if(!iterator1.hasNext()) {
                                chosen = null;
                                break;
                            }

                            ProductModifier.ModifierProduct element = (ProductModifier.ModifierProduct)iterator1.next();
                            if(Intrinsics.areEqual(element.getId(), productId)) {
                                chosen = element;
                                break;
                            }
                        }

                        if(chosen != null) {
                            chosenProducts.add(chosen);
                        }
                    }

                    for(ProductModifier.ModifierProduct chosenProduct : chosenProducts) {
                        productsPrice += chosenProduct.getPrice();
                    }
                }

                sum += productsPrice;
            }
        }

        return sum;
    }

    /**
     * Delegates entirely to PreorderUtils.instance.getItemTotalCost; BasketStore.summarize calls
     * this once per basket line.
     */
    public static final double itemPrice(@NonNull OrderV4Item order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        return PreorderUtils.instance.getItemTotalCost(order);
    }
}
