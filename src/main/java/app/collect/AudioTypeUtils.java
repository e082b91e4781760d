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

    /** The last path segment of a url or path, e.g. "a.wav" for "http://host/files/a.wav?x=1". */
    public static String getFileName(String url) {
        if (url == null) return "";
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
