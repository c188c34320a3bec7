package app.actions;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

import app.base3.BasePresenter;
import app.menu.product.ActionListItem;

import androidx.paging.PagingData;

/**
 * Presenter for Actions screen.
 *
 */
public abstract class ActionsPresenterBase extends BasePresenter<ActionsView> {

    /**
     * Paged stream of action summaries that backs the Actions list.
     */
    @NonNull
    public abstract Flow<PagingData<ActionListItem>> actionSummaries();

    /**
     * Process an action event.
     *
     * @param actionSummary Action summary model.
     */
    public abstract void onAction(@NonNull ActionListItem actionSummary);

}
