/*
 * Builds, on demand, the basket focus action for a module item; showOrderingScenarioPicker uses it
 * as the supplier behind a Lazy. Null focus properties or an UNDEFINED focus type give null.
 * PRODUCT gives a product focus that carries the categoryId and productId entries of the
 * properties map.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import com.dorvono.peppersdk.model.view.ModuleItemFocusProperties;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.basket.FocusAction;

public final class FocusFilterProvider extends Lambda<FocusAction> implements Function0<FocusAction> {
    public final ModuleItemFocusProperties focusProperties;

    @Override
    public final FocusAction invoke() {
        ModuleItemFocusProperties properties = focusProperties;
        String fallback = null;
        FocusAction focusAction = null;
        if (properties != null) {
            ModuleItemFocusProperties.FocusType type = properties.getType();
            FocusAction.FocusType focusType;
            switch (type) {
                case PRODUCT:
                    focusType = FocusAction.FocusType.PRODUCT;
                    break;
                case UNDEFINED:
                    focusType = null;
                    break;
                default:
                    // Any focus type other than PRODUCT and UNDEFINED throws.
                    throw new NoWhenBranchMatchedException();
            }
            if (focusType == null) {
                return null;
            }
            Map<String, String> categoryProperties;
            Map<String, String> productProperties;
            // Example: PRODUCT with {categoryId: c1, productId: p9} gives FocusAction(PRODUCT,
            // FocusProperties(c1, p9)). A missing map or key leaves that id null.
            focusAction = new FocusAction(focusType,
                    new FocusAction.FocusProperties(
                            (categoryProperties = focusProperties.getProperties()) != null
                                    ? categoryProperties.get("categoryId") : null,
                            (productProperties = focusProperties.getProperties()) != null
                                    ? productProperties.get("productId") : fallback));
        }
        return focusAction;
    }

    public FocusFilterProvider(ModuleItemFocusProperties focusProperties) {
        // Arity 0 marks it as a function with no arguments.
        super(0);
        this.focusProperties = focusProperties;
    }
}
