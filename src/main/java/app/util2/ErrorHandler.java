/*
 * Provides RxJava transformers that wrap Single and Completable streams with progress signals, a
 * dialog shown while they run, and an error path that turns failures into user-facing dialogs with
 * retry and cancel. In the retry path, wrapError rewrites each failure. showErrorDialog then posts
 * a dialog event on the EventBus carrying the error's retry and cancel Runnables. Meanwhile,
 * retryWhen with getRetryHandler waits on the PublishSubjects paired with those Runnables.
 * Pressing retry emits on the retry subject and resubscribes the upstream. Pressing cancel errors
 * the cancel subject with RetryCanceledException, which ends the stream.
 */
package app.util2;

import android.content.DialogInterface;
import android.util.Pair;

import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.data.model.ServerConnectionException;
import com.dorvono.peppersdk.model.error.HttpError;
import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.utils.OperationUtils;
import com.theporter.app.R;

import app.core.AppResources;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import eventbus.EventBus;
import events.Events;
import app.resource.ResourceRegistry;
import app.dialogs.InfoDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.EOFException;
import java.io.IOException;

public final class ErrorHandler {
    /**
     * Holds the transformer factories and keeps no state; the show* methods below only delegate to
     * it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Receives the dialog and exception events that showErrorDialog posts.
     */
    public final EventBus eventBus;
    /**
     * Supplies the localized messages for wrapped errors and the fallback text for cancel.
     */
    public final AppResources resourceManager;

    public ErrorHandler(EventBus eventBus2, AppResources appResources) {
        this.eventBus = eventBus2;
        this.resourceManager = appResources;
    }

    /**
     * Emits true on subscribe and false when the Single ends, whether by success, error or
     * disposal.
     */
    public final <T> SingleTransformer<T, T> showProgressSingle(io.reactivex.subjects.Subject<Boolean> progressSubject) {
        return Companion.progressSingle(progressSubject);
    }

    /**
     * Counts in-flight Singles on the subject instead of a flag, so overlapping calls keep
     * progress shown until the last one ends.
     */
    public final <T> SingleTransformer<T, T> showCountProgressSingle(io.reactivex.subjects.BehaviorSubject<Integer> progressSubject) {
        return Companion.countProgressSingle(progressSubject);
    }

    /**
     * Completable form of the counting progress; the count rules are the same as for Singles.
     */
    public final CompletableTransformer showCountProgressCompletable(io.reactivex.subjects.BehaviorSubject<Integer> progressSubject) {
        return Companion.countProgressCompletable(progressSubject);
    }

    public final CompletableTransformer showProgressCompletable(io.reactivex.subjects.Subject<Boolean> progressSubject) {
        return Companion.progressCompletable(progressSubject);
    }

    /**
     * Shows infoDialog while the Single runs and dismisses it at the end; a null dialog yields a
     * pass-through transformer.
     */
    public final <T> SingleTransformer<T, T> showDialogSingle(InfoDialog infoDialog) {
        return Companion.dialogSingle(infoDialog);
    }

    public final CompletableTransformer showDialogCompletable(InfoDialog infoDialog) {
        return Companion.dialogCompletable(infoDialog);
    }

    /**
     * The synthetic default call passes mask 1, which selects false, so an IOException becomes a
     * NoInternetException without retry or cancel actions.
     */
    public final CompletableTransformer retryCompletable() {
        return createCompletableRetry$default(this, false, 1, null);
    }

    public final <T> SingleTransformer<T, T> retrySingle() {
        return createSingleRetry$default(this, false, 1, null);
    }

    /**
     * isSignificantOrderRetry picks the order-status-unknown message and adds retry and cancel
     * actions when a network IOException is wrapped.
     */
    public final CompletableTransformer createCompletableRetry(boolean isSignificantOrderRetry) {
        return upstream -> createCompletableRetry$lambda$0(this, isSignificantOrderRetry, upstream);
    }

