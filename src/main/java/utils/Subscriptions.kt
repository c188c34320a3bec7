@file:JvmName("Subscriptions")

package utils

import app.core.optional.subscribeObservableOnNext as onNextOnMainThread
import app.core.optional.subscribeObservableOnNextOrError as onNextOrErrorOnMainThread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The observable's values, handled on the main thread. */
fun <T> subscribeObservableOnNext(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
    observable.onNextOnMainThread(onNext)

/** The observable's values and its error, handled on the main thread. */
fun <T> subscribeObservableOnNextOrError(
    observable: Observable<T>,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = observable.onNextOrErrorOnMainThread(onNext, onError)
