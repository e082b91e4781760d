package com.ahzy.common.module.wechatlogin

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.helper.showShortToast
import app.login.LoginViewModel
import app.login.UserAgreementDialog
import app.update2.ChannelUtils
import app.web.WebPage
import com.ahzy.common.data.bean.LoginChannel
import common.CommonLib
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The framework's login screen. It is started with the sign-in channels to offer
 * ("login_channel_list"); the view model keeps those whose plugin is registered. The agreement line
 * ([getUserTextView]) carries a tick and the two agreement links. Each channel's button
 * ([onChannelClick]) signs in with that channel once the agreement is ticked, and asks for the
 * agreement first otherwise. A successful sign-in closes the screen with RESULT_OK.
 */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : BaseActivity<VB>() {

    val viewModel: LoginViewModel by viewModel { parametersOf(intent.extras ?: Bundle()) }

    /** Whether the agreement line is ticked */
    var isAgreed = false
        private set

    /** The channel the login button signs in with: the first one offered until [onChannelClick] */
    var selectedChannel: LoginChannel? = null
        private set

    /** The agreement line */
    abstract fun getUserTextView(): TextView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.lifecycleOwner = this
        selectedChannel = viewModel.loginChannels.firstOrNull()
        getUserTextView().movementMethod = LinkMovementMethod.getInstance()
        showAgreement()
        viewModel.loginActionListener = { onDone -> onLoginAction(onDone) }
        viewModel.loginResultListener = { success, _, code, msg -> onLoginResult(success, code, msg) }
        viewModel.loginClicked.observe(this) { clicked -> if (clicked) login() }
    }

    /** Picks the sign-in channel and presses the login button ([LoginViewModel.onLoginClick]) with it. */
    fun onChannelClick(channel: LoginChannel, view: View) {
        selectedChannel = channel
        viewModel.onLoginClick(view)
    }

    fun setAgreed(agreed: Boolean) {
        isAgreed = agreed
        showAgreement()
    }

    private fun login() {
        val channel = selectedChannel
        if (channel == null) {
            showShortToast("暂无可用的登录方式")
        } else if (!isAgreed) {
            viewModel.requestAgreement()
        } else {
            viewModel.onChannelSelected(channel)
        }
    }

    /**
     * What the view model leaves to the screen: the agreement when it is not ticked, otherwise the
     * sign-in of a channel the view model does not start itself (QQ, which needs this activity).
     */
    private fun onLoginAction(onDone: () -> Unit) {
        if (!isAgreed) {
            UserAgreementDialog().show(this, onRefuseAction = onDone, onAgreeAction = {
                onDone()
                setAgreed(true)
                login()
            })
        } else {
            CommonLib.loginWithQq(this) { success, _, code, msg ->
                onDone()
                onLoginResult(success, code, msg)
            }
        }
    }

    private fun onLoginResult(success: Boolean, code: Int?, msg: String?) {
        if (success) {
            setResult(RESULT_OK)
            finish()
        } else {
            showShortToast("登录失败（$code）" + (msg ?: ""))
        }
    }

    private fun showAgreement() {
        val text = SpannableStringBuilder()
        append(text, (if (isAgreed) "☑" else "☐") + " 我已阅读并同意") { setAgreed(!isAgreed) }
        append(text, "《用户协议》") { WebPage.start(this, ChannelUtils.getUserAgreementUrl(this), "用户协议") }
        text.append("和")
        append(text, "《隐私政策》") { WebPage.start(this, ChannelUtils.getPrivacyPolicyUrl(this), "隐私政策") }
        getUserTextView().text = text
    }

    private fun append(text: SpannableStringBuilder, part: String, onClick: () -> Unit) {
        val start = text.length
        text.append(part)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The QQ sign-in answers through the activity's result
        CommonLib.onActivityResult(requestCode, resultCode, data)
    }
}
