/*
 * Holds a priced order as returned by the API: the items, the scenario as a raw string, and the
 * totals read from the key total.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCalculationResponse {

    @Expose
    @SerializedName("items")
    private final List<OrderV4Item> items;

    @Expose
    @SerializedName("scenario")
    private final String scenario;

    @Expose
    @SerializedName("total")
    private final OrderTotals totals;

    public OrderCalculationResponse(List<OrderV4Item> items,
                                    String scenario,
                                    OrderTotals totals) {
        this.items = items;
        this.scenario = scenario;
        this.totals = totals;
    }

    public List<OrderV4Item> getItems() {
        return items;
    }

    /**
     * Converts the stored string through OrderScenario.fromName on every call instead of keeping
     * the converted value.
     */
    public OrderScenario getScenario() {
        return OrderScenario.fromName(scenario);
    }

    public OrderTotals getTotals() {
        return totals;
    }
}
