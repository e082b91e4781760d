/* Stand-in for the Huawei Audio Editor Kit class
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker: one voice of the dubbing
 * engine. The name is the numeric speaker type that HAEAiDubbingConfig.setType takes. */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String language;
    private final String languageDesc;
    private final String name;
    private final String speakerDesc;
    final transient float pitchHz;

    HAEAiDubbingSpeaker(String language, String languageDesc, String name, String speakerDesc, float pitchHz) {
        this.language = language;
        this.languageDesc = languageDesc;
        this.name = name;
        this.speakerDesc = speakerDesc;
        this.pitchHz = pitchHz;
    }

    public String getLanguage() { return language; }

    public String getLanguageDesc() { return languageDesc; }

    public String getName() { return name; }

    public String getSpeakerDesc() { return speakerDesc; }
}
