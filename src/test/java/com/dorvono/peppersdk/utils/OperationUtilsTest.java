/*
 * Checks OperationUtils.pollAndMap, which turns a pending operation into its final result. It
 * polls the operation through the first function until the status is no longer pending, then
 * passes the result id to the second function. An error status fails with an OperationError
 * carrying its code and retry flag. An error that still carries a result id is treated as done and
 * fetched.
 */
package com.dorvono.peppersdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api2.ApiClient;
import com.dorvono.peppersdk.model.common.OperationResult;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order operation is polled until it is done, then its result is fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationUtilsTest {

    @Test
    public void pendingIsPolledUntilDoneThenTheResultIsFetched() {
        // Each poll pops the next answer, so the chain sees op1 pending, then op2 pending, then
        // op3 done with result id order-7.
        Deque<OperationResult> answers = new ArrayDeque<>(Arrays.asList(
                op("{id:'op2',status:'PENDING',etaMs:0}"), op("{id:'op3',status:'DONE',resultId:'order-7',etaMs:0}")));
        String order = Single.just(op("{id:'op1',status:'PENDING',etaMs:0}"))
                .compose(OperationUtils.pollAndMap(id -> Single.just(answers.pop()), resultId -> Single.just("fetched " + resultId)))
                .blockingGet();
        assertEquals("fetched order-7", order);
        // The empty deque shows exactly two polls were made.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void failedOperationFailsWithItsCodeUnlessTheOrderIsAlreadyDone() {
        OperationResult failed = op("{id:'op1',status:'ERROR',errorCode:'E-ORD-0100',errorMessage:'Table closed',isRetryable:true,etaMs:0}");
        Throwable error = Single.just(op("{id:'op1',status:'PENDING',etaMs:0}"))
                .compose(OperationUtils.pollAndMap(id -> Single.just(failed), resultId -> Single.just(resultId)))
                .ignoreElement().blockingGet();
        assertEquals("E-ORD-0100", ((OperationUtils.OperationError) error).getErrorCode());
        // isRetryable true in the answer makes the error count as retryable.
        assertTrue(OperationUtils.isRetryableError(error));

        // Despite the ERROR status, the result id order-9 is fetched and returned.
        OperationResult known = op("{id:'op1',status:'ERROR',errorCode:'E-ORD-0900',resultId:'order-9',etaMs:0}");
        assertEquals("order-9", Single.just(op("{id:'op1',status:'PENDING',etaMs:0}"))
                .compose(OperationUtils.pollAndMap(id -> Single.just(known), resultId -> Single.just(resultId)))
                .blockingGet());
    }

    private static OperationResult op(String json) {
        return ApiClient.getGson().fromJson(json, OperationResult.class);
    }
}
