package com.ahzy.base.net

/**
 * The body the servers send with an error status: a business code and its message.
 */
data class CommonResponse(
    val code: Int? = null,
    val msg: String? = null
)
