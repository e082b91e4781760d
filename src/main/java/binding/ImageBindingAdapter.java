package binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static binding adapters the generated binding classes call: visibility, images (resource or
 * URL) and text styling.
 */
public class ImageBindingAdapter {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The URL each ImageView should show last, so a recycled row ignores an older download. */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    /**
     * VISIBLE when visible is true. Otherwise GONE, or INVISIBLE when keepSpace is true. gone and
     * invisible, when true, win over visible.
     */
    public static void setVisible(View view, Boolean visible, Boolean gone, Boolean invisible, Boolean keepSpace) {
        int visibility;
        if (Boolean.TRUE.equals(gone)) {
            visibility = View.GONE;
        } else if (Boolean.TRUE.equals(invisible)) {
            visibility = View.INVISIBLE;
        } else if (Boolean.TRUE.equals(visible)) {
            visibility = View.VISIBLE;
        } else {
            visibility = Boolean.TRUE.equals(keepSpace) ? View.INVISIBLE : View.GONE;
        }
        view.setVisibility(visibility);
    }

    public static void setIcon(ImageView view, int resId) {
        if (resId != 0) view.setImageResource(resId);
    }

    /**
     * Shows placeholder (or nothing) at once, then the image at url (http(s) or a file path) once
     * loaded; a failed load shows error when given.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        REQUESTS.put(view, url);
        view.setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) {
            if (error != null) view.setImageDrawable(error);
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new java.io.FileInputStream(url)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // no image: the placeholder or error drawable stays
            }
            final Bitmap loaded = bitmap;
            MAIN.post(() -> {
                if (!url.equals(REQUESTS.get(view))) return;
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                } else if (error != null) {
                    view.setImageDrawable(error);
                }
            });
        });
    }

    /** Text colour from "#RRGGBB" or "#AARRGGBB"; empty keeps the current colour. */
    public static void setTextColor(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) view.setTextColor(Color.parseColor(color));
    }

    /** Adds paint flags, e.g. 16 (Paint.STRIKE_THRU_TEXT_FLAG). */
    public static void setPaintFlags(TextView view, int flags) {
        view.setPaintFlags(view.getPaintFlags() | flags);
    }

    /** Corner tag of a price card: a permanent membership gets a gold tag, any other type a red one. */
    public static void setMemberType(TextView view, String memberType) {
        if (memberType == null) return;
        boolean permanent = memberType.toUpperCase().contains("FOREVER") || memberType.contains("永久");
        view.setBackgroundColor(permanent ? 0xFFE0A526 : 0xFFFF4D4F);
        view.setTextColor(Color.WHITE);
    }
}
