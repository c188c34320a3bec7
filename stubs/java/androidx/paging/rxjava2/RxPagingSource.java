/*
 * Stand-in for androidx.paging.rxjava2.RxPagingSource of AndroidX Paging's RxJava 2 module
 * (androidx.paging:paging-rxjava2), which Maven Central does not serve. A PagingSource whose pages
 * come from loadSingle; the load waits for the Single on an IO worker, so a pager collected on the
 * main thread goes on running while the page loads.
 */
package androidx.paging.rxjava2;

import androidx.paging.PagingSource;

import io.reactivex.Single;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class RxPagingSource<Key, Value> extends PagingSource<Key, Value> {

    public abstract Single<LoadResult<Key, Value>> loadSingle(LoadParams<Key> params);

    @Override
    public final Object load(LoadParams<Key> params, Continuation<? super LoadResult<Key, Value>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(),
                (CoroutineScope scope, Continuation<? super LoadResult<Key, Value>> waiting) -> loadSingle(params).blockingGet(), continuation);
    }
}
