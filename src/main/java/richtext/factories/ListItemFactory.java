package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

public class ListItemFactory implements s_2 {
    @Override
    public Object a(g_2 node, q_2 injector) {
        // Only BULLET takes this branch. Every other value, including null, gets a numbered label,
        // so 3 gives "3." followed by the space.
        if (qj.b_2.a_2.BULLET == qj.b_2.a.c(injector)) {
            return new sj.b_2(node.e(), qj.b_2.b.c(injector).intValue());
        } else {
            // Ordered items show their number followed by a non-breaking space
            String numberLabel = qj.b_2.c.c(injector) + ".\u00A0";
            return new sj.i_2(node.e(), numberLabel);
        }
    }
}
