/*
 * Polls a long-running server operation with RxJava until it reaches a final state, then turns
 * that state into a value or an error. flatMapPoll starts pollOperation with a retry budget of 24
 * once the creating Single emits. pollOperation fetches the status by operation id and holds each
 * answer for the eta before resultHandler sorts it: DONE goes to the caller's mapper, while
 * PENDING and ERROR become OperationPending and OperationError. The error handler in pollOperation
 * re-polls pending results, recovers two error codes and otherwise fails. pollMapper and
 * pollAndMap wrap flatMapPoll as transformers, and withRetryActions attaches retry and cancel
 * pairs to a retryable OperationError.
 */
package com.dorvono.peppersdk.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.dorvono.peppersdk.model.common.OperationResult;
import com.dorvono.peppersdk.model.error.RestError;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import functional.Function;

public class OperationUtils {

    /**
     * Passes a result on unchanged to Single.just; pollMapper uses it so that polling ends with the
     * final OperationResult itself.
     */
    public static final Function<OperationResult, Single<OperationResult>> resultToSingle =
            Single::just;

    /**
     * Start polling the operation status based on the given result. Eventually
     * receives the final result of the operation.
     */
    public static <T> Single<T> pollOperation(
            OperationResult result,
            Function<String, Single<OperationResult>> statusFetcher,
            Function<OperationResult, Single<T>> resultMapper,
            int retryCount
    ) {

        // A result that is already DONE and has a non-empty result id is mapped at once, with no
        // status call. A DONE result with a null or empty id instead triggers one more fetch, and
        // a DONE answer from that fetch is mapped whatever its result id.
        if (result.getOperationStatus() == OperationResult.OperationStatus.DONE &&
                !TextUtils.isEmpty(result.getResultId())) {
            return resultMapper.apply(result);
        }

        // The status is fetched by the operation id, and delay is given the result's eta in
        // milliseconds. resultHandler turns PENDING and ERROR into errors, so every non-DONE state
        // lands in the handler below.
        return statusFetcher
                .apply(result.getId())
                .delay(result.getEtaMs(), TimeUnit.MILLISECONDS)
                .<T>flatMap(resultHandler(resultMapper)::apply)
                .onErrorResumeNext(throwable -> {

                    // With retryCount 1 or more, this waits the pending result's eta on a timer
                    // and then polls again with one retry fewer. The recursive call also holds its
                    // fetched answer for that eta, so with an eta of 500 ms each retry takes about
                    // 1000 ms plus the fetch. Starting from 24, calls run with counts 24 down to
                    // 0, so at most 25 status fetches happen before the timeout.
                    if (throwable instanceof OperationPending && retryCount >= 1) {
                        OperationResult pendingResult = ((OperationPending) throwable).operationResult;

                        return Single
                                .timer(pendingResult.getEtaMs(), TimeUnit.MILLISECONDS)
                                .flatMap(aLong -> OperationUtils.pollOperation(
                                        pendingResult,
                                        statusFetcher,
                                        resultMapper,
                                        retryCount - 1
                                ));
                    } else if (throwable instanceof OperationError) {
                        OperationError error = (OperationError) throwable;

                        // These two codes are not failures: the OperationResult carried by the
                        // error goes to resultMapper, as a DONE result would. onErrorResumeNext
                        // sits after the flatMap, so this also catches an OperationError raised by
                        // resultMapper itself.
                        if (TextUtils.equals(error.getErrorCode(), "E-ORD-0900") ||
                                TextUtils.equals(error.getErrorCode(), "E-ORD-0901")) {
                            return resultMapper.apply(error.getOperationResult());
                        }
                    }

                    // Reached when nothing above handled the error. A PENDING answer with
                    // retryCount at 0 gives the caller the timeout message; other errors pass on.
                    if (throwable instanceof OperationPending && retryCount == 0) {
                        return Single
                                .error(new RuntimeException("Operation Timeout\nSorry we couldn't get a response from the server"));
                    } else {
                        // With a negative retryCount, a PENDING answer reaches the caller as the
                        // OperationPending itself, not as the timeout message.
                        return Single.error(throwable);
                    }
                });
    }

    /**
     * Extension for {@code createOperationSingle} to chain the poll operation, start polling
     * from {@code createOperationSingle} once that emits a result. Will stop polling once a final
     * result is received.
     */
    public static <T> Single<T> flatMapPoll(
            Single<OperationResult> createOperationSingle,
            Function<String, Single<OperationResult>> statusFetcher,
            Function<OperationResult, Single<T>> resultMapper
    ) {
        // 24 is the retry budget: up to 24 further polls after the first pending answer before the
        // timeout error.
        return createOperationSingle.flatMap(
                initialResult -> OperationUtils.pollOperation(
                        initialResult,
                        statusFetcher,
                        resultMapper,
                        24
                )
        );
    }

    /**
     * Transformer for compose that emits the final OperationResult itself through resultToSingle.
     * On the two recovered error codes it emits the error's OperationResult instead.
     */
    public static SingleTransformer<OperationResult, OperationResult> pollMapper(
            Function<String, Single<OperationResult>> statusFetcher
    ) {
        return upstream ->
                flatMapPoll(upstream, statusFetcher, resultToSingle);
    }

