/*
 * Converts a Date to epoch seconds by truncating: 1999 ms gives 1.
 */
package app.util;

import java.util.Date;

public class DateUtils {
    public static long toEpochSeconds(Date date){
        return date.getTime()/1000;
    }
}
