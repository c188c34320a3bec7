package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class ImageFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // intValue unboxes the injected value, so the heading level must be set before this runs.
        int width = io.noties.markwon.core.CoreProps.HEADING_LEVEL.require(injector).intValue();
        return new io.noties.markwon.core.spans.HeadingSpan(node.theme(), width);
    }
}
