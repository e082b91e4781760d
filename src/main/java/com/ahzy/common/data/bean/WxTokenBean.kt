/*
 * WeChat token data with the token, ids and expires_in, plus errcode and errmsg; every field is
 * nullable.
 */
package com.ahzy.common.data.bean

data class WxTokenBean(
    val access_token: String? = null,
    val openid: String? = null,
    val unionid: String? = null,
    val expires_in: Int? = null,
    val errcode: String? = null,
    val errmsg: String? = null
)
