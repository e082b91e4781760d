package com.ahzy.common.data.bean

/**
 * [body] is the Alipay order string; its URL-encoded biz_content carries out_trade_no.
 */
data class PayOrderResp(
    val body: String
)
