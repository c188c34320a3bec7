package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable trio of ints. Nothing enforces start <= end or a non-negative padding, so callers must
 * cope with values like start 30, end 10.
 */
public class PreOrderSettings {
    @a_2
    @c_2("readyPeriodStart")
    private final int readyPeriodStart;
    @a_2
    @c_2("readyPeriodEnd")
    private final int readyPeriodEnd;
    @a_2
    @c_2("readyPeriodPadding")
    private final int readyPeriodPadding;

    public PreOrderSettings(int readyPeriodStart, int readyPeriodEnd, int readyPeriodPadding) {
        this.readyPeriodStart = readyPeriodStart;
        this.readyPeriodEnd = readyPeriodEnd;
        this.readyPeriodPadding = readyPeriodPadding;
    }

    public int getReadyPeriodEnd() {
        return this.readyPeriodEnd;
    }

    public int getReadyPeriodPadding() {
        return this.readyPeriodPadding;
    }

    public int getReadyPeriodStart() {
        return this.readyPeriodStart;
    }
}
