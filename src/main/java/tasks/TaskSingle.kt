package tasks

import com.google.android.gms.tasks.Task
import io.reactivex.Single
import java.util.concurrent.CancellationException

/**
 * The task's outcome as a Single: its result, or its exception as the error.
 */
fun <T : Any> Task<T>.toSingle(): Single<T> = Single.create { emitter ->
    addOnSuccessListener { emitter.onSuccess(it) }
    addOnFailureListener { emitter.onError(it) }
    addOnCanceledListener { emitter.onError(CancellationException()) }
}
