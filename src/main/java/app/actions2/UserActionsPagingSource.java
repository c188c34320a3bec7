/*
 * Loads the user's actions one page at a time for the Paging library. loadSingle asks sdkHelper
 * for a page starting at the string key and converts each returned Action into an ActionListItem
 * with actionsSummaryProvider. It wraps the result in a page whose next key comes from the
 * response's page summary. A failed request becomes an error result instead of an error signal.
 */
package app.actions2;

import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.dorvono.peppersdk.model.events.Action;

import app.api.service.ActionItemMapper;
import app.api.service.PepperApiRepository;
import app.menu.product.ActionListItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserActionsPagingSource extends RxPagingSource<String, ActionListItem> {
    public final PepperApiRepository sdkHelper;
    public final ActionItemMapper actionsSummaryProvider;

    public UserActionsPagingSource(
            PepperApiRepository sdkHelper,
            ActionItemMapper actionsSummaryProvider
    ) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(actionsSummaryProvider, "actionsSummaryProvider");
        this.sdkHelper = sdkHelper;
        this.actionsSummaryProvider = actionsSummaryProvider;
    }

    @Override
    public String getRefreshKey(@NotNull PagingState<String, ActionListItem> state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Returning null means a refresh reloads from a null key instead of resuming near the
        // current scroll position.
        return null;
    }

    @Override
    public Single<LoadResult<String, ActionListItem>> loadSingle(LoadParams<String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // params.getKey() is null on the first load; both the request and the mapping below run on
        // io-scheduler threads.
        return sdkHelper
                .getUserActions(params.getKey(), params.getLoadSize(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .<LoadResult<String, ActionListItem>>map(it -> {
                    Iterable<Action> items = it.getItems();
                    // The initial capacity is the item count when items is a Collection, and 10
                    // otherwise.
                    List<ActionListItem> data = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (Action action : items) {
                        data.add(actionsSummaryProvider.mapAction(action));
                    }
                    // The previous key is null, so nothing is ever loaded before a page; a null
                    // next key from the summary ends paging.
                    return new LoadResult.Page<String, ActionListItem>(data, null, it.getPageSummary().getNextKey());
                }).onErrorReturn(it -> {
                    return new LoadResult.Error<>(it);
                });
    }
}
