package app.collect;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Emptiness checks, file names of audio paths, and the clipboard.
 */
public class AudioTypeUtils {

    /** True for null, and for empty text. */
    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value));
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** The last path segment of a url or path, e.g. "a.wav" for "http://host/files/a.wav?x=1". */
    public static String getFileName(String url) {
        if (url == null) return "";
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String getClipboardMsg(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }

    public static void copyText(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
