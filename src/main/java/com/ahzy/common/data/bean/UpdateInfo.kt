/*
 * An update notice with version, text, url, force and recommend switches, version limits and a
 * remind count; lowerLimit and upperLimit may be null.
 */
package com.ahzy.common.data.bean

data class UpdateInfo(
    val versionCode: Int = 0,
    val content: String? = null,
    val url: String? = null,
    val installPackageSwitch: Boolean = false,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0,
    val tipsStatus: Boolean = false
)
