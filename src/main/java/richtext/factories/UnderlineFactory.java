package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

public class UnderlineFactory implements s_2 {
    @Override
    public Object a(g_2 node, q_2 injector) {
        // Builds a single sj.c_2 from node.e(); the injector is never read.
        return new sj.c_2(node.e());
    }
}
