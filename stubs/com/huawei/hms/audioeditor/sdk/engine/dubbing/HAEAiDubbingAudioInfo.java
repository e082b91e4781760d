/* Stand-in for the Huawei Audio Editor Kit class
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo: one chunk of synthesized
 * audio (16-bit little-endian mono PCM, 16 kHz, from the stand-in engine). */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingAudioInfo {
    private final byte[] audioData;

    HAEAiDubbingAudioInfo(byte[] audioData) { this.audioData = audioData; }

    public byte[] getAudioData() { return audioData; }
}
