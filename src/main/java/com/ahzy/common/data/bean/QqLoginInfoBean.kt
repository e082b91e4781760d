/*
 * QQ login data with every field nullable: token, ids, nickname, figureurl_qq and appId.
 */
package com.ahzy.common.data.bean

data class QqLoginInfoBean(
    val access_token: String?,
    val openid: String?,
    val unionid: String?,
    val nickname: String?,
    val figureurl_qq: String?,
    val appId: String?
)
