/*
 * WeChat pay callback entry, handled the same way: the activity is passed to
 * WechatUtil.handleActivityIntent.
 */
package com.bririvik.bsq.wxapi

import android.app.Activity
import android.os.Bundle
import app.wechat.login.WechatUtil

class WXPayEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.handleActivityIntent(this)
    }
}
