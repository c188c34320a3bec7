/*
 * Gson parses the "start" and "end" keys into Date values in whatever date format its Gson
 * instance is set up with. Either value is null when its key is missing.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The time slot an order was placed for.
 */
public class OrderTimeSlot implements Serializable {

    @Expose
    @SerializedName("start")
    private Date start;

    @Expose
    @SerializedName("end")
    private Date end;

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
