/*
 * The WeChat user's nickname and headimgurl, both nullable and null by default.
 */
package com.ahzy.common.data.bean

data class WxUserInfoBean(
    val nickname: String? = null,
    val headimgurl: String? = null
)
