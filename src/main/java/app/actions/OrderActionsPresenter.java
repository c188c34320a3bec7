package app.actions;

import androidx.annotation.NonNull;

import com.dorvono.peppersdk.model.events.Action;

import kotlinx.coroutines.flow.Flow;

import app.actions2.UserActionsPagingSource;
import app.api.service.ActionItemMapper;
import app.api.service.PepperApiRepository;
import app.menu.product.ActionListItem;

import java.util.Map;

import kotlin.text.StringsKt;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

/**
 * Presenter for Actions screen.
 * <p>
 * Pages the actions of the current user. Order actions with a valid order id are shown as order actions, all other
 * actions are shown as generic actions.
 *
 */
public final class OrderActionsPresenter extends ActionsPresenterBase {

    @NonNull
    public final PepperApiRepository sdkHelper;

    @NonNull
    public final Flow<PagingData<ActionListItem>> actionSummaries;

    public OrderActionsPresenter(@NonNull PepperApiRepository sdkHelper, @NonNull ActionItemMapper actionsSummaryProvider) {
        this.sdkHelper = sdkHelper;

        // The pager asks for a new paging source whenever it needs one, and each page holds 20
        // items.
        Pager<String, ActionListItem> pager =
                new Pager<>(new PagingConfig(/*pageSize*/20), null, () -> new UserActionsPagingSource(getSdkHelper(OrderActionsPresenter.this), actionsSummaryProvider));
        // The flow is created once here, so every call to actionSummaries returns the same flow.
        actionSummaries = pager.getFlow();
    }

    @Override
    public void onInit() {
        // Nothing to do here.
    }

    @NonNull
    @Override
    public Flow<PagingData<ActionListItem>> actionSummaries() {
        return actionSummaries;
    }

    @Override
    public void onAction(@NonNull ActionListItem actionSummary) {
        Action.ActionType actionType = actionSummary.getSource().getType();
        // Only billed and completed order actions open the order view, and every other type is
        // shown as a generic action.
        if (actionType == Action.ActionType.TYPE_ORDER_USER_BILLED || actionType == Action.ActionType.TYPE_ORDER_COMPLETED) {
            // Get the order id for the action.
            Map<String, Object> metadata = actionSummary.getSource().getMetadata();

            String orderId = extractOrderId(metadata);
            // Invalid or unknown order.
            if (orderId == null || StringsKt.isBlank(orderId)) {
                // An order action without a usable id is shown as a generic action.
                whenAttached(new ShowActionAction(actionSummary));
                return;
            }
            // Show the order action.
            whenAttached(new ShowOrderAction(orderId, actionSummary));
        } else {
            whenAttached(new ShowActionAction(actionSummary));
        }
    }

    /**
     * Returns metadata["order"]["id"] as a whole-number string, for example 12345.0 becomes
     * "12345". Any other shape returns null, and so does null metadata, whose exception is caught
     * below.
     */
    public final String extractOrderId(Map<String, ? extends Object> metadata) {
        String orderId = null;

        try {
            Object orderJson = metadata.get("order");

            Map<String, ? extends Object> orderMap = null;
            // Check the order entry is a map.
            if (orderJson instanceof Map<?, ?>) {
                orderMap = (Map<String, ?>) orderJson;
            }
            Object orderIdJson = null;
            if (orderMap != null) {
                orderIdJson = orderMap.get("id");
            }
            Double orderIdNum = null;
            // Only Double ids are accepted, so Integer, Long or String ids give null.
            if (orderIdJson instanceof Double) {
                orderIdNum = (Double) orderIdJson;
            }
            if (orderIdNum != null) {
                // longValue drops any fraction, for example 7.9 becomes "7".
                orderId = Long.valueOf(orderIdNum.longValue()).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orderId;
    }

    /**
     * Lets the paging source factory in the constructor reach the repository.
     */
    public static final PepperApiRepository getSdkHelper(OrderActionsPresenter presenter) {
        return presenter.sdkHelper;
    }

}
