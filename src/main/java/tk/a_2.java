/*
 * Singleton fallback container whose lookups h, u, v and z throw y_2 through G, reporting that
 * reflection on local functions, lambdas, anonymous functions and local variables is unsupported.
 * w differs and returns null.
 */
package tk;

import java.util.Collection;

public final class a_2 extends i_2 {
    public static final a_2 g = new a_2();

    public final Void G() {
        throw new y_2("Introspecting local functions, lambdas, anonymous functions and local variables is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Class<?> h() {
        G();
        // G always throws, so this throw is never reached; it only satisfies Java's rule that a
        // non-void method cannot fall off its end.
        throw null;
    }

    @Override
    public Collection<zk.l_2> u() {
        G();
        throw null;
    }

    @Override
    public Collection<zk.u_2> v(vl.f_2 name) {
        kotlin.jvm.internal.Intrinsics.i(name, "name");
        G();
        throw null;
    }

    @Override
    public zk.i0_2 w(int i) {
        return null;
    }

    @Override
    public Collection<zk.i0_2> z(vl.f_2 name) {
        kotlin.jvm.internal.Intrinsics.i(name, "name");
        G();
        throw null;
    }
}
