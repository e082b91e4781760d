/*
 * Renders an epoch-millisecond time as text in the default time zone, with a caller-supplied
 * pattern or a fixed date-time pattern.
 */
package app.collect;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {
    public static String formatTimeWithPattern(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatTime(long time) {
        return formatTimeWithPattern(time, "yyyy-MM-dd HH:mm:ss");
    }
}
