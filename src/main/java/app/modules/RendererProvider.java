/*
 * Implemented by types that report which RendererType draws them.
 */
package app.modules;

public interface RendererProvider {
    RendererType getRendererType();
}
