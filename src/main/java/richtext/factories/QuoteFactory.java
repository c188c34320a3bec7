package richtext.factories;

import pj.g_2;
import pj.q_2;
import pj.s_2;

import sj.k_2;

public class QuoteFactory implements s_2 {

    @Override
    public Object a(g_2 node, q_2 injector) {
        // Builds a single k_2 from node.e(); the injector is never read.
        return new k_2(node.e());
    }
}
