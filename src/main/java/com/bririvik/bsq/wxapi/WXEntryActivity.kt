/*
 * WeChat callback entry: the created activity passes itself to WechatUtil.handleActivityIntent and
 * does nothing else.
 */
package com.bririvik.bsq.wxapi

import android.app.Activity
import android.os.Bundle
import app.wechat.login.WechatUtil

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.handleActivityIntent(this)
    }
}
