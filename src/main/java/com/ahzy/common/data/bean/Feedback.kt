/*
 * Carries one feedback text with its app, channel, device and version; contact may be null.
 */
package com.ahzy.common.data.bean

data class Feedback(
    val appId: String,
    val channel: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val contact: String?
)
