package com.dorvono.peppersdk.model.order;

import android.text.TextUtils;

/**
 * The ordering scenarios the API knows, each with the name it is sent and received under.
 */
public enum OrderScenario {
    PREORDER("PREORDER"),
    ORDER_TO_TABLE("ORDER_TO_TABLE"),
    TAB("TAB"),
    TABLE("TABLE");

    private final String apiName;

    OrderScenario(final String apiName) {
        this.apiName = apiName;
    }

    /**
     * @param name the scenario's API name
     * @return the scenario, or null when no scenario has that name
     */
    public static OrderScenario fromName(final String name) {
        for (final OrderScenario scenario : OrderScenario.values()) {
            if (TextUtils.equals(name, scenario.getApiName())) {
                return scenario;
            }
        }
        return null;
    }

    public String getApiName() {
        return this.apiName;
    }
}