    /**
     * Order matters: onErrorResumeNext comes before doOnError so the dialog sees the wrapped error
     * and its actions, and retryWhen is last so each retry resubscribes the whole chain, repeating
     * acquire on subscribe and release at the end of each attempt.
     */
    public static final CompletableSource createCompletableRetry$lambda$0(ErrorHandler this$0, boolean isSignificantOrderRetry, Completable upstream) {
        return upstream.doOnSubscribe(it -> createCompletableRetry$lambda$0$lambda$1(it))
                .doFinally(() -> createCompletableRetry$lambda$0$lambda$2())
                .onErrorResumeNext(it -> createCompletableRetry$lambda$0$lambda$3(this$0, isSignificantOrderRetry, it))
                .doOnError(it -> createCompletableRetry$lambda$0$lambda$4(this$0, it))
                .retryWhen(this$0.getRetryHandler());
    }

    /**
     * Each subscription, including every retry, takes one ResourceRegistry hold that the doFinally
     * step gives back.
     */
    public static final void createCompletableRetry$lambda$0$lambda$1(Disposable it) {
        ResourceRegistry.acquire();
    }

    public static final void createCompletableRetry$lambda$0$lambda$2() {
        ResourceRegistry.release();
    }

    /**
     * Replaces the failure with its wrapped form, so the dialog and the retry handler both see the
     * attached actions.
     */
    public static final CompletableSource createCompletableRetry$lambda$0$lambda$3(ErrorHandler this$0, boolean $isSignificantOrderRetry, Throwable it) {
        return Completable.error(this$0.wrapError(it, $isSignificantOrderRetry));
    }

    /**
     * Runs once per failed attempt, so every failure before a retry or cancel shows its own
     * dialog.
     */
    public static final void createCompletableRetry$lambda$0$lambda$4(ErrorHandler this$0, Throwable it) {
        this$0.showErrorDialog(it);
    }

    /**
     * Default-argument bridge: when bit 0 of i is set the flag becomes false, otherwise z is used;
     * obj is ignored.
     */
    public static CompletableTransformer createCompletableRetry$default(ErrorHandler errorHandler, boolean z, int i, Object obj) {
        return errorHandler.createCompletableRetry((i & 1) != 0 ? false : z);
    }

    public final <T> SingleTransformer<T, T> createSingleRetry(boolean isSignificantOrderRetry) {
        return upstream -> createSingleRetry$lambda$5(this, isSignificantOrderRetry, upstream);
    }

    /**
     * Same chain and order as the Completable variant; a success value passes through untouched.
     */
    public static final <T> SingleSource<T> createSingleRetry$lambda$5(ErrorHandler this$0, boolean $isSignificantOrderRetry, Single<T> upstream) {
        return upstream.doOnSubscribe(it -> createSingleRetry$lambda$5$lambda$6(it))
                .doFinally(() -> createSingleRetry$lambda$5$lambda$7())
                .onErrorResumeNext((Throwable it) -> ErrorHandler.<T>createSingleRetry$lambda$5$lambda$8(this$0, $isSignificantOrderRetry, it))
                .doOnError(it -> createSingleRetry$lambda$5$lambda$9(this$0, it))
                .retryWhen(this$0.getRetryHandler());
    }

    public static final void createSingleRetry$lambda$5$lambda$6(Disposable it) {
        ResourceRegistry.acquire();
    }

    public static final void createSingleRetry$lambda$5$lambda$7() {
        ResourceRegistry.release();
    }

    public static final <T> SingleSource<T> createSingleRetry$lambda$5$lambda$8(ErrorHandler this$0, boolean $isSignificantOrderRetry, Throwable it) {
        return Single.error(this$0.wrapError(it, $isSignificantOrderRetry));
    }

    public static final void createSingleRetry$lambda$5$lambda$9(ErrorHandler this$0, Throwable it) {
        this$0.showErrorDialog(it);
    }

    /**
     * Raw-typed bridge with the same mask rule as createCompletableRetry$default.
     */
    public static SingleTransformer createSingleRetry$default(ErrorHandler errorHandler, boolean z, int i, Object obj) {
        return errorHandler.createSingleRetry((i & 1) != 0 ? false : z);
    }

