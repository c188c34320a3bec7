package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class StrikethroughFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // Builds a single CodeSpan from node.theme(); the injector is never read.
        return new io.noties.markwon.core.spans.CodeSpan(node.theme());
    }
}
