/*
 * Links each renderer kind to its renderer class; BESPOKE holds Class.class itself.
 */
package app.modules;

import app.core.ModuleScreenFactory;
import app.core.PreorderLayoutFactory;

public enum RendererType {
    BESPOKE(Class.class),
    V4(ModuleScreenFactory.class),
    SIMPLE(PreorderLayoutFactory.class);

    public final Class rendererClass;
    RendererType(Class clazz) {
        rendererClass = clazz;
    }
}
