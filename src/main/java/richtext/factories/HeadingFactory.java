package richtext.factories;

import pj.q_2;
import pj.s_2;

public class HeadingFactory implements s_2 {
    @Override
    public Object a(pj.g_2 node, q_2 injector) {
        // Builds a single sj.a_2 from node.e(); the injector is never read.
        return new sj.a_2(node.e());
    }
}
