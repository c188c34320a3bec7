/*
 * A list model with no entries that asks for the SIMPLE renderer.
 */
package styles;

import kotlin.collections.CollectionsKt;

import app.modules.RendererType;

import app.ui.theme.ModuleListModel;

public final class SimpleOptionStyle extends ModuleListModel {
    public SimpleOptionStyle() {
        // Passes an empty list, so the model holds no items.
        super(CollectionsKt.emptyList());
    }

    @Override
    public RendererType getRendererType() {
        return RendererType.SIMPLE;
    }
}
