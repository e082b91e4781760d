/*
 * Stand-in for the microphone (a device), on the test class path only: a Robolectric shadow of MediaRecorder,
 * registered in src/test/resources/robolectric.properties, so every run under Robolectric (the tests and the start
 * command) has it. Robolectric's own MediaRecorder writes no file. This one stands for sound in the room: while it
 * records (start to stop, less the paused time, on the wall clock as the app's record timers count) it hears a
 * steady 440 Hz tone, and stop writes that recording to the output file as 16-bit PCM mono WAV at 16 kHz, the form
 * the audio-editor stand-in reads, whatever format and encoder the app asked for.
 */
package microphone;

import android.media.MediaRecorder;
import android.os.Build;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private static final int RATE = 16000;
    private long recordedNanos;
    private long resumedAt = -1;

    @Implementation
    @Override
    protected void start() {
        super.start();
        recordedNanos = 0;
        resumedAt = System.nanoTime();
    }

    @Implementation(minSdk = Build.VERSION_CODES.N)
    protected void pause() {
        hold();
    }

    @Implementation(minSdk = Build.VERSION_CODES.N)
    protected void resume() {
        resumedAt = System.nanoTime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        hold();
        int samples = (int) (recordedNanos * RATE / 1_000_000_000L);
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(2 * RATE)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new IllegalStateException("the microphone stand-in can't write " + getOutputPath(), e);
        }
    }

    private void hold() {
        if (resumedAt >= 0) recordedNanos += System.nanoTime() - resumedAt;
        resumedAt = -1;
    }
}
