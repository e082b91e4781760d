/*
 * Returns the audio recording directory and creates it if missing. Up to Android Q it sits under
 * the public Pictures folder; on later versions it moves to the app's first external DCIM files
 * directory.
 */
package app.collect;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

public class RecordingStorage {
    public final static String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/vsapp1";

    public static String getAudioDir(Context context) {

        String dir = basePath + "/audio";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // This branch's path ends with a separator and the older one does not, e.g.
            // ".../vsapp1/audio/" versus ".../vsapp1/audio".
            dir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DCIM)[0].getAbsolutePath() + File.separator + "vsapp1/audio/";
        }

        File audioDir = new File(dir);
        // The result of mkdirs is ignored, so the path is returned even if creation fails.
        if (!audioDir.exists())
            audioDir.mkdirs();
        return dir;
    }
}
