package com.ahzy.common.data.bean

/**
 * Remote switches. Each [AdOption] is one key (e.g. bg_splash_ad, upload_log,
 * ad_count_upload_threshold): [AdOption.status] turns it on, [AdOption.value] carries its number
 * or text.
 */
data class AdOptionInfo(
    val promotionSwitch: Boolean = false,
    val adOptionList: List<AdOption> = emptyList()
)

data class AdOption(
    val code: String,
    val status: Boolean = false,
    val value: String? = null
)
