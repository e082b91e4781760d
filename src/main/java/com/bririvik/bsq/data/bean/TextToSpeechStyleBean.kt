/*
 * Pairs an AI dubbing speaker with whether it is currently selected.
 */
package com.bririvik.bsq.data.bean

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker

data class TextToSpeechStyleBean(
    var speaker: HAEAiDubbingSpeaker? = null,
    var isSelect: Boolean? = false
)
