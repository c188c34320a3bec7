package app.util2;

import jk.a_2;

/** Creates the subject that triggers a retry of the failed stream. */
public final class RetrySubjectSupplier extends kk.s_2<io.reactivex.subjects.d_2<Object>>
        implements a_2<io.reactivex.subjects.d_2<Object>> {
    /**
     * Returns a new subject on every call, so sharing this instance never shares subjects between
     * errors.
     */
    public static final RetrySubjectSupplier INSTANCE = new RetrySubjectSupplier();

    public RetrySubjectSupplier() {
        super(0);
    }

    @Override
    public final io.reactivex.subjects.d_2<Object> invoke() {
        return io.reactivex.subjects.d_2.W0();
    }
}
