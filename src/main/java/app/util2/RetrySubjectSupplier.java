/*
 * A Kotlin Lambda singleton whose invoke builds a new PublishSubject on each call;
 * ErrorHandler.wrapError hands INSTANCE to kotlin.LazyKt.lazy to make each retry subject.
 */
package app.util2;

import kotlin.jvm.functions.Function0;

/** Creates the subject that triggers a retry of the failed stream. */
public final class RetrySubjectSupplier extends kotlin.jvm.internal.Lambda<io.reactivex.subjects.PublishSubject<Object>>
        implements Function0<io.reactivex.subjects.PublishSubject<Object>> {
    public static final RetrySubjectSupplier INSTANCE = new RetrySubjectSupplier();

    public RetrySubjectSupplier() {
        // super(0) records an arity of zero, matching Function0.
        super(0);
    }

    @Override
    public final io.reactivex.subjects.PublishSubject<Object> invoke() {
        return io.reactivex.subjects.PublishSubject.create();
    }
}
