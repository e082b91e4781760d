/* Stand-in for the Huawei Audio Editor Kit class com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFile
 * (voice changer on a file). A small working replacement: it reads a 16-bit PCM WAV file, shifts
 * its pitch for the chosen ChangeVoiceOption.VoiceType (resample + overlap-add time stretch, so the
 * length stays), adds a ring modulation for ROBOTS, and writes <outDir>/<outName>.wav, reporting
 * through ChangeSoundCallback on a worker thread. A non-WAV input fails with an error code. */
package com.huawei.hms.audioeditor.sdk;

public class HAEChangeVoiceFile {
    private volatile ChangeVoiceOption option = new ChangeVoiceOption();

    public void changeVoiceOption(ChangeVoiceOption option) {
        if (option != null) this.option = option;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        ChangeVoiceOption.VoiceType type = option.getVoiceType();
        float pitch = pitchOf(type, option.getSpeakerSex());
        boolean robot = type == ChangeVoiceOption.VoiceType.ROBOTS;
        WavEffect.run(inAudioPath, outAudioDir, outAudioName, callback, (x, rate) -> {
            float[] y = WavEffect.shift(x, rate, pitch, 1f);
            if (robot) {
                for (int i = 0; i < y.length; i++) y[i] *= (float) Math.sin(2 * Math.PI * 60 * i / rate);
            }
            return y;
        });
    }

    /** Pitch factor for the wanted voice; the recorded speaker's sex sets how far male/female voices move. */
    private static float pitchOf(ChangeVoiceOption.VoiceType type, ChangeVoiceOption.SpeakerSex sex) {
        boolean male = sex != ChangeVoiceOption.SpeakerSex.FEMALE;
        if (type == null) return 1f;
        switch (type) {
            case SEASONED: return 0.8f;
            case CUTE: return 1.5f;
            case FEMALE: return male ? 1.4f : 1.05f;
            case MALE: return male ? 0.95f : 0.7f;
            case MONSTER: return 0.6f;
            case CARTOON: return 1.8f;
            default: return 1f;
        }
    }
}
