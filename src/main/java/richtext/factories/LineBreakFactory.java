/*
 * Supplies a new EmphasisSpan on every call, reading neither the configuration nor the render
 * properties.
 */
package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class LineBreakFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        return new io.noties.markwon.core.spans.EmphasisSpan();
    }
}
