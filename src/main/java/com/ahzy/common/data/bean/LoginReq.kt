/*
 * A login request holding the third-party token and ids plus device and version details; only plat
 * and version_code are non-null.
 */
package com.ahzy.common.data.bean

data class LoginReq(
    val access_token: String?,
    val channel: String?,
    val device_id: String?,
    val openid: String?,
    val packet_sha: String?,
    val plat: String,
    val unionid: String?,
    val version_code: Int,
    val nickname: String?,
    val avatar_uri: String?,
    val app_id: String? = null
)