    /**
     * flatMap maps each error from the retried stream to its own signal: an item from that signal
     * resubscribes the stream, and an error from it ends the stream with that error.
     */
    public static final org.reactivestreams.Publisher retryHandler$lambda$10(Flowable throwableFlowable) {
        return throwableFlowable.flatMap((Function<Throwable, org.reactivestreams.Publisher>) throwable -> createRetrySignal(throwable));
    }

    /**
     * Errors that carry retry/cancel triggers resubscribe once one of the triggers fires;
     * any other error is passed on unchanged.
     */
    public static final org.reactivestreams.Publisher createRetrySignal(Throwable throwable) {
        // Only an OperationError that has a retry action waits for the user; one built by
        // wrapError also holds the cancel pair.
        if (throwable instanceof OperationUtils.OperationError) {
            OperationUtils.OperationError operationError = (OperationUtils.OperationError) throwable;
            if (operationError.getRetryAction() != null) {
                // Slot 0 holds the retry subject and slot 1 the cancel subject; listOfNotNull
                // drops a missing cancel subject before merging.
                io.reactivex.subjects.PublishSubject[] triggers = new io.reactivex.subjects.PublishSubject[2];
                Pair retryAction = operationError.getRetryAction();
                triggers[0] = retryAction != null ? (io.reactivex.subjects.PublishSubject) retryAction.second : null;
                Pair cancelAction = operationError.getCancelAction();
                triggers[1] = cancelAction != null ? (io.reactivex.subjects.PublishSubject) cancelAction.second : null;
                // With subjects from wrapError, the merged stream emits when retry fires and
                // errors with RetryCanceledException when cancel fires; LATEST keeps only the
                // newest pending item.
                return Observable.merge((java.util.List) kotlin.collections.CollectionsKt.listOfNotNull(triggers)).toFlowable(BackpressureStrategy.LATEST);
            }
        }
        if (throwable instanceof NoInternetException) {
            NoInternetException noInternetException = (NoInternetException) throwable;
            if (noInternetException.getRetryAction() != null) {
                io.reactivex.subjects.PublishSubject[] triggers = new io.reactivex.subjects.PublishSubject[2];
                // getRetryAction was checked non-null just above, so its subject is read without a
                // guard.
                triggers[0] = (io.reactivex.subjects.PublishSubject) noInternetException.getRetryAction().getSecond();
                kotlin.Pair<Runnable, io.reactivex.subjects.PublishSubject<Object>> cancelAction = noInternetException.getCancelAction();
                triggers[1] = cancelAction != null ? cancelAction.getSecond() : null;
                return Observable.merge((java.util.List) kotlin.collections.CollectionsKt.listOfNotNull(triggers)).toFlowable(BackpressureStrategy.LATEST);
            }
        }
        // A NoInternetException without a retry action, and errors of other types, end the stream
        // immediately with the same error.
        return Flowable.error(throwable);
    }

    /**
     * Builds the stateless retryWhen handler that both retry chains share.
     */
    public final Function<Flowable<Throwable>, org.reactivestreams.Publisher<?>> getRetryHandler() {
        return throwableFlowable -> retryHandler$lambda$10(throwableFlowable);
    }

    /**
     * The first read creates the subject through RetrySubjectSupplier, and later reads of the same
     * Lazy return that subject.
     */
    public static final io.reactivex.subjects.PublishSubject<Object> retrySubject_delegate$lambda$16(kotlin.Lazy<io.reactivex.subjects.PublishSubject<Object>> $retrySubject$delegate) {
        return $retrySubject$delegate.getValue();
    }

    public static final io.reactivex.subjects.PublishSubject<Object> cancelSubject_delegate$lambda$19(kotlin.Lazy<io.reactivex.subjects.PublishSubject<Object>> $cancelSubject$delegate) {
        return $cancelSubject$delegate.getValue();
    }

    /**
     * Action for the retry button on network errors: any item on the retry subject makes retryWhen
     * resubscribe.
     */
    public static final void wrapError$lambda$20(kotlin.Lazy $retrySubject$delegate) {
        retrySubject_delegate$lambda$16($retrySubject$delegate).onNext("");
    }

