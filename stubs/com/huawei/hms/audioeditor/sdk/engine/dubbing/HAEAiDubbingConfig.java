/* Stand-in for the Huawei Audio Editor Kit class
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig: settings of the dubbing engine
 * (volume and speed in percent, 100 = normal; speaker type; language code). */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingConfig {
    int volume = 100;
    int speed = 100;
    int type = -1;
    String language = "";

    public HAEAiDubbingConfig setVolume(int volume) { this.volume = volume; return this; }

    public HAEAiDubbingConfig setSpeed(int speed) { this.speed = speed; return this; }

    public HAEAiDubbingConfig setType(int type) { this.type = type; return this; }

    public HAEAiDubbingConfig setLanguage(String language) { this.language = language; return this; }
}
