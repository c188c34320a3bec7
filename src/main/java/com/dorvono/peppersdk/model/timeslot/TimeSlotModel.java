/*
 * Holds one time slot: its start and end dates and whether it is available, read from or written
 * to JSON keys of the same names.
 */
package com.dorvono.peppersdk.model.timeslot;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlotModel {

    @Expose
    @SerializedName("start")
    private final Date start;

    @Expose
    @SerializedName("end")
    private final Date end;

    @Expose
    @SerializedName("available")
    private final boolean available;

    /**
     * The fields are final and have no setters, but the getters return the stored Date objects
     * themselves, so changing one of them changes this slot.
     */
    public TimeSlotModel(Date start, Date end, boolean available) {
        this.start = start;
        this.end = end;
        this.available = available;
    }

    /**
     * @return the end
     */
    public Date getEnd() {
        return end;
    }

    /**
     * @return the start
     */
    public Date getStart() {
        return start;
    }

    /**
     * @return the available
     */
    public boolean isAvailable() {
        return available;
    }
}