    /**
     * Action for the retry button on retryable errors; it works the same way as the network
     * variant.
     */
    public static final void wrapError$lambda$21(kotlin.Lazy $retrySubject$delegate) {
        retrySubject_delegate$lambda$16($retrySubject$delegate).onNext("");
    }

    /**
     * Cancel action for network errors: erroring the subject makes the retry signal fail, so the
     * stream ends with RetryCanceledException wrapping a new NoInternetException with the same
     * message.
     */
    public static final void wrapError$lambda$23(String $errorMessage, kotlin.Lazy $cancelSubject$delegate) {
        cancelSubject_delegate$lambda$19($cancelSubject$delegate)
                .onError(new RetryCanceledException($errorMessage,
                        new NoInternetException($errorMessage, null, null)));
    }

    /**
     * Cancel action for other retryable errors: it keeps the original error as the cause and falls
     * back to the error_abstract string when there is no message.
     */
    public static final void wrapError$lambda$24(Throwable $throwable, ErrorHandler this$0, kotlin.Lazy $cancelSubject$delegate) {
        io.reactivex.subjects.PublishSubject<Object> cancelSubject = cancelSubject_delegate$lambda$19($cancelSubject$delegate);
        String message = $throwable.getMessage();
        if (message == null) {
            message = this$0.resourceManager.getString(R.string.error_abstract);
        }
        cancelSubject.onError(new RetryCanceledException(message, $throwable));
    }

    /**
     * Turns network and retryable errors into errors that carry retry and cancel actions
     * for the error dialog.
     */
    public final Throwable wrapError(Throwable $this$wrapError, boolean isSignificantOrderRetry) {
        // Both subjects exist per call, so each wrapped error gets its own retry and cancel
        // channel; the Runnable and its paired subject read the same Lazy, so they share one
        // subject.
        kotlin.Lazy retrySubject$delegate = kotlin.LazyKt.lazy(RetrySubjectSupplier.INSTANCE);
        kotlin.Lazy cancelSubject$delegate = kotlin.LazyKt.lazy(CancelSubjectSupplier.INSTANCE);
        // EOFException is excluded here, so it falls through to the checks below instead of being
        // treated as a network outage.
        if (($this$wrapError instanceof IOException) && !($this$wrapError instanceof EOFException)) {
            $this$wrapError.printStackTrace();
            // Example: with the flag false, a SocketTimeoutException becomes a NoInternetException
            // with the no-network text and both action pairs null, so the retry handler rethrows
            // it at once.
            String message = isSignificantOrderRetry ? this.resourceManager.getString(R.string.dialog_order_status_unknown) : this.resourceManager.getString(R.string.dialog_no_network_text);
            return new NoInternetException(message,
                    isSignificantOrderRetry ? kotlin.TuplesKt.to((Runnable) () -> wrapError$lambda$20(retrySubject$delegate), retrySubject_delegate$lambda$16(retrySubject$delegate)) : null,
                    isSignificantOrderRetry ? kotlin.TuplesKt.to((Runnable) () -> wrapError$lambda$23(message, cancelSubject$delegate), cancelSubject_delegate$lambda$19(cancelSubject$delegate)) : null);
        }
        // HTTP 504 and 503 become ServerConnectionException with no actions; other codes go on to
        // the retryable check.
        if (($this$wrapError instanceof HttpError) && (((HttpError) $this$wrapError).getCode() == 504 || ((HttpError) $this$wrapError).getCode() == 503)) {
            return new ServerConnectionException(this.resourceManager.getString(R.string.dialog_no_server_connection_text));
        }
        // Non-retryable errors pass through unchanged and keep their original type for
        // showErrorDialog.
        if (!OperationUtils.isRetryableError($this$wrapError)) {
            return $this$wrapError;
        }
        // Attaches the retry and cancel pairs through OperationUtils; createRetrySignal and
        // showErrorDialog look for them on OperationUtils.OperationError.
        return OperationUtils.withRetryActions($this$wrapError,
                Pair.create((Runnable) () -> wrapError$lambda$21(retrySubject$delegate), retrySubject_delegate$lambda$16(retrySubject$delegate)),
                Pair.create((Runnable) () -> wrapError$lambda$24($this$wrapError, this, cancelSubject$delegate), cancelSubject_delegate$lambda$19(cancelSubject$delegate)));
    }

