package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

public class ParagraphFactory implements s_2 {
    @Override
    public Object a(g_2 node, q_2 injector) {
        // Combines node.e(), qj.b_2.e read from the injector, and node.b().
        return new sj.g_2(node.e(), qj.b_2.e.c(injector), node.b());
    }
}
