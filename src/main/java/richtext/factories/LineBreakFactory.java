package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

public class LineBreakFactory implements s_2 {
    @Override
    public Object a(g_2 node, q_2 injector) {
        // Node and injector are unused, and every call returns a new instance.
        return new sj.e_2();
    }
}
