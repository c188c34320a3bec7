/*
 * Wraps a Single in a Firebase Performance trace. traceTransformer returns a SingleTransformer for
 * use with compose. applyTrace creates a trace under the given name, starts it when the Single is
 * subscribed, and stops it when the Single succeeds, fails or is disposed.
 */
package app.core;

import com.google.firebase.perf.metrics.Trace;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceTracer {
    public static final PerformanceTracer INSTANCE = new PerformanceTracer();

    private PerformanceTracer() {
        super();
    }

    public static final SingleSource applyTrace(String $name, Single upstream) {
        Intrinsics.checkNotNullParameter($name, "$name");
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        // The trace is created once per applyTrace call, when the transformer is applied, not once
        // per subscription.
        final Trace trace = com.google.firebase.perf.ktx.PerformanceKt.getPerformance(com.google.firebase.ktx.Firebase.INSTANCE).newTrace($name);
        Intrinsics.checkNotNullExpressionValue(trace, "Firebase.performance.newTrace(name)");
      // doFinally runs after success, error or disposal, so the trace is stopped on every exit
      // path.
      return upstream.doOnSubscribe((Consumer<Disposable>) it -> startTrace(trace, it)).doFinally(()->stopTrace(trace));
    }

    public static final <T> SingleTransformer<T, T> traceTransformer(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (upstream) -> applyTrace(name, upstream);
    }

    public static final void startTrace(Trace $trace, Disposable it) {
        Intrinsics.checkNotNullParameter($trace, "$trace");
        $trace.start();
    }

    public static final void stopTrace(Trace $trace) {
        Intrinsics.checkNotNullParameter($trace, "$trace");
        $trace.stop();
    }
}
