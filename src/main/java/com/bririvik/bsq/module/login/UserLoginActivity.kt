/*
 * Login screen built on AhzyLoginActivity. launch starts it through ActivityStarter with request
 * code 1102, passing the chosen login channels as their enum names under "login_channel_list".
 * initView gives the page and view model to the data-binding layout, and tvUser is the view
 * returned as the user text view.
 */
package com.bririvik.bsq.module.login

import android.os.Bundle
import android.widget.TextView
import com.ahzy.common.data.bean.LoginChannel
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.bsq.databinding.ActivityUserLoginBinding
import starter.ActivityStarter

/**
 * 登录界面
 */
class UserLoginActivity : AhzyLoginActivity<ActivityUserLoginBinding>() {

    companion object {
        /**
         * Defaults to WECHAT and QQ; an empty list throws before anything is started.
         */
        fun launch(any: Any, loginTypeList: List<LoginChannel> = listOf(LoginChannel.WECHAT, LoginChannel.QQ)) {
            if (loginTypeList.isEmpty()) {
                throw Exception("loginTypeList must not empty")
            }
            ActivityStarter.with(any).requestCode(1102)
                .extras("login_channel_list", loginTypeList.map { it.name })
                .start(UserLoginActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
    }

    override fun getUserTextView(): TextView {
        return binding.tvUser
    }
}
