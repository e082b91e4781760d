package app.collect;

import android.text.TextUtils;

/**
 * Text checks for audio paths.
 */
public class AudioTypeUtils {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
