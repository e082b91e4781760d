package com.bririvik.bsq.data.bean

/**
 * One speaker of the text-to-speech grid: the engine speaker's language, name (its numeric type)
 * and descriptions, plus whether it is picked, VIP-only, and the name of its icon.
 */
data class CustomSpeakerBean(
    var language: String? = null,
    var name: String = "",
    var speakerDesc: String = "",
    var languageDesc: String? = null
) {
    var selected: Boolean? = false
    var vip: Boolean? = false
    var iconName: String? = null
}
