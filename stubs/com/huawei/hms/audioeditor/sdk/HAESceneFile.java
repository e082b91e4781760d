/* Stand-in for the Huawei Audio Editor Kit class com.huawei.hms.audioeditor.sdk.HAESceneFile (scene
 * effect on a file). A small working replacement on 16-bit PCM WAV files, writing
 * <outDir>/<outName>.wav and reporting through ChangeSoundCallback on a worker thread. Scene types:
 * 0 none (copy), 1 underwater (low-pass + echo), 2 broadcast (band-pass + drive), 3 earpiece
 * (telephone band), 4 gramophone (narrow band + crackle); any other type adds a hall echo. */
package com.huawei.hms.audioeditor.sdk;

import java.util.Random;

public class HAESceneFile {
    private volatile int type;

    public void setTypeOfFile(int type) { this.type = type; }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        int scene = type;
        WavEffect.run(inAudioPath, outAudioDir, outAudioName, callback, (x, rate) -> apply(scene, x, rate));
    }

    private static float[] apply(int scene, float[] x, int rate) {
        switch (scene) {
            case 0:
                return x;
            case 1:
                return WavEffect.echo(WavEffect.lowPass(WavEffect.lowPass(x, rate, 450), rate, 450), rate, 0.09, 0.4f, 0.5f);
            case 2:
                WavEffect.lowPass(WavEffect.highPass(x, rate, 250), rate, 5000);
                for (int i = 0; i < x.length; i++) x[i] = (float) Math.tanh(2.5 * x[i]) * 0.8f;
                return x;
            case 3:
                WavEffect.lowPass(WavEffect.highPass(WavEffect.highPass(x, rate, 300), rate, 300), rate, 3400);
                for (int i = 0; i < x.length; i++) x[i] *= 0.8f;
                return x;
            case 4:
                WavEffect.lowPass(WavEffect.highPass(x, rate, 500), rate, 3500);
                Random random = new Random(4);
                for (int i = 0; i < x.length; i++) {
                    x[i] = x[i] * 0.85f + (random.nextInt(rate / 6 + 1) == 0 ? (random.nextFloat() - 0.5f) * 0.4f : 0f)
                            + (random.nextFloat() - 0.5f) * 0.01f;
                }
                return x;
            default:
                return WavEffect.echo(x, rate, 0.18, 0.45f, 0.45f);
        }
    }
}
