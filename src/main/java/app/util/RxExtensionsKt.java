package app.util;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    private RxExtensionsKt() {
    }

    /**
     * Runs the completable for its side effects; its end and any error are left to the source to
     * report.
     */
    public static final Disposable subscribeAndForget(Completable $this$subscribeAndForget) {
        Intrinsics.checkNotNullParameter($this$subscribeAndForget, "<this>");
        return $this$subscribeAndForget.subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
