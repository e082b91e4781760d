package app.collect;

import java.util.Locale;

/**
 * Text forms of a duration in milliseconds.
 */
public class TimeFormatter {

    /**
     * Minutes and seconds, "mm:ss" (65000 gives "01:05"); whole hours add to the minutes.
     */
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Time recorded so far, "mm:ss".
     */
    public static String formatElapsed(long millis) {
        return format(millis);
    }

    /**
     * Time left with hundredths, "HH:mm:ss:SS" (1,800,000 gives "00:30:00:00").
     */
    public static String formatCountdown(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60, millis % 1000 / 10);
    }
}
