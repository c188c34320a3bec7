/*
 * Turns reference objects from kk into reflection implementations. Function references become j_2,
 * the u_2, y_2 and a0_2 references become m_2, q_2 and r_2, classes go through f_2.a, and c builds
 * an o_2. Each one's owner comes from j, and g renders a lambda through its reflected function
 * when one can be built.
 */
package tk;

public class b0_2 extends kk.j0_2 {
    public static i_2 j(kk.e_2 reference) {
        rk.e_2 owner = reference.getOwner();
        // Any owner that is not an i_2, including null, falls back to the a_2.g singleton, whose
        // lookups throw.
        return owner instanceof i_2 ? (i_2) owner : a_2.g;
    }

    @Override
    public String g(kk.m_2 lambda) {
        rk.f_2 function = sk.c_2.a(lambda);
        if (function != null) {
            j_2 functionImpl = i0_2.a(function);
            if (functionImpl != null) {
                return d0_2.b_5.e(functionImpl.r());
            }
        }
        // The superclass rendering is used when either lookup returns null.
        return super.g(lambda);
    }

    @Override
    public rk.f_2 a(kk.n_2 functionReference) {
        return new j_2(j(functionReference), functionReference.getName(), functionReference.getSignature(), functionReference.getBoundReceiver());
    }

    @Override
    public rk.c_2 b(Class c) {
        return f_2.a(c);
    }

    @Override
    public rk.e_2 c(Class c, String s) {
        return new o_2(c, s);
    }

    @Override
    public rk.g_2 d(kk.u_2 reference) {
        return new m_2<>(j(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public rk.i_2 e(kk.y_2 reference) {
        return new q_2<>(j(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public rk.j_2 f(kk.a0_2 reference) {
        return new r_2<>(j(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public String h(kotlin.jvm.internal.Lambda lambda) {
        // Reuses g, so Lambda instances get the same rendering path.
        return g(lambda);
    }
}
