/* Stand-in for the Huawei Audio Editor Kit class com.huawei.hms.audioeditor.sdk.ChangeVoiceOption:
 * the voice-change settings (sex of the recorded speaker, wanted voice). VoiceType lists the kit's
 * documented voices, which the app's effect lists pick from; HAEChangeVoiceFile turns each into a
 * pitch shift (ROBOTS adds a ring modulation). */
package com.huawei.hms.audioeditor.sdk;

public class ChangeVoiceOption {
    public enum SpeakerSex { MALE, FEMALE }

    public enum VoiceType { SEASONED, CUTE, FEMALE, MALE, MONSTER, ROBOTS, CARTOON }

    private SpeakerSex speakerSex = SpeakerSex.MALE;
    private VoiceType voiceType = VoiceType.SEASONED;

    public SpeakerSex getSpeakerSex() { return speakerSex; }

    public void setSpeakerSex(SpeakerSex speakerSex) { this.speakerSex = speakerSex; }

    public VoiceType getVoiceType() { return voiceType; }

    public void setVoiceType(VoiceType voiceType) { this.voiceType = voiceType; }
}
