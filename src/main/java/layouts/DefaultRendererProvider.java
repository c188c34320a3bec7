package layouts;

import app.modules.RendererProvider;
import app.modules.RendererType;

/**
 * Used for a fragment that has no renderer registered: its own layout, inflated as it is.
 */
public final class DefaultRendererProvider implements RendererProvider {

    @Override
    public RendererType getRendererType() {
        return RendererType.BESPOKE;
    }
}
