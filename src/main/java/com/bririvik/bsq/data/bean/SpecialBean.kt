package com.bririvik.bsq.data.bean

import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption

/**
 * 特殊之处
 */
data class SpecialBean(
    var name: String? = null,
    var icon: String? = null,
    var selected: Boolean? = false,
    var voiceType:ChangeVoiceOption.VoiceType?=null,
    var typeOfFile: Int? = 0,
    var vip: Boolean? = false
)
