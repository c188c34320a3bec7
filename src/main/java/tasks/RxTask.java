package tasks;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import io.reactivex.Single;

/**
 * Java entry point of the Task-to-Single bridge: the task's result, or its exception as the error.
 */
public final class RxTask {

    private RxTask() {
    }

    public static <T> Single<T> toSingle(Task<T> task, Activity activity) {
        return TaskSingleKt.toSingle(task);
    }
}
