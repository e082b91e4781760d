package app.collect;

import android.media.MediaPlayer;

import java.io.IOException;

import app.log.Logger;

public class MediaUtils {
    /**
     * Returns the duration in milliseconds, or 0 for a null or empty path or when the source
     * cannot be opened or prepared.
     */
    public static long getAudioDuration(String audioPath) {
        if (audioPath != null && !audioPath.isEmpty()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            long audioDuration = 0;
            try {
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
                audioDuration = mediaPlayer.getDuration();// 音频时长，毫秒
                mediaPlayer.stop();
            } catch (IOException e) {
                Logger.error("error："+e.getMessage());
            }

            // Only a prepared player is stopped; it is reset and released even after an
            // IOException, so each call frees its player.
            mediaPlayer.reset();
            mediaPlayer.release();
            return audioDuration;

        }else return 0;
    }

}
