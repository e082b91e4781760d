package app.collect;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the current display.
 */
public class DimensionUtils {

    /** Rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
