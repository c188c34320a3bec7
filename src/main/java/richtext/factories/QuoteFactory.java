package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.ThematicBreakSpan;

public class QuoteFactory implements SpanFactory {

    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // Builds a single ThematicBreakSpan from node.theme(); the injector is never read.
        return new ThematicBreakSpan(node.theme());
    }
}
