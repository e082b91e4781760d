/*
 * The WeChat pay parameters that are handed to WechatUtil.pay; every field is nullable and
 * defaults to null.
 */
package com.ahzy.common.data.bean

data class WxPayBean(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null
)
