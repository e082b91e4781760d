/*
 * Lists the two pay channels, WEPAY and ALIPAY, as enum constants.
 */
package com.ahzy.common.data.bean

enum class PayChannel {
    WEPAY, ALIPAY
}
