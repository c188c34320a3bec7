package com.dorvono.peppersdk.model.locations;

import android.util.Pair;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opening text for each weekday as sent by the API. isOpenNow parses a time range from that text
 * and treats anything it cannot parse as open.
 */
public class OpeningHours implements Serializable {
    /**
     * Matches ranges such as "9:00 - 17:00" or "10:00pm - 2:00am". Suffixes must be lower case,
     * and the separator must be exactly space, dash, space. Each suffix applies only to its own
     * time.
     */
    private static final String OPENING_TIMES_REGEX = "([0-9]{1,2}:[0-9]{2})([ap]m)? - ([0-9]{1,2}:[0-9]{2})([ap]m)?";
    private static final Pattern OPENING_TIMES_PATTERN = Pattern.compile(OPENING_TIMES_REGEX);

    private static final String LOCATION_CLOSED_ERROR = "Location Closed";
    /**
     * Result used when today's text has no usable range and does not say closed.
     */
    private static final boolean DEFAULT_OPEN_STATE = true;

    @Expose
    @SerializedName("friday")
    private String friday;

    @Expose
    @SerializedName("monday")
    private String monday;

    @Expose
    @SerializedName("saturday")
    private String saturday;

    @Expose
    @SerializedName("sunday")
    private String sunday;

    @Expose
    @SerializedName("thursday")
    private String thursday;

    @Expose
    @SerializedName("tuesday")
    private String tuesday;

    @Expose
    @SerializedName("wednesday")
    private String wednesday;