    public final void showErrorDialog(Throwable throwable) {
        // A 401 HttpError skips this block and posts an EventException. A retryable OperationError
        // with both actions, or a NoInternetException with a retry action, posts a confirm dialog
        // whose buttons run those actions. Anything else posts the unknown-error dialog, unless it
        // is a PepperError, which posts nothing.
        if (!(throwable instanceof HttpError) || ((HttpError) throwable).getCode() != 401) {
            if (throwable instanceof OperationUtils.OperationError) {
                OperationUtils.OperationError operationError = (OperationUtils.OperationError) throwable;
                // All three conditions must hold; an OperationError missing either action falls
                // through to the later branches.
                if (operationError.isRetryable() && operationError.getRetryAction() != null && operationError.getCancelAction() != null) {
                    Runnable retryAction = (Runnable) operationError.getRetryAction().first;
                    Pair cancelAction = operationError.getCancelAction();
                    Runnable cancelRunnable = cancelAction != null ? (Runnable) cancelAction.first : null;
                    this.eventBus.post(new Events.ConfirmDialogEvent(throwable.getMessage(), retryAction, cancelRunnable));
                    return;
                }
            }
            if (throwable instanceof NoInternetException && ((NoInternetException) throwable).getRetryAction() != null) {
                NoInternetException noInternetException = (NoInternetException) throwable;
                Runnable retryAction = (Runnable) noInternetException.getRetryAction().getFirst();
                kotlin.Pair<Runnable, io.reactivex.subjects.PublishSubject<Object>> cancelAction = noInternetException.getCancelAction();
                // The cancel pair may be absent here, and then the confirm dialog gets a null
                // cancel Runnable.
                Runnable cancelRunnable = cancelAction != null ? cancelAction.getFirst() : null;
                this.eventBus.post(new Events.ConfirmDialogEvent(throwable.getMessage(), retryAction, cancelRunnable));
            } else if (!(throwable instanceof PepperError)) {
                CustomDialog dialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_UNKNOWN_ERROR, "");
                this.eventBus.post(new Events.PayloadEvent(dialog));
            }
            return;
        }
        // Reached only for HTTP 401.
        this.eventBus.post(new Events.EventException(throwable.getMessage(), throwable));
    }

    public static final class Companion {
        public Companion() {
        }

        public final CompletableTransformer progressCompletable(io.reactivex.subjects.Subject<Boolean> progressSubject) {
            return upstream -> progressCompletable$lambda$2(progressSubject, upstream);
        }

        /**
         * doFinally runs on success, error or disposal, so each true emitted on subscribe is
         * matched by a false.
         */
        public static final CompletableSource progressCompletable$lambda$2(io.reactivex.subjects.Subject $progressSubject, Completable upstream) {
            return upstream.doOnSubscribe(it -> progressCompletable$lambda$2$lambda$0($progressSubject, it))
                    .doFinally(() -> progressCompletable$lambda$2$lambda$1($progressSubject));
        }

        public static final void progressCompletable$lambda$2$lambda$0(io.reactivex.subjects.Subject $progressSubject, Disposable it) {
            $progressSubject.onNext(true);
        }

        public static final void progressCompletable$lambda$2$lambda$1(io.reactivex.subjects.Subject $progressSubject) {
            $progressSubject.onNext(false);
        }

        public final <T> SingleTransformer<T, T> progressSingle(io.reactivex.subjects.Subject<Boolean> progressSubject) {
            return upstream -> progressSingle$lambda$5(progressSubject, upstream);
        }

        /**
         * Single counterpart with the same true/false pairing.
         */
        public static final <T> SingleSource<T> progressSingle$lambda$5(io.reactivex.subjects.Subject $progressSubject, Single<T> upstream) {
            return upstream.doOnSubscribe(it -> progressSingle$lambda$5$lambda$3($progressSubject, it))
                    .doFinally(() -> progressSingle$lambda$5$lambda$4($progressSubject));
        }

        public static final void progressSingle$lambda$5$lambda$3(io.reactivex.subjects.Subject $progressSubject, Disposable it) {
            $progressSubject.onNext(true);
        }

        public static final void progressSingle$lambda$5$lambda$4(io.reactivex.subjects.Subject $progressSubject) {
            $progressSubject.onNext(false);
        }

        public final CompletableTransformer countProgressCompletable(io.reactivex.subjects.BehaviorSubject<Integer> progressSubject) {
            return upstream -> countProgressCompletable$lambda$8(progressSubject, upstream);
        }

        public static final CompletableSource countProgressCompletable$lambda$8(io.reactivex.subjects.BehaviorSubject $progressSubject, Completable upstream) {
            return upstream.doOnSubscribe(it -> countProgressCompletable$lambda$8$lambda$6($progressSubject, it))
                    .doFinally(() -> countProgressCompletable$lambda$8$lambda$7($progressSubject));
        }

        /**
         * Increments from the current count, reading a missing value as 0. Example: two
         * overlapping streams move the count 0, 1, 2, and their ends move it back to 1, then 0.
         */
        public static final void countProgressCompletable$lambda$8$lambda$6(io.reactivex.subjects.BehaviorSubject $progressSubject, Disposable it) {
            Integer count = (Integer) $progressSubject.getValue();
            if (count == null) {
                count = 0;
            }
            $progressSubject.onNext(Integer.valueOf(count.intValue() + 1));
        }

        /**
         * Decrements, reading a missing value as 1 so the first result is 0 rather than -1.
         */
        public static final void countProgressCompletable$lambda$8$lambda$7(io.reactivex.subjects.BehaviorSubject $progressSubject) {
            Integer count = (Integer) $progressSubject.getValue();
            if (count == null) {
                count = 1;
            }
            $progressSubject.onNext(Integer.valueOf(count.intValue() - 1));
        }

        public final <T> SingleTransformer<T, T> countProgressSingle(io.reactivex.subjects.BehaviorSubject<Integer> progressSubject) {
            return upstream -> countProgressSingle$lambda$11(progressSubject, upstream);
        }

        public static final <T> SingleSource<T> countProgressSingle$lambda$11(io.reactivex.subjects.BehaviorSubject $progressSubject, Single<T> upstream) {
            return upstream.doOnSubscribe(it -> countProgressSingle$lambda$11$lambda$9($progressSubject, it))
                    .doFinally(() -> countProgressSingle$lambda$11$lambda$10($progressSubject));
        }

        /**
         * Same increment rule as the Completable variant.
         */
        public static final void countProgressSingle$lambda$11$lambda$9(io.reactivex.subjects.BehaviorSubject $progressSubject, Disposable it) {
            Integer count = (Integer) $progressSubject.getValue();
            if (count == null) {
                count = 0;
            }
            $progressSubject.onNext(Integer.valueOf(count.intValue() + 1));
        }

        /**
         * Same decrement rule, with a missing value read as 1.
         */
        public static final void countProgressSingle$lambda$11$lambda$10(io.reactivex.subjects.BehaviorSubject $progressSubject) {
            Integer count = (Integer) $progressSubject.getValue();
            if (count == null) {
                count = 1;
            }
            $progressSubject.onNext(Integer.valueOf(count.intValue() - 1));
        }

        /**
         * A null dialog gives an identity transformer, so callers may pass null to skip the
         * dialog.
         */
        public final CompletableTransformer dialogCompletable(InfoDialog dialog) {
            if (dialog != null) {
                return upstream -> dialogCompletable$lambda$16(dialog, upstream);
            }
            return upstream -> dialogCompletable$lambda$17(upstream);
        }

        /**
         * observeOn moves completion and error, and the doFinally dismiss that follows them, onto
         * the main thread.
         */
        public static final CompletableSource dialogCompletable$lambda$16(InfoDialog $dialog, Completable upstream) {
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> dialogCompletable$lambda$16$lambda$14($dialog, disposable))
                    .doFinally(() -> dialogCompletable$lambda$16$lambda$15($dialog));
        }

        /**
         * Shows the dialog only if it is not already showing. Its dismiss listener disposes the
         * subscription, so closing the dialog cancels the upstream work; a dialog that is already
         * showing keeps its existing listener.
         */
        public static final void dialogCompletable$lambda$16$lambda$14(InfoDialog $dialog, Disposable disposable) {
            if (!$dialog.isShowing()) {
                $dialog.setOnDismissListener(it -> dialogCompletable$lambda$16$lambda$14$lambda$13(disposable, it));
                $dialog.show();
            }
        }

        public static final void dialogCompletable$lambda$16$lambda$14$lambda$13(Disposable $disposable, DialogInterface it) {
            $disposable.dispose();
        }

        /**
         * Dismisses on completion, error or disposal.
         */
        public static final void dialogCompletable$lambda$16$lambda$15(InfoDialog $dialog) {
            $dialog.dismiss();
        }

        public static final CompletableSource dialogCompletable$lambda$17(Completable it) {
            return it;
        }

        /**
         * Maybe counterpart of dialogCompletable with the same null handling; it is reached
         * through Companion, since ErrorHandler has no wrapper for it.
         */
        public final <T> MaybeTransformer<T, T> dialogMaybe(InfoDialog dialog) {
            if (dialog != null) {
                return upstream -> dialogMaybe$lambda$22(dialog, upstream);
            }
            return upstream -> dialogMaybe$lambda$23(upstream);
        }

        public static final <T> MaybeSource<T> dialogMaybe$lambda$22(InfoDialog $dialog, Maybe<T> upstream) {
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> dialogMaybe$lambda$22$lambda$20($dialog, disposable))
                    .doFinally(() -> dialogMaybe$lambda$22$lambda$21($dialog));
        }

        /**
         * Same show-once and dispose-on-dismiss rule as the Completable variant.
         */
        public static final void dialogMaybe$lambda$22$lambda$20(InfoDialog $dialog, Disposable disposable) {
            if (!$dialog.isShowing()) {
                $dialog.setOnDismissListener(it -> dialogMaybe$lambda$22$lambda$20$lambda$19(disposable, it));
                $dialog.show();
            }
        }

        public static final void dialogMaybe$lambda$22$lambda$20$lambda$19(Disposable $disposable, DialogInterface it) {
            $disposable.dispose();
        }

        public static final void dialogMaybe$lambda$22$lambda$21(InfoDialog $dialog) {
            $dialog.dismiss();
        }

        public static final <T> MaybeSource<T> dialogMaybe$lambda$23(Maybe<T> it) {
            return it;
        }

        /**
         * Single counterpart with the same null handling and dialog lifecycle.
         */
        public final <T> SingleTransformer<T, T> dialogSingle(InfoDialog dialog) {
            if (dialog != null) {
                return upstream -> dialogSingle$lambda$28(dialog, upstream);
            }
            return upstream -> dialogSingle$lambda$29(upstream);
        }

        public static final <T> SingleSource<T> dialogSingle$lambda$28(InfoDialog $dialog, Single<T> upstream) {
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> dialogSingle$lambda$28$lambda$26($dialog, disposable))
                    .doFinally(() -> dialogSingle$lambda$28$lambda$27($dialog));
        }

        /**
         * Same show-once and dispose-on-dismiss rule as the Completable variant.
         */
        public static final void dialogSingle$lambda$28$lambda$26(InfoDialog $dialog, Disposable disposable) {
            if (!$dialog.isShowing()) {
                $dialog.setOnDismissListener(it -> dialogSingle$lambda$28$lambda$26$lambda$25(disposable, it));
                $dialog.show();
            }
        }

        public static final void dialogSingle$lambda$28$lambda$26$lambda$25(Disposable $disposable, DialogInterface it) {
            $disposable.dispose();
        }

        public static final void dialogSingle$lambda$28$lambda$27(InfoDialog $dialog) {
            $dialog.dismiss();
        }

        public static final <T> SingleSource<T> dialogSingle$lambda$29(Single<T> it) {
            return it;
        }
    }
}
