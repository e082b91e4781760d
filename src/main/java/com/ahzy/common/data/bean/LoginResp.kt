/*
 * The login reply holds the user and a token that may be null.
 */
package com.ahzy.common.data.bean

data class LoginResp(
    val user: User,
    val token: String?
)
