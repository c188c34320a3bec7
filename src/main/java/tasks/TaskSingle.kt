package tasks

import com.google.android.gms.tasks.Task
import io.reactivex.Single

/**
 * The task's outcome as a Single: its result, or its exception as the error.
 */
fun <T : Any> Task<T>.toSingle(): Single<T> = Single.create { emitter ->
    addOnSuccessListener { emitter.onSuccess(it) }
    addOnFailureListener { emitter.onError(it) }
}
