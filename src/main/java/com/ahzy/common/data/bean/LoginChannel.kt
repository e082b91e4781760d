/*
 * Lists the two login channels, QQ and WECHAT, as enum constants.
 */
package com.ahzy.common.data.bean

enum class LoginChannel {
    QQ, WECHAT
}
