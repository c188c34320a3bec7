/*
 * Gson-mapped time breakdown of an event: the exact timestamp plus calendar parts (day of month,
 * day of week, month, week of year, year) and a day-part label, with plain getters and setters.
 * The int parts stay 0 when the JSON omits them, and nothing keeps them consistent with the
 * timestamp; Action reads only the timestamp.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionWhen implements Serializable {

    @Expose
    @SerializedName("dayofmonth")
    private int dayofmonth;

    @Expose
    @SerializedName("dayofweek")
    private int dayofweek;

    @Expose
    @SerializedName("daypart")
    private String daypart;

    @Expose
    @SerializedName("monthofyear")
    private int monthofyear;

    /**
     * Null when the JSON lacks it, in which case Action.compareTo ranks the event equal to any
     * other.
     */
    @Expose
    @SerializedName("timestamp")
    private Date timestamp;

    @Expose
    @SerializedName("weekofyear")
    private int weekofyear;

    @Expose
    @SerializedName("year")
    private int year;

    public ActionWhen() {
    }

    public int getDayOfMonth() {
        return this.dayofmonth;
    }

    public int getDayOfWeek() {
        return this.dayofweek;
    }

    public String getDayPart() {
        return this.daypart;
    }

    public int getMonthOfYear() {
        return this.monthofyear;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public int getWeekOfYear() {
        return this.weekofyear;
    }

    public int getYear() {
        return this.year;
    }

    public void setDayOfMonth(int dayofmonth) {
        this.dayofmonth = dayofmonth;
    }

    public void setDayOfWeek(int dayofweek) {
        this.dayofweek = dayofweek;
    }

    public void setDayPart(String daypart) {
        this.daypart = daypart;
    }

    public void setMonthOfYear(int monthofyear) {
        this.monthofyear = monthofyear;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeekOfYear(int weekofyear) {
        this.weekofyear = weekofyear;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
