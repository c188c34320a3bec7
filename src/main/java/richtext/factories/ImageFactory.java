package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

public class ImageFactory implements s_2 {
    @Override
    public Object a(g_2 node, q_2 injector) {
        // intValue unboxes the injected value, so qj.b_2.d must be set before this runs.
        int width = qj.b_2.d.c(injector).intValue();
        return new sj.f_2(node.e(), width);
    }
}
