/* Stand-in for the Huawei Audio Editor Kit class com.huawei.hms.audioeditor.sdk.HAETempoPitch (tempo
 * and pitch of a file). A small working replacement on 16-bit PCM WAV files: pitch by a
 * linear-interpolation resampler, tempo by an overlap-add time stretch; it writes
 * <outDir>/<outName>.wav and reports through ChangeSoundCallback on a worker thread. Values are
 * clamped to 0.25..4 (1 = unchanged), so a 0 from a seek bar still gives a result. */
package com.huawei.hms.audioeditor.sdk;

public class HAETempoPitch {
    private volatile float tempo = 1f;
    private volatile float pitch = 1f;

    public void changeTempoAndPitchOfFile(float tempo, float pitch) {
        this.tempo = clamp(tempo);
        this.pitch = clamp(pitch);
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        float t = tempo, p = pitch;
        WavEffect.run(inAudioPath, outAudioDir, outAudioName, callback, (x, rate) -> WavEffect.shift(x, rate, p, t));
    }

    private static float clamp(float v) {
        return v >= 0.25f ? Math.min(v, 4f) : 0.25f;
    }
}
