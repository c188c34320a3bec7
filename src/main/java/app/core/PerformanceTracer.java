package app.core;

import com.google.firebase.perf.metrics.Trace;

import io.reactivex.b0_2;
import io.reactivex.c0_2;
import io.reactivex.disposables.b_2;
import io.reactivex.functions.g_2;
import io.reactivex.x_2;

import kk.r_2;

public final class PerformanceTracer {
    public static final PerformanceTracer INSTANCE = new PerformanceTracer();

    private PerformanceTracer() {
        super();
    }

    /**
     * A new trace is made on every call, so two uses with the same name never share one Trace
     * object.
     */
    public static final b0_2 applyTrace(String $name, x_2 upstream) {
        r_2.h($name, "$name");
        r_2.h(upstream, "upstream");
        final Trace trace = ia.a_2.a(z9.a_2.a).e($name);
        r_2.g(trace, "Firebase.performance.newTrace(name)");
      return upstream.m((g_2<b_2>) it -> startTrace(trace, it)).k(()->stopTrace(trace));
    }

    /**
     * The trace is created each time the transformer is applied to an upstream, not when the
     * transformer is built.
     */
    public static final <T> c0_2<T, T> traceTransformer(String name) {
        r_2.h(name, "name");
        return (upstream) -> applyTrace(name, upstream);
    }

    public static final void startTrace(Trace $trace, b_2 it) {
        r_2.h($trace, "$trace");
        $trace.start();
    }

    public static final void stopTrace(Trace $trace) {
        r_2.h($trace, "$trace");
        $trace.stop();
    }
}
