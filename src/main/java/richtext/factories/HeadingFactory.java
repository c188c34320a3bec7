package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class HeadingFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // Builds a single BlockQuoteSpan from node.theme(); the injector is never read.
        return new io.noties.markwon.core.spans.BlockQuoteSpan(node.theme());
    }
}
