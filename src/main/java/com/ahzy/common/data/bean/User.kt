package com.ahzy.common.data.bean

/**
 * The signed-in user. The server sends the token apart from the user (see [LoginResp]); the app
 * copies it in before saving.
 */
data class User(
    val id: Long? = null,
    var token: String? = null,
    val nickName: String? = null,
    val avatarUrl: String? = null,
    /** VIP flag */
    val mStatus: Boolean = false,
    val expireTime: String? = null,
    val packetId: Long? = null
) {
    /** [id], 0 when the server sent none. Not serialised: it has no backing field. */
    val iD: Long
        get() = id ?: 0L
}
