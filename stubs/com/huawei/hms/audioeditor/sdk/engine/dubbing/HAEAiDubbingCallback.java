/* Stand-in for the Huawei Audio Editor Kit interface
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback: results of the AI dubbing
 * (text-to-speech) engine. The stand-in engine calls it on its synthesis thread. */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

public interface HAEAiDubbingCallback {
    void onError(String taskId, HAEAiDubbingError error);

    void onWarn(String taskId, HAEAiDubbingWarn warn);

    void onRangeStart(String taskId, int start, int end);

    void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int offset, Pair<Integer, Integer> range,
                          Bundle bundle);

    void onEvent(String taskId, int eventId, Bundle bundle);

    void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> downloadedSpeakers,
                         List<String> storedSpeakers);
}
