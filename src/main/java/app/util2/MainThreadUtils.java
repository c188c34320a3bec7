package app.util2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import functional.Consumer2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Shared utilities for iterating data and marshaling work to the main thread.
 */
public final class MainThreadUtils {
    public static final MainThreadUtils INSTANCE = new MainThreadUtils();

    /**
     * Created when the class loads and bound to the main looper, so posted work always runs on the
     * main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    /**
     * Post work to main thread, or run immediately if already on main thread.
     */
    public static void runOnMainThread(final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // On the main thread the runnable runs synchronously, before this method returns. From any
        // other thread it is only queued, and it runs later.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Iterates over a collection and applies the given consumer to each element.
     *
     * @param data     The collection of elements to iterate over.
     * @param consumer The consumer to be applied to each element.
     * @param <T>      The type of elements in the collection.
     */
    public static <T> void forEachItem(final Iterable<? extends T> data, final Consumer2<T> consumer) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        for (final T item : data) {
            consumer.accept(item);
        }
    }

    /**
     * Maps each element of a collection to a new element using the given mapper function.
     *
     * @param data   The collection of elements to map.
     * @param mapper The mapper function to apply to each element.
     * @param <T>    The type of elements in the input collection.
     * @param <R>    The type of elements in the output collection.
     * @return A list of mapped elements.
     */
    public static <T, R> List<R> mapItems(final Collection<? extends T> data, final Function1<? super T, ? extends R> mapper) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // The list is presized to the collection's size, so it does not grow while adding. Output
        // order follows the iteration order.
        List<R> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));

        for (final T item : data) {
            result.add(mapper.invoke(item));
        }
        return result;
    }

    /**
     * Returns the first match in list order, or null when nothing matches. A null result can also
     * mean that a null element matched.
     */
    public static <T> T findFirst(final List<? extends T> data, final Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        for (final T item : data) {
            if (predicate.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Applies the given consumer to a value if it exists (is not null).
     *
     * @param value    The value to be checked and consumed if present.
     * @param consumer The consumer to be applied to the value.
     * @param <T>      The type of the value.
     */
    public static <T> void ifPresent(@Nullable final T value, final Consumer2<T> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // A null value skips the consumer entirely. No error is raised.
        if (value != null) {
            consumer.accept(value);
        }
    }
}
