package com.bririvik.bsq.module.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

/**
 * Blank see-through page that the float window opens in a new task when it starts recording, so the
 * app is in the foreground while the microphone records. It closes on the float window's
 * close-template broadcast, sent when the recording stops.
 */
class TemplateActivity : Activity() {

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter(ACTION_CLOSE_TEMPLATE_PAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(closeReceiver, filter)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    companion object {
        const val ACTION_CLOSE_TEMPLATE_PAGE = "com.shem.vcs.app.activity.action_close_template_page"
    }
}
