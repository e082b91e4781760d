/*
 * Renders an activity's window, with any showing dialog fragments on top, into one ARGB bitmap and
 * saves it as a PNG, returning the file. The decor view is drawn first. For a FragmentActivity,
 * each DialogFragment whose dialog is showing is then drawn over it, after a black wash whose
 * alpha comes from that dialog's dim amount. The output folder comes from the screenshot.dir
 * system property, or target/screenshots if it is unset.
 */
package com.bririvik.bsq;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws what an activity shows, its open dialogs on top, and writes it as PNG (under @GraphicsMode(NATIVE)). */
public final class Screenshots {
    private Screenshots() {}

    public static File capture(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero width
        // or height, so the activity must already be laid out.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) continue;
                View view = dialog.getWindow().getDecorView();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Dialogs are placed centred across the width: a 1080-wide screen and an 800-wide
                // dialog give x = 140.
                int x = (bmp.getWidth() - view.getWidth()) / 2;
                // Only BOTTOM vertical gravity gets its own placement; every other gravity, top
                // included, is drawn centred vertically.
                int y = (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                        ? bmp.getHeight() - view.getHeight() : (bmp.getHeight() - view.getHeight()) / 2;
                // A dimAmount of 0.6 gives 153 in the alpha byte, so black at alpha 153 covers
                // everything drawn so far, earlier dialogs included.
                canvas.drawColor((int) (params.dimAmount * 255) << 24);
                // Saving and restoring keeps this dialog's translation from shifting the next one.
                canvas.save();
                canvas.translate(x, y);
                view.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect; a false result is turned
            // into an IOException.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("compress failed");
        }
        return out;
    }
}
