/*
 * Builds human-readable date and time strings from Date or Calendar values in the default locale
 * and time zone, plus ISO-style strings. Every call builds its own SimpleDateFormat, so nothing is
 * cached between calls. Ordinal suffixes come from getDaySuffix. The patterns embed a quoted '%s'
 * that SimpleDateFormat copies verbatim, and String.format then fills it with the suffix resource.
 * AM/PM markers rendered as "a.m."/"p.m." are replaced with resource strings. Relative forms
 * (today, weekday or short date; "N units ago") compare against the clock at call time, and the
 * $default statics let Kotlin callers omit trailing booleans.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.theporter.app.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.config.Placeholder;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateFormatter {
    /**
     * Stateless holder through which the static methods reach getDaySuffix and formatShortDate.
     */
    public static final DateFormatter instance = new DateFormatter();

    /**
     * Formats date in parameterized styles
     *
     * @param includeSuffix true: includes date suffix (eg. July 10th 2016), false: July 10 2016
     */
    public static final String formatDateWithSuffix(Date date, boolean includeSuffix, Resources resources) {
        SimpleDateFormat sdf;
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        if (includeSuffix) {
            // The calendar uses the default time zone, as SimpleDateFormat does, so the suffix is
            // chosen for the same day number that gets printed.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // For 10 July 2016 this yields "July 10%s 2016", and the %s is replaced by the suffix
            // in the next steps.
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM d'%s' yyyy", Locale.getDefault());
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = sdf2.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
            String[] strArr = {instance.getDaySuffix(calendar, resources)};
            String format2 = String.format(format, Arrays.copyOf(strArr, strArr.length));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            return format2;
        }
        // Without a suffix no calendar or resource lookup is needed, and the day number is printed
        // bare.
        sdf = new SimpleDateFormat("MMMM d yyyy", Locale.getDefault());
        String format3 = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(format3, "{\n            val sdf = \u2026df.format(date)\n        }");
        return format3;
    }

    /**
     * Sunday 10th July 2016 at 5:00 PM
     */
    public static final String formatDateTime(Date date, Resources resources) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Weekday, day with the suffix slot, month, year, a literal "at", then 12-hour time with
        // its marker, as in "Sunday 10%s July 2016 at 5:00 PM" before the suffix is filled in.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE d'%s' MMMM yyyy 'at' h:mm a", Locale.getDefault());
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
        String[] strArr = {instance.getDaySuffix(calendar, resources)};
        String format2 = String.format(format, Arrays.copyOf(strArr, strArr.length));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        String string = resources.getString(R.string.time_am);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.time_am)");
        // The replacement is literal and case-sensitive, so it only changes text when the locale
        // prints its marker exactly as "a.m." or "p.m.". Other markers, such as "AM", pass through
        // unchanged.
        String replace$default = StringsKt.replace(format2, "a.m.", string, false);
        String string2 = resources.getString(R.string.time_pm);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.time_pm)");
        return StringsKt.replace(replace$default, "p.m.", string2, false);
    }

    /**
     * 5:00 PM
     */
    public static final String formatTime(Date date, Resources resources, boolean formatInSeconds) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        new GregorianCalendar().setTime(date);
        // The seconds pattern gives "5:00:07 PM" where the plain one gives "5:00 PM".
        String timeFormat = formatInSeconds ? "h:mm:ss a" : "h:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        String time = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(time, "sdf.format(date)");
        String ampm = resources.getString(R.string.time_am);
        Intrinsics.checkNotNullExpressionValue(ampm, "resources.getString(R.string.time_am)");
        String replace$default = StringsKt.replace(time, "a.m.", ampm, false);
        String ampm2 = resources.getString(R.string.time_pm);
        Intrinsics.checkNotNullExpressionValue(ampm2, "resources.getString(R.string.time_pm)");
        return StringsKt.replace(replace$default, "p.m.", ampm2, false);
    }

    /**
     * Returns the "today" text for the current day; within the current year, the weekday name
     * (abbreviated or not) when the day of year is less than seven days past today's; otherwise
     * the short date.
     */
    public static final String formatRelativeDay(Calendar date, Resources resources, boolean abbreviated) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The clock is read once, so the same-day, year and weekday checks all compare against one
        // instant.
        Calendar now = Calendar.getInstance();
        DateFormatter dateFormatter = instance;
        Intrinsics.checkNotNullExpressionValue(now, "now");
        // The today check runs before the year check, so a date on the current day never falls
        // through to the weekday name.
        if (dateFormatter.isSameDay(date, now)) {
            String string = resources.getString(R.string.preorder_timeslot_today);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            resources.\u2026timeslot_today)\n        }");
            return string;
        } else if (now.get(Calendar.YEAR) != date.get(Calendar.YEAR)) {
            // Years differ here, so formatShortDate adds the year, as in "3 Jan 2015".
            return dateFormatter.formatShortDate(new Date(date.getTimeInMillis()), false, resources);
        } else {
            // Compares days of year within one year. For example, a date 3 days after today gives
            // 3, which prints the weekday, while a date 10 days after today falls to the short
            // date without a year.
            if (date.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) < 7) {
                return new SimpleDateFormat(abbreviated ? "E" : "EEEE", Locale.getDefault()).format(new Date(date.getTimeInMillis()));
            }
            return dateFormatter.formatShortDate(new Date(date.getTimeInMillis()), false, resources);
        }
    }

    /**
     * See formatRelativeDay
     */
    public static final String formatRelativeDate(Date date, Resources resources, boolean abbreviated) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Calendar.getInstance uses the default time zone, so "today" and the weekday are judged
        // in that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        return formatRelativeDay(calendar, resources, abbreviated);
    }

    /**
     * 2016-10-10T12:00:00.000+0000
     */
    public static final String formatIsoDateTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // HH is the 24-hour clock and Z prints the default zone's offset, such as +0000 or +0530.
        // The text therefore changes with the device zone even for the same instant.
        String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-M\u2026etDefault()).format(date)");
        return format;
    }

    /**
     * 10 minutes | 3 hours | 12 days | 4 months |...
     */
    @SuppressLint("StringFormatMatches")
    public static final String formatTimeAgo(Date pastDate, Resources resources) {
        long count;
        String plural;
        Intrinsics.checkNotNullParameter(pastDate, "pastDate");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Date now = new Date();
        // A date after now returns the "just now" text instead of a negative count. A date equal
        // to now goes on to the seconds branch with a count of 0.
        if (pastDate.after(now)) {
            String string = resources.getString(R.string.time_just_now);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.time_just_now)");
            return string;
        }
        long differenceInMillis = now.getTime() - pastDate.getTime();
        // The divisors are tried from largest to smallest, and the first nonzero quotient picks
        // the unit. For example, a difference of 7,200,000 ms gives 0 for 86400000 and 2 for
        // 3600000, so the hour plural is used with a count of 2.
        long number = differenceInMillis / 29030400000L;
        if (number > 0) {
            // The quantity for plural selection is cast to int, while the printed count stays the
            // long value.
            plural = resources.getQuantityString(R.plurals.time_unit_year_plural, (int) number);
            Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026ar_plural, count.toInt())");
            count = number;
        } else {
            count = differenceInMillis / 2419200000L;
            if (count > 0) {
                plural = resources.getQuantityString(R.plurals.time_unit_month_plural, (int) count);
                Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026th_plural, count.toInt())");
            } else {
                count = differenceInMillis / 604800000;
                if (count > 0) {
                    plural = resources.getQuantityString(R.plurals.time_unit_week_plural, (int) count);
                    Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026ek_plural, count.toInt())");
                } else {
                    count = differenceInMillis / 86400000;
                    if (count > 0) {
                        plural = resources.getQuantityString(R.plurals.time_unit_day_plural, (int) count);
                        Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026ay_plural, count.toInt())");
                    } else {
                        count = differenceInMillis / 3600000;
                        if (count > 0) {
                            plural = resources.getQuantityString(R.plurals.time_unit_hour_plural, (int) count);
                            Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026ur_plural, count.toInt())");
                        } else {
                            count = differenceInMillis / 60000;
                            if (count > 0) {
                                plural = resources.getQuantityString(R.plurals.time_unit_minute_plural, (int) count);
                                Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026te_plural, count.toInt())");
                            } else {
                                // This is the last branch, reached for differences under 60000 ms.
                                // It always yields a unit, which is 0 seconds when the difference
                                // is under 1000 ms.
                                count = differenceInMillis / 1000;
                                plural = resources.getQuantityString(R.plurals.time_unit_second_plural, (int) count);
                                Intrinsics.checkNotNullExpressionValue(plural, "resources.getQuantityStr\u2026nd_plural, count.toInt())");
                            }
                        }
                    }
                }
            }
        }
        // The count, as a string, and the chosen plural word go through Placeholder's count and
        // unitName as the template's arguments.
        String string2 = resources.getString(R.string.time_ago_placeholder, Placeholder.Companion.count(String.valueOf(count)), Placeholder.Companion.unitName(plural));
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026rData.unitName(unitName))");
        return string2;
    }

    public final String getDaySuffix(Calendar calendar, Resources resources) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Chooses by the last digit, except for 11, 12 and 13. For example, 21 takes the first
        // suffix, 22 the second and 23 the third. Because of the day checks, 11, 12 and 13 break
        // out and take the "other" suffix, as do 4 to 10 and 14 to 20.
        switch (day % 10) {
            case 1:
                if (day != 11) {
                    String string = resources.getString(R.string.time_month_suffix_div_1_n_11);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026_month_suffix_div_1_n_11)");
                    return string;
                }
                break;
            case 2:
                if (day != 12) {
                    String string2 = resources.getString(R.string.time_moth_suffix_div_2_n_12);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026e_moth_suffix_div_2_n_12)");
                    return string2;
                }
                break;
            case 3:
                if (day != 13) {
                    String string3 = resources.getString(R.string.time_moth_suffix_div_3_n_13);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st\u2026e_moth_suffix_div_3_n_13)");
                    return string3;
                }
                break;
        }
        String string4 = resources.getString(R.string.time_moth_suffix_other);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st\u2026g.time_moth_suffix_other)");
        return string4;
    }

    /**
     * Age in whole years; a birth date in the future is rejected.
     */
    public final int getAgeInYears(Calendar birthDate) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Calendar today = Calendar.getInstance();
        // A birth instant later than now throws IllegalArgumentException, while a birth moment
        // equal to now passes with age 0.
        if (!(!birthDate.after(today))) {
            throw new IllegalArgumentException("Can't be born in the future".toString());
        }
        int diffYear = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // MONTH is zero-based on both sides, so the difference is still a plain month count.
        int diffMonth = birthDate.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        int diffDay = birthDate.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);

        // one year less while this year's birthday is still ahead
        boolean birthdayAhead = diffDay > 3 || diffMonth > 0
                || (diffMonth == 0 && birthDate.get(Calendar.DATE) > today.get(Calendar.DATE));

        // For example, born 20 August 1990 and today 10 March 2024: diffYear is 34 and diffMonth
        // is 7 − 2 = 5, which is above 0, so the result is 33.
        return birthdayAhead ? diffYear - 1 : diffYear;
    }

    /**
     * Formats a date in a short form, with the year only when it is not the current one
     */
    public final String formatShortDate(Date date, boolean suffix, Resources resources) {
        SimpleDateFormat sdf;
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // The year appears only when the date's year differs from the current one, as in "10 Jul"
        // this year versus "10 Jul 2015".
        if (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            SimpleDateFormat sdf2 = suffix ? new SimpleDateFormat("d'%s' MMM", Locale.getDefault()) : new SimpleDateFormat("d MMM", Locale.getDefault());
            sdf = sdf2;
        } else {
            sdf = suffix ? new SimpleDateFormat("d'%s' MMM yyyy", Locale.getDefault()) : new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        }
        // With a suffix the pattern holds a literal %s, as in "10%s Jul", which String.format
        // fills from getDaySuffix.
        if (suffix) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = sdf.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
            String[] strArr = {getDaySuffix(calendar, resources)};
            String format2 = String.format(format, Arrays.copyOf(strArr, strArr.length));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            return format2;
        }
        String format3 = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(format3, "{\n            sdf.format(date)\n        }");
        return format3;
    }

    /**
     * Formats a time range
     */
    public final String formatTimeRange(Date first, Date second, boolean formatInSeconds, Resources resources) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Both ends use the same seconds setting, as in "5:00 PM - 6:30 PM", and each one goes
        // through formatTime's marker replacement.
        return formatTime(first, resources, formatInSeconds) + " - " + formatTime(second, resources, formatInSeconds);
    }

    /**
     * Returns true if the first argument has the same year and day as the second argument
     */
    public final boolean isSameDay(Calendar date1, Calendar date2) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        // Each calendar's fields are read in its own time zone, so two calendars in different
        // zones can disagree for the same instant.
        return date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR) && date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR);
    }

    public final boolean isSameDayOfDates(Date date1, Date date2) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        // Both dates are placed in default-zone calendars, so "same day" means the same calendar
        // day on this device.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        Intrinsics.checkNotNullExpressionValue(calendar1, "calendar1");
        Intrinsics.checkNotNullExpressionValue(calendar2, "calendar2");
        return isSameDay(calendar1, calendar2);
    }

    // Kotlin default-argument bridges: a set mask bit selects the parameter's default value

    public static String formatDateWithSuffix$default(Date date, boolean includeSuffix, Resources resources, int mask, Object marker) {
        // Mask bit 2 marks includeSuffix as omitted, and the default is true.
        return formatDateWithSuffix(date, (mask & 2) != 0 ? true : includeSuffix, resources);
    }

    public static String formatTime$default(Date date, Resources resources, boolean formatInSeconds, int mask, Object marker) {
        // Mask bit 4 marks formatInSeconds as omitted, and the default is true.
        return formatTime(date, resources, (mask & 4) != 0 ? true : formatInSeconds);
    }

    public static String formatRelativeDay$default(Calendar calendar, Resources resources, boolean abbreviated, int mask, Object marker) {
        // Mask bit 4 marks abbreviated as omitted, and the default is false, giving the full
        // weekday name.
        return formatRelativeDay(calendar, resources, (mask & 4) != 0 ? false : abbreviated);
    }

    public static String formatRelativeDate$default(Date date, Resources resources, boolean abbreviated, int mask, Object marker) {
        return formatRelativeDate(date, resources, (mask & 4) != 0 ? false : abbreviated);
    }

    /**
     * 2016-10-10
     */
    public final String formatIsoDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Only the date part is printed, in the default time zone, so an instant near midnight UTC
        // can print a different day depending on the device zone.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-M\u2026etDefault()).format(date)");
        return format;
    }
}
