package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class ParagraphFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // Combines node.theme(), the link destination read from the injector, and node.linkResolver().
        return new io.noties.markwon.core.spans.LinkSpan(node.theme(), io.noties.markwon.core.CoreProps.LINK_DESTINATION.require(injector), node.linkResolver());
    }
}