    /**
     * Transformer that calls resultFetcher with the final result's id once polling ends, and emits
     * what that Single yields; the id is passed on as it stands, even when null or empty.
     */
    public static <T> SingleTransformer<OperationResult, T> pollAndMap(
            Function<String, Single<OperationResult>> statusFetcher,
            Function<String, Single<T>> resultFetcher
    ) {
        return upstream ->
                flatMapPoll(
                        upstream,
                        statusFetcher,
                        result -> resultFetcher.apply(result.getResultId())
                );
    }

    /**
     * Maps one fetched status to the next step. DONE goes to resultMapper, and PENDING and ERROR
     * become errors, so the error handler in pollOperation sees them. The ERROR case copies the
     * message, code, retryable flag, result id and error data from the result, and leaves both
     * action pairs null.
     */
    public static <T> functional.Function<OperationResult, SingleSource<? extends T>> resultHandler(Function<OperationResult, Single<T>> resultMapper) {
        return result -> {
            switch (result.getOperationStatus()) {
                case DONE:
                    return resultMapper.apply(result);
                case PENDING:
                    return Single.error(new OperationPending(result));
                case ERROR:
                    return Single.error(new OperationError(
                            result,
                            result.getErrorMessage(),
                            result.getErrorCode(),
                            result.isRetryable(),
                            result.getResultId(),
                            result.getErrorData()
                    ));
                // Any other status fails with an IllegalArgumentException, which pollOperation
                // passes on unchanged.
                default:
                    return Single.error(new IllegalArgumentException("Something went wrong"));
            }
        };
    }

    /**
     * Returns a copy of a retryable OperationError that carries the given retry and cancel pairs,
     * and returns every other throwable unchanged. The copy keeps the operation result, the
     * original's getMessage(), the code and the result id. It is built with the constructor that
     * takes no errorData, so that map is null on the copy.
     */
    public static Throwable withRetryActions(
            Throwable throwable,
            Pair<Runnable, PublishSubject<?>> retryAction,
            Pair<Runnable, PublishSubject<?>> cancelAction
    ) {
        if (isRetryableError(throwable)) {
            String errorCode = ((OperationError) throwable).getErrorCode();
            // Always true here, since isRetryableError has just checked it.
            boolean isRetryable = ((OperationError) throwable).isRetryable();

            return new OperationError(
                    ((OperationError) throwable).getOperationResult(),
                    throwable.getMessage(),
                    errorCode,
                    isRetryable,
                    ((OperationError) throwable).getResultId(),
                    retryAction,
                    cancelAction
            );
        } else {
            return throwable;
        }
    }

    public static boolean isRetryableError(Throwable throwable) {
        return throwable instanceof OperationError && ((OperationError) throwable).isRetryable();
    }

    /**
     * Error signal for a still-pending status. It carries the whole result so that the retry can
     * read its eta and poll again from it; 200 and the result's error message go to the RestError
     * constructor.
     */
    public static class OperationPending extends RestError {
        public final OperationResult operationResult;

        public OperationPending(OperationResult operationResult) {
            super(200, operationResult.getErrorMessage());
            this.operationResult = operationResult;
        }
    }

    /**
     * Built from an ERROR status by resultHandler, or copied by withRetryActions with retry and
     * cancel pairs, which are null otherwise. resultId is held apart from operationResult;
     * resultHandler fills both from the same result.
     */
    public static class OperationError extends RestError {
        public final String resultId;
        public final OperationResult operationResult;
        public final boolean retryable;
        public final Pair<Runnable, PublishSubject<?>> retryAction;
        public final Pair<Runnable, PublishSubject<?>> cancelAction;

        public OperationError(
                OperationResult operationResult,
                String message,
                String errorCode,
                boolean isRetriable,
                String resultId,
                Pair<Runnable, PublishSubject<?>> retryAction,
                Pair<Runnable, PublishSubject<?>> cancels,
                Map<String, Object> errorData
        ) {
            // Passes 200, the message, the code, null and errorData to RestError. Both shorter
            // constructors below end up here, each passing null for what it lacks.
            super(200, message, errorCode, null, errorData);
            this.operationResult = operationResult;
            this.retryable = isRetriable;
            this.resultId = resultId;
            this.retryAction = retryAction;
            this.cancelAction = cancels;
        }

        public OperationError(
                OperationResult operationResult,
                String message,
                String errorCode,
                boolean isRetryable,
                String resultId,
                Map<String, Object> errorData
        ) {
            this(
                    operationResult,
                    message,
                    errorCode,
                    isRetryable,
                    resultId,
                    null,
                    null,
                    errorData
            );
        }

        public OperationError(
                OperationResult operationResult,
                String message,
                String errorCode,
                boolean isRetryable,
                String resultId,
                Pair<Runnable, PublishSubject<?>> retryAction,
                Pair<Runnable, PublishSubject<?>> cancelAction
        ) {
            this(
                    operationResult,
                    message,
                    errorCode,
                    isRetryable,
                    resultId,
                    retryAction,
                    cancelAction,
                    null
            );
        }

        public Pair<Runnable, PublishSubject<?>> getCancelAction() {
            return cancelAction;
        }

        public OperationResult getOperationResult() {
            return operationResult;
        }

        public String getResultId() {
            return resultId;
        }

        public Pair<Runnable, PublishSubject<?>> getRetryAction() {
            return retryAction;
        }

        public boolean isRetryable() {
            return retryable;
        }
    }
}