    /**
     * transient, so Gson and Java serialization both skip this field despite Expose. The map holds
     * only values put through setAdditionalProperty.
     */
    @Expose
    @SerializedName("additionalProperties")
    private transient Map<String, Object> additionalProperties = new HashMap<>();

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        additionalProperties = new HashMap<>();
    }

    /**
     * Parses the opening period for the day of {@code day}
     * @param day Day to read the opening hours of
     * @return Opening and closing time, or {@code null} if the opening hours can't be parsed
     * @throws IllegalArgumentException if the location is closed on that day
     */
    private Pair<Calendar, Calendar> getBoundsForDay(Calendar day) {
        // A null day text makes matcher throw. checkIfTimeInBoundsForDay catches that and reports
        // open.
        String fieldForDayOfWeek = getFieldForDayOfWeek(day.get(Calendar.DAY_OF_WEEK));

        Matcher matcher = OPENING_TIMES_PATTERN.matcher(fieldForDayOfWeek);

        // Check if we have a pattern match

        // Yes
        if (matcher.find()) {
            // find rather than matches, so the range may sit inside longer text and only the first
            // range counts. "Lunch 12:00 - 14:00, dinner 18:00 - 22:00" yields 12:00 to 14:00.
            try {
                // Parse the opening and closing times
                Calendar checkIn = createTimeFromCalendar(day, matcher.group(1), matcher.group(2));
                // A closing time at or before the opening time means the period runs past midnight.
                // "10:00pm - 2:00am" on a Friday gives Friday 22:00 to Saturday 02:00. Adding to
                // DAY_OF_WEEK moves the date by one day.
                Calendar checkOut = createTimeFromCalendar(day, matcher.group(3), matcher.group(4));

                // Sanity check
                if (!checkOut.after(checkIn)) {
                    // If the opening period crosses midnight, then add 1 day to the check out
                    checkOut.add(Calendar.DAY_OF_WEEK, 1);
                }

                return Pair.create(checkIn, checkOut);

            } catch (RuntimeException e) {
                // A parse failure means the hours are unknown, so it returns null rather than
                // closed.
                return null;
            }

        }

        // No

        if (fieldForDayOfWeek.toLowerCase().contains("closed")) {
            // Reached only when no range matched, so "9:00 - 17:00 (closed Mondays)" still counts
            // as a range. "closed" in any case anywhere in the text closes the day. The caller
            // matches this message by its text, so the two must stay in step.
            throw new IllegalArgumentException(LOCATION_CLOSED_ERROR);
        }

        return null;
    }

    /**
     * This will return the opening hours text for the given day of the week.<br>
     * NOTE: This will throw an {@code IllegalArgumentException} if {@code dayOfWeek} is not between 1 and 7
     *
     * @param dayOfWeek The {@link Calendar#DAY_OF_WEEK} value, e.g. {@link Calendar#MONDAY}
     * @return The opening hours text for that day
     */
    private String getFieldForDayOfWeek(int dayOfWeek) {
        // Cases follow Calendar.SUNDAY == 1 through Calendar.SATURDAY == 7.
        switch (dayOfWeek) {
            // Sunday
            case 1:
                return sunday;

            // Monday
            case 2:
                return monday;

            // Tuesday
            case 3:
                return tuesday;

            // Wednesday
            case 4:
                return wednesday;

            // Thursday
            case 5:
                return thursday;

            // Friday
            case 6:
                return friday;

            // Saturday
            case 7:
                return saturday;
        }

        throw new IllegalArgumentException("Day of week invalid: " + dayOfWeek);
    }

    /**
     * Determines whether the date and time provided falls within the opening period for the provided date and time
     * @param checking Date/time to check
     * @param day Day to extract the {@code opening} and {@code closing} times from
     * @param unknownState Result when the {@code day} text has no usable range and does not say closed
     * @return {@code false} if {@code checking} is outside the {@code day} opening hours or the location is closed,
     * {@code true} if it is inside them, otherwise {@code unknownState}
     */
    private boolean checkIfTimeInBoundsForDay(Calendar checking, Calendar day, boolean unknownState) {
        try {
            Pair<Calendar, Calendar> bounds = getBoundsForDay(day);

            if (bounds != null) {
                // The period is half-open: the opening instant counts as open and the closing
                // instant as closed.
                boolean isTime = checking.equals(bounds.first) || checking.after(bounds.first);

                if (!isTime || !checking.before(bounds.second)) {
                    return false;
                }
                return true;
            }

        } catch (Exception e) {
            // Only the closed marker means closed. Any other failure, such as a null day text or a
            // bad day number, falls through to unknownState.
            if (LOCATION_CLOSED_ERROR.equals(e.getMessage())) {
                return false;
            }
        }

        // Reached when bounds are null, i.e. for text without a parseable range, and after a
        // failure other than the closed marker.
        return unknownState;
    }

    /**
     * Builds a date object on the date of {@code baseTime} with the time given in the {@code HH:mm} format.<br>
     * The hours and minutes are applied with {@code roll}, so the date itself is never changed.
     * 
     * @param baseTime The {@link Calendar} whose date is copied
     * @param time The {@code HH:mm} time to parse
     * @param amPm The {@code am} or {@code pm} suffix of a 12 hour time, or {@code null} for a 24 hour time
     * @return A {@link Calendar} instance, set to the date provided, and time in {@code time}
     */
    private static Calendar createTimeFromCalendar(Calendar baseTime, String time, String amPm) {
        // Starts at midnight of baseTime's date in the default time zone. Rolling from there wraps
        // within each field and never changes the date. For example, "24:00" becomes 00:00, so
        // "9:00 - 24:00" closes at midnight of the next day.
        Calendar out = new GregorianCalendar(baseTime.get(Calendar.YEAR), baseTime.get(Calendar.MONTH), baseTime.get(Calendar.DATE));
        String[] hoursAndMinutes = time.split(":");

        // 24 hour time
        if (amPm == null) {
            // Hours in 24 hour time
            out.roll(Calendar.HOUR_OF_DAY, Integer.parseInt(hoursAndMinutes[0]));

        } else {

            // AM == 0, PM == 1
            boolean isPm = !amPm.equalsIgnoreCase("am");

            // HOUR runs from 0 to 11, so rolling 12 wraps to 0. "12:30am" gives 00:30, and
            // "12:00pm" gives 12:00 once AM_PM is rolled to PM.
            out.roll(Calendar.HOUR, Integer.parseInt(hoursAndMinutes[0]));
            out.roll(Calendar.AM_PM, (isPm ? 1 : 0));
        }

        // Add the minutes
        out.roll(Calendar.MINUTE, Integer.parseInt(hoursAndMinutes[1]));

        return out;
    }

    /**
     * Returns whether the location is open now, also checking an opening period of yesterday that runs past midnight.<br>
     * NOTE: True will be returned if the location hours of operation does not contain valid entries.
     *
     * @return Boolean value indicating whether the location is open now.
     */
    public boolean isOpenNow() {
        // Uses the device clock and default time zone.
        Calendar today = Calendar.getInstance();

        // A true result here may only be the default for unparseable text, and it ends the check
        // before yesterday is examined.
        if (checkIfTimeInBoundsForDay(today, today, DEFAULT_OPEN_STATE)) {
            return true;
        }

        // Cloned so today stays the moment being checked. With Friday set to "10:00pm - 2:00am"
        // and the time Saturday 01:00, Saturday's own range fails but Friday's range contains the
        // time. Yesterday's text without a usable range leaves today's result, closed.
        Calendar yesterday = (Calendar)today.clone();

        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        return checkIfTimeInBoundsForDay(today, yesterday, false);
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Object getAdditionalProperty(String key) {
        return additionalProperties.get(key);
    }

    /**
     * Returns the raw text for today, possibly null, without any parsing.
     */
    public String getForToday() {
        // Calendar.SUNDAY == 1, Calendar.MONDAY == 2, etc.
        return getFieldForDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    public String getFriday() {
        return friday;
    }

    public String getMonday() {
        return monday;
    }

    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }
}
