/*
 * Holds one value, prepayid, which cannot be null.
 */
package com.ahzy.common.data.bean

data class SignMap(
    val prepayid: String
)
