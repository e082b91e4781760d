/*
 * A pay order request for one good at a price; packetId may be null.
 */
package com.ahzy.common.data.bean

data class PayOrderReq(
    val channel: String,
    val deviceId: String,
    val goodId: Long,
    val packetId: Long?,
    val price: Double
)
