/*
 * Builds lattes that carry a milk modifier and turns them into order items through PreorderUtils.
 * The items go into a BasketStore, which must merge lines with the same choices, count quantity by
 * product across lines, price lines with their options and drop a line set to zero. The last test
 * checks that a required choice rules out one-tap ordering.
 */
package app.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvono.peppersdk.model.menu.ProductModifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.menu.product.Product;

/** Basket lines: merging, quantities per product and prices with chosen options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasketRulesTest {

    /**
     * The id is also used as the title, so the item description can be checked against "oat".
     */
    private static ProductModifier.ModifierOption option(String id, double price) {
        ProductModifier.ModifierOption option = new ProductModifier.ModifierOption();
        option.setId(id);
        option.setTitle(id);
        option.setPrice(price);
        return option;
    }

    /** A latte (category "coffee", 3.00) with the given milk options chosen. */
    private static Product latte(int minChoices, String... milks) {
        // Both oat and soy are offered; minChoices is the minimum number of selections, so 1 makes
        // the milk choice required.
        ProductModifier milk = new ProductModifier();
        milk.setId("milk");
        milk.setTitle("Milk");
        milk.setMinOptionSelectionCount(minChoices);
        milk.setOptions(Arrays.asList(option("oat", 0.5), option("soy", 0.4)));
        // Selections are given by option id.
        milk.setSelectedOptions(Arrays.asList(milks));
        return Product.newBuilder().setProductId("latte").setName("coffee").setLabel("Latte").setAmount(3.0)
                .setAvailable(true).setModifiers(List.of(milk)).build();
    }

    @Test
    public void sameChoicesMergeIntoOneLineAndPricesAddTheOptions() {
        BasketStore basket = new BasketStore();
        // Each buildOrderItem call makes a separate item; this first oat line has quantity 2.
        basket.addItem(PreorderUtils.instance.buildOrderItem(latte(0, "oat"), 2));
        basket.addItem(PreorderUtils.instance.buildOrderItem(latte(0, "oat"), 1));
        basket.addItem(PreorderUtils.instance.buildOrderItem(latte(0, "soy"), 1));

        // The two oat items merge into one line of 2 + 1 = 3, and soy stays on its own line.
        assertEquals(2, basket.getItemsOrEmpty().size());
        assertEquals(3, basket.getItemsOrEmpty().get(0).getQuantity());
        // latte(0) has no milk chosen, yet the count covers every line of the product: 3 + 1 = 4.
        assertEquals(4, basket.getQuantityForProduct(latte(0)));
        assertEquals(3 * 3.5 + 3.4, basket.summarize(basket.getItemsOrEmpty()).getSubtotalPrice(), 1e-9);
        // The description lists the chosen option titles; with one option it is just that title.
        assertEquals("oat", PreorderUtils.instance.buildItemDescription(basket.getItemsOrEmpty().get(0)));
    }

    @Test
    public void quantityZeroRemovesOnlyThatLine() {
        BasketStore basket = new BasketStore();
        basket.addItem(PreorderUtils.instance.buildOrderItem(latte(0, "oat"), 2));
        basket.addItem(PreorderUtils.instance.buildOrderItem(latte(0, "soy"), 1));

        // Zero removes the oat line and the call reports a change; the soy line is untouched.
        assertTrue(basket.setQuantity2(basket.getItemsOrEmpty().get(0), 0));

        assertEquals(1, basket.getItemsOrEmpty().size());
        // The product count now covers only the soy line.
        assertEquals(1, basket.getQuantityForProduct(latte(0)));
    }

    @Test
    public void aRequiredChoiceKeepsTheProductOutOfOneTapOrdering() {
        // With no required choice the product can be added in one tap; requiring one selection
        // prevents that.
        assertTrue(PreorderUtils.instance.isSimpleOrderable(latte(0)));
        assertFalse(PreorderUtils.instance.isSimpleOrderable(latte(1)));
    }
}
