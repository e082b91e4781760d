package app.collect;

import android.media.MediaRecorder;

import java.io.IOException;

import app.log.Logger;

/**
 * The app's one microphone recorder, over MediaRecorder: AAC audio in an MPEG-4 file at the path
 * set before start() (callers name it .mp3). start() begins a recording, or resumes a paused one;
 * pause() holds it; stop() finishes the file; release() drops a recording without finishing it.
 */
public class AudioRecorder {
    private static AudioRecorder instance;

    private MediaRecorder recorder;
    private String outputPath;
    private boolean paused;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public void start() {
        if (recorder != null && paused) {
            recorder.resume();
            paused = false;
            return;
        }
        release();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            Logger.error("AudioRecorder can't record to " + outputPath + ": " + e.getMessage());
            mediaRecorder.release();
        }
    }

    public void pause() {
        if (recorder != null && !paused) {
            recorder.pause();
            paused = true;
        }
    }

    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder throws here when nothing was recorded; the file is then unusable.
            Logger.error("AudioRecorder stop: " + e.getMessage());
        }
        release();
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        paused = false;
    }
}
