/* Stand-in for the Huawei Audio Editor Kit class
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine, the cloud AI dubbing
 * (text-to-speech) engine. No cloud is reached: it lists a few built-in speakers, and speak()
 * "synthesizes" on a background thread a voiced tone per character (silence for spaces and
 * punctuation) in the speaker's pitch, at the configured speed and volume, streamed as 16 kHz
 * 16-bit mono PCM chunks through onRangeStart/onAudioAvailable, then onEvent 6 (synthesis end)
 * and 7 (complete). Unless the speak mode asks for external playback (bit 2), it also plays the
 * audio. stop() ends running tasks without further callbacks. */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class HAEAiDubbingEngine {
    private static final String TAG = "HAEAiDubbingEngine";
    private static final int SAMPLE_RATE = 16000;
    private static final int MODE_EXTERNAL_PLAYBACK = 2;
    private static final int EVENT_SYNTHESIS_END = 6;
    private static final int EVENT_SYNTHESIS_COMPLETE = 7;
    private static final int ERROR_SYNTHESIS = 11398;
    private static final List<HAEAiDubbingSpeaker> SPEAKERS = Arrays.asList(
            new HAEAiDubbingSpeaker("zh-Hans", "简体中文", "1", "知性女声", 220f),
            new HAEAiDubbingSpeaker("zh-Hans", "简体中文", "2", "沉稳男声", 115f),
            new HAEAiDubbingSpeaker("zh-Hans", "简体中文", "3", "活泼童声", 300f),
            new HAEAiDubbingSpeaker("en-US", "English", "4", "英文女声", 210f),
            new HAEAiDubbingSpeaker("en-US", "English", "5", "英文男声", 120f));

    private final AtomicInteger generation = new AtomicInteger();
    private volatile HAEAiDubbingConfig config;
    private volatile HAEAiDubbingCallback callback;

    /**
     * Unlike the real kit, whose cloud dubbing engine needs the app's API key set and a network
     * connection before it returns speakers or audio, this stub works with no key and no network.
     */
    public HAEAiDubbingEngine(HAEAiDubbingConfig config) {
        this.config = config != null ? config : new HAEAiDubbingConfig();
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        if (config != null) this.config = config;
    }

    public void setAiDubbingCallback(HAEAiDubbingCallback callback) { this.callback = callback; }

    public List<String> getLanguages() {
        List<String> out = new ArrayList<>();
        for (HAEAiDubbingSpeaker s : SPEAKERS) if (!out.contains(s.getLanguage())) out.add(s.getLanguage());
        return out;
    }

    public List<String> getLanguagesDesc() {
        List<String> out = new ArrayList<>();
        for (HAEAiDubbingSpeaker s : SPEAKERS) if (!out.contains(s.getLanguageDesc())) out.add(s.getLanguageDesc());
        return out;
    }

    public List<HAEAiDubbingSpeaker> getSpeaker(String language) {
        List<HAEAiDubbingSpeaker> out = new ArrayList<>();
        for (HAEAiDubbingSpeaker s : SPEAKERS) if (s.getLanguage().equals(language)) out.add(s);
        return out;
    }

    /** Starts a task and returns its id at once; results arrive on the task's own thread. */
    public String speak(String text, int mode) {
        String taskId = UUID.randomUUID().toString().replace("-", "");
        HAEAiDubbingConfig cfg = config;
        HAEAiDubbingCallback cb = callback;
        int gen = generation.get();
        Thread thread = new Thread(() -> synthesize(taskId, text, mode, cfg, cb, gen), "HAE-dubbing");
        thread.setDaemon(true);
        thread.start();
        return taskId;
    }

    public void stop() { generation.incrementAndGet(); }

    private void synthesize(String taskId, String text, int mode, HAEAiDubbingConfig cfg, HAEAiDubbingCallback cb, int gen) {
        if (cb == null) return;
        if (text == null || text.trim().isEmpty()) {
            cb.onError(taskId, new HAEAiDubbingError(ERROR_SYNTHESIS, "text is empty"));
            return;
        }
        float pitch = speakerFor(cfg).pitchHz;
        double speed = cfg.speed > 0 ? cfg.speed / 100.0 : 1.0;
        double amp = Math.min(0.9, 0.3 * Math.max(0, cfg.volume) / 100.0);
        AudioTrack track = (mode & MODE_EXTERNAL_PLAYBACK) == 0 ? openTrack() : null;
        try {
            for (int i = 0; i < text.length(); i++) {
                if (generation.get() != gen) return;
                byte[] pcm = syllable(text.charAt(i), pitch, speed, amp);
                cb.onRangeStart(taskId, i, i + 1);
                cb.onAudioAvailable(taskId, new HAEAiDubbingAudioInfo(pcm), i, new Pair<>(i, i + 1), null);
                if (track != null) track.write(pcm, 0, pcm.length);
            }
            if (generation.get() != gen) return;
            cb.onEvent(taskId, EVENT_SYNTHESIS_END, null);
            cb.onEvent(taskId, EVENT_SYNTHESIS_COMPLETE, null);
        } finally {
            if (track != null) {
                track.stop();
                track.release();
            }
        }
    }

    private static HAEAiDubbingSpeaker speakerFor(HAEAiDubbingConfig cfg) {
        for (HAEAiDubbingSpeaker s : SPEAKERS) if (s.getName().equals(String.valueOf(cfg.type))) return s;
        for (HAEAiDubbingSpeaker s : SPEAKERS) if (s.getLanguage().equals(cfg.language)) return s;
        return SPEAKERS.get(0);
    }

    /** One character: a short harmonic tone with a gliding pitch (its timbre follows the character), or silence. */
    private static byte[] syllable(char c, float f0, double speed, double amp) {
        boolean voiced = Character.isLetterOrDigit(c);
        int n = (int) (SAMPLE_RATE * (voiced ? 0.22 : 0.12) / speed);
        byte[] out = new byte[n * 2];
        if (!voiced) return out;
        double[] weight = new double[6];
        double sum = 0;
        for (int k = 1; k <= 5; k++) sum += weight[k] = (1 + ((c >> k) & 3)) / (double) k;
        double glide = (c % 7 - 3) * 0.04, phase = 0;
        for (int i = 0; i < n; i++) {
            phase += 2 * Math.PI * f0 * (1 + glide * ((double) i / n - 0.5)) / SAMPLE_RATE;
            double s = 0;
            for (int k = 1; k <= 5; k++) s += weight[k] * Math.sin(k * phase);
            double env = Math.min(1, Math.min(i / (0.015 * SAMPLE_RATE), (n - i) / (0.04 * SAMPLE_RATE)));
            short v = (short) (s / sum * env * amp * 32767);
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        return out;
    }

    @SuppressWarnings("deprecation")
    private static AudioTrack openTrack() {
        AudioTrack track = null;
        try {
            int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, SAMPLE_RATE), AudioTrack.MODE_STREAM);
            track.play();
            return track;
        } catch (RuntimeException e) {
            if (track != null) track.release();
            SmartLog.e(TAG, "no audio output for playback: " + e);
            return null;
        }
    }
}
