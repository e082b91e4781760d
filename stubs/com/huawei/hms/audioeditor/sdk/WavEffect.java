/* Helper of the stand-in Huawei Audio Editor Kit file effects (HAEChangeVoiceFile, HAESceneFile,
 * HAETempoPitch); not a kit class. It reads a 16-bit PCM WAV file, runs an effect on each channel
 * on a worker thread and writes the result as a 16-bit PCM WAV file <outDir>/<outName>.wav,
 * reporting progress, success or failure through the ChangeSoundCallback on that thread. Other
 * inputs (e.g. AAC/M4A from MediaRecorder) fail with ERROR_UNSUPPORTED_FORMAT. */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class WavEffect {
    private static final int ERROR_INVALID_PARAM = 2001;
    private static final int ERROR_UNSUPPORTED_FORMAT = 2002;
    private static final int ERROR_IO = 2003;
    private static final String TAG = "HAEFileEffect";

    /** Transforms one channel of samples in [-1, 1]; may return a different length. */
    interface Effect {
        float[] apply(float[] samples, int sampleRate);
    }

    private WavEffect() {}

    static void run(String inPath, String outDir, String outName, ChangeSoundCallback callback, Effect effect) {
        new Thread(() -> {
            int[] error = {0};
            String out = process(inPath, outDir, outName, callback, effect, error);
            if (out != null) callback.onSuccess(out);
            else callback.onFail(error[0]);
        }, "HAE-file-effect").start();
    }

    /** Returns the written file's path, or null with the error code in {@code error[0]}. */
    private static String process(String inPath, String outDir, String outName, ChangeSoundCallback cb, Effect effect,
                                  int[] error) {
        error[0] = ERROR_INVALID_PARAM;
        if (inPath == null || outDir == null || outName == null || outName.isEmpty()) return null;
        try {
            cb.onProgress(0);
            int[] rate = new int[1];
            float[][] channels = read(new File(inPath), rate);
            error[0] = ERROR_UNSUPPORTED_FORMAT;
            if (channels == null) return null;
            cb.onProgress(10);
            for (int c = 0; c < channels.length; c++) {
                channels[c] = effect.apply(channels[c], rate[0]);
                cb.onProgress(10 + 80 * (c + 1) / channels.length);
            }
            error[0] = ERROR_IO;
            File dir = new File(outDir);
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            File out = new File(dir, outName + ".wav");
            write(out, channels, rate[0]);
            cb.onProgress(100);
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "effect failed on " + inPath + ": " + e);
            error[0] = ERROR_IO;
            return null;
        }
    }

    /** Reads a RIFF/WAVE 16-bit PCM file into per-channel samples; null when it is not one. */
    private static float[][] read(File file, int[] rateOut) throws IOException {
        byte[] b = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(b);
        }
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        if (b.length < 12 || !"RIFF".equals(tag(b, 0)) || !"WAVE".equals(tag(b, 8))) {
            SmartLog.e(TAG, file + " is not a RIFF/WAVE file");
            return null;
        }
        int format = -1, channels = 0, rate = 0, bits = 0, dataPos = -1, dataLen = 0;
        for (int pos = 12; pos + 8 <= b.length; ) {
            String id = tag(b, pos);
            int len = bb.getInt(pos + 4), body = pos + 8;
            if ("fmt ".equals(id) && len >= 16 && body + 16 <= b.length) {
                format = bb.getShort(body) & 0xffff;
                channels = bb.getShort(body + 2);
                rate = bb.getInt(body + 4);
                bits = bb.getShort(body + 14);
                if (format == 0xFFFE && len >= 26 && body + 26 <= b.length) format = bb.getShort(body + 24) & 0xffff;
            } else if ("data".equals(id)) {
                dataPos = body;
                // Recorders that were not closed cleanly leave the size 0 or too large: take the rest.
                dataLen = len <= 0 || body + len > b.length ? b.length - body : len;
                break;
            }
            if (len < 0) break;
            pos = body + len + (len & 1);
        }
        if (format != 1 || bits != 16 || channels < 1 || rate <= 0 || dataPos < 0) {
            SmartLog.e(TAG, file + ": only 16-bit PCM WAV is supported (format " + format + ", " + bits + " bits)");
            return null;
        }
        int frames = dataLen / (2 * channels);
        float[][] out = new float[channels][frames];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) out[c][i] = bb.getShort(dataPos + 2 * (i * channels + c)) / 32768f;
        }
        rateOut[0] = rate;
        return out;
    }

    private static String tag(byte[] b, int pos) {
        return new String(b, pos, 4, StandardCharsets.US_ASCII);
    }

    private static void write(File file, float[][] channels, int rate) throws IOException {
        int ch = channels.length, frames = Integer.MAX_VALUE;
        for (float[] c : channels) frames = Math.min(frames, c.length);
        int dataLen = frames * ch * 2;
        ByteBuffer bb = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        bb.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) ch)
                .putInt(rate).putInt(rate * ch * 2).putShort((short) (ch * 2)).putShort((short) 16);
        bb.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        for (int i = 0; i < frames; i++) {
            for (float[] c : channels) bb.putShort((short) Math.round(Math.max(-1f, Math.min(1f, c[i])) * 32767f));
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(bb.array());
        }
    }

    /** Pitch times {@code pitch} and duration divided by {@code tempo}: resample, then time-stretch back. */
    static float[] shift(float[] x, int rate, float pitch, float tempo) {
        return stretch(resample(x, pitch), Math.round(x.length / tempo), rate);
    }

    /** Linear-interpolation resampler: reads the input {@code ratio} times as fast. */
    static float[] resample(float[] x, double ratio) {
        int n = x.length, m = (int) (n / ratio);
        float[] y = new float[m];
        for (int i = 0; i < m && n > 0; i++) {
            double pos = i * ratio;
            int i0 = Math.min((int) pos, n - 1), i1 = Math.min(i0 + 1, n - 1);
            float f = (float) (pos - i0);
            y[i] = x[i0] * (1 - f) + x[i1] * f;
        }
        return y;
    }

    /** Overlap-add time stretch with 40 ms Hann frames to {@code outLen} samples, keeping the pitch. */
    static float[] stretch(float[] x, int outLen, int rate) {
        float[] y = new float[outLen];
        if (x.length == 0 || outLen == 0) return y;
        int size = Math.max(64, rate / 25 & ~1), hop = size / 2;
        double inHop = hop * (double) x.length / outLen;
        float[] norm = new float[outLen];
        for (int k = 0; (long) k * hop < outLen; k++) {
            int inStart = (int) Math.round(k * inHop), outStart = k * hop;
            for (int j = 0; j < size && outStart + j < outLen; j++) {
                float w = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * j / size));
                int xi = inStart + j;
                y[outStart + j] += w * (xi < x.length ? x[xi] : 0f);
                norm[outStart + j] += w;
            }
        }
        for (int i = 0; i < outLen; i++) if (norm[i] > 1e-3f) y[i] /= norm[i];
        return y;
    }

    /** One-pole low-pass at {@code cutoff} Hz, in place. */
    static float[] lowPass(float[] x, int rate, double cutoff) {
        float a = (float) (1 - Math.exp(-2 * Math.PI * cutoff / rate)), s = 0;
        for (int i = 0; i < x.length; i++) x[i] = s += a * (x[i] - s);
        return x;
    }

    /** One-pole high-pass at {@code cutoff} Hz, in place. */
    static float[] highPass(float[] x, int rate, double cutoff) {
        float a = (float) (1 - Math.exp(-2 * Math.PI * cutoff / rate)), s = 0;
        for (int i = 0; i < x.length; i++) {
            s += a * (x[i] - s);
            x[i] -= s;
        }
        return x;
    }

    /** Feedback echo (delay in seconds), mixed into the same length, in place. */
    static float[] echo(float[] x, int rate, double delay, float feedback, float mix) {
        int d = Math.max(1, (int) (delay * rate));
        float[] line = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            float back = i >= d ? line[i - d] : 0f;
            line[i] = x[i] + feedback * back;
            x[i] = x[i] + mix * back;
        }
        return x;
    }
}
