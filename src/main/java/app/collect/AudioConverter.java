/*
 * Wraps a raw PCM file in a 44-byte WAV header so players can read it. convertWaveFile works out
 * the channel count and sample width from AudioRecord-style constants, builds the header, then
 * copies the PCM bytes after it unchanged. The helpers write four-byte ASCII tags and
 * little-endian 16- and 32-bit fields into the header array.
 */
package app.collect;

import android.media.AudioFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns raw PCM into a playable WAV file.
 */
public class AudioConverter {

    /**
     * Writes wavPath as a RIFF/WAVE header followed by the PCM of pcmPath and returns wavPath. The
     * format is given as for AudioRecord: channelConfig AudioFormat.CHANNEL_IN_MONO (16) or a stereo
     * mask, audioFormat AudioFormat.ENCODING_PCM_16BIT (2) or ENCODING_PCM_8BIT (3).
     */
    public static String convertWaveFile(String pcmPath, String wavPath, int sampleRate, int channelConfig,
                                         int audioFormat) throws IOException {
        // Any config other than CHANNEL_IN_MONO is written as two channels.
        int channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // Any format other than 8-bit is written as 16-bit.
        int bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // The header needs the data size before copying, so it comes from the file length.
        long dataLength = new File(pcmPath).length();
        try (InputStream in = new FileInputStream(pcmPath);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
            out.write(header(dataLength, sampleRate, channels, bitsPerSample));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return wavPath;
    }

    private static byte[] header(long dataLength, int sampleRate, int channels, int bitsPerSample) {
        // Bytes per sample frame, e.g. 2 channels × 16 bits / 8 = 4.
        int blockAlign = channels * bitsPerSample / 8;
        byte[] h = new byte[44];
        ascii(h, 0, "RIFF");
        // The RIFF size counts everything after this field: 36 more header bytes plus the data,
        // e.g. 88200 data bytes give 88236.
        int32(h, 4, dataLength + 36);
        ascii(h, 8, "WAVE");
        ascii(h, 12, "fmt ");
        int32(h, 16, 16);
        int16(h, 20, 1); // PCM
        int16(h, 22, channels);
        int32(h, 24, sampleRate);
        // Byte rate, e.g. 44100 Hz mono 16-bit gives blockAlign 2 and 88200 bytes per second.
        int32(h, 28, (long) sampleRate * blockAlign);
        int16(h, 32, blockAlign);
        int16(h, 34, bitsPerSample);
        ascii(h, 36, "data");
        int32(h, 40, dataLength);
        return h;
    }

    private static void ascii(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) s.charAt(i);
    }

    /**
     * Writes the low byte first, since WAV fields are little-endian.
     */
    private static void int16(byte[] h, int at, int v) {
        h[at] = (byte) v;
        h[at + 1] = (byte) (v >> 8);
    }

    /**
     * Writes the low byte first; only the low 32 bits of v are kept.
     */
    private static void int32(byte[] h, int at, long v) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
