/*
 * Builds the span for one list item from render properties that must be set before the call.
 * Bullet items get a BulletListItemSpan at the level stored in BULLET_LIST_ITEM_LEVEL. Every other
 * item type gets an OrderedListItemSpan labelled with its ORDERED_LIST_ITEM_NUMBER.
 */
package richtext.factories;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class ListItemFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps injector) {
        // Any type other than BULLET takes the ordered branch; each require call needs its
        // property present in the render props.
        if (io.noties.markwon.core.CoreProps.ListItemType.BULLET == io.noties.markwon.core.CoreProps.LIST_ITEM_TYPE.require(injector)) {
            return new io.noties.markwon.core.spans.BulletListItemSpan(node.theme(), io.noties.markwon.core.CoreProps.BULLET_LIST_ITEM_LEVEL.require(injector).intValue());
        } else {
            // Ordered items show their number followed by a non-breaking space
            String numberLabel = io.noties.markwon.core.CoreProps.ORDERED_LIST_ITEM_NUMBER.require(injector) + ".\u00A0";
            return new io.noties.markwon.core.spans.OrderedListItemSpan(node.theme(), numberLabel);
        }
    }
}
