/*
 * Feeds ModuleItemFocusProperties into FocusFilterProvider and checks the FocusAction it returns.
 * A PRODUCT type with a map of ids gives a PRODUCT action carrying the category and product ids.
 * An empty type, or no properties at all, gives null.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.basket.FocusAction;

import com.dorvono.peppersdk.model.view.ModuleItemFocusProperties;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A module item's focus properties pick the product that an ordering CTA opens on. */
public class FocusFilterProviderTest {

    @Test
    public void productFocusCarriesCategoryAndProduct() {
        Map<String, String> ids = new HashMap<>();
        ids.put("categoryId", "cat-1");
        ids.put("productId", "prod-9");
        FocusAction focus = new FocusFilterProvider(new ModuleItemFocusProperties("PRODUCT", ids)).invoke();
        assertEquals(FocusAction.FocusType.PRODUCT, focus.getType());
        assertEquals("cat-1", focus.getProperties().getCategoryId());
        assertEquals("prod-9", focus.getProperties().getProductId());
    }

    @Test
    public void undefinedOrMissingFocusOpensNoProduct() {
        // An empty type with a null id map, and null properties, both return null without
        // throwing.
        assertNull(new FocusFilterProvider(new ModuleItemFocusProperties("", null)).invoke());
        assertNull(new FocusFilterProvider(null).invoke());
    }
}
