/*
 * Holds the state of a login screen and sends a chosen login channel either into a WeChat login or
 * into an agreement request that the view handles. The view fills the three callback fields. Until
 * onLoginClick sets loginClicked, a selection only reports whether WeChat was picked; after that,
 * it starts the matching flow and shows loading until that flow's callback returns.
 */
package app.login

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.ahzy.common.R
import com.ahzy.common.data.bean.LoginChannel
import com.ahzy.common.data.bean.User
import core.CommonLib
import app.base.BaseViewModel

open class LoginViewModel(
    app: Application,
    bundle: Bundle,
) : BaseViewModel(app) {

    var onLoginStateChanged: ((isWeChat: Boolean) -> Unit)? = null
    var loginActionListener: ((onSuccess: () -> Unit) -> Unit)? = null

    var loginResultListener: ((Boolean, User?, Int?, String?) -> Unit)? = null

    /**
     * Reads the bundle's login_channel_list. The list must be present (!! throws otherwise) and
     * must hold only LoginChannel names, since valueOf throws on anything else. Channels whose
     * plugin is not registered are dropped.
     */
    open val loginChannels: List<LoginChannel> =
        bundle.getStringArrayList("login_channel_list")!!
            .map { LoginChannel.valueOf(it) }
            .filter { CommonLib.instance.isLoginPluginRegistered(it) }

    val loginClicked = MutableLiveData(false)

    val message = MutableLiveData("")

    @DrawableRes
    val iconRes = MutableLiveData<Int>()

    /**
     * pauseBgSplashAd runs on both paths. true goes to startLogin and false goes to
     * requestAgreement.
     */
    open fun loginWithChannel(isWeChat: Boolean) {
        CommonLib.instance.pauseBgSplashAd()
        if (isWeChat) {
            startLogin()
        } else {
            requestAgreement()
        }
    }

    /**
     * Before onLoginClick sets loginClicked, a selection is only reported. After it, WECHAT starts
     * login and any other channel requests the agreement.
     */
    fun onChannelSelected(loginChannel: LoginChannel) {
        val clicked = loginClicked.value == true
        if (clicked) {
            loginWithChannel(loginChannel == LoginChannel.WECHAT)
        } else {
            onLoginStateChanged?.invoke(loginChannel == LoginChannel.WECHAT)
        }
    }

    fun requestAgreement() {
        setStateLoading()
        // The listener gets a callback that restores the normal state. Without a listener, nothing
        // here clears the loading state.
        loginActionListener?.invoke { setStateNormal() }
    }

    fun startLogin() {
        setStateLoading()
        // The normal state is restored before the result is passed on, whatever the outcome.
        CommonLib.instance.loginWithWeChat { success, user, code, msg ->
            setStateNormal()
            loginResultListener?.invoke(success, user, code, msg)
        }
    }

    fun onLoginClick(view: View) {
        loginClicked.value = true
    }

    companion object {
        @JvmStatic
        @BindingAdapter("tintPrimaryColor")
        fun bindPrimaryTint(imageView: ImageView, enabled: Boolean) = applyTint(imageView, enabled)

        /**
         * When enabled, the icon is tinted with the theme's colorPrimary, or green if the
         * attribute is undefined, and any failure is only printed. When disabled, the tint is
         * cleared.
         */
        private fun applyTint(iv: ImageView, enabled: Boolean) {
            if (enabled) {
                runCatching {
                    val ta = iv.context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                    iv.imageTintList = ColorStateList.valueOf(ta.getColor(0, Color.GREEN))
                    ta.recycle()
                }.onFailure { e -> e.printStackTrace() }
            } else {
                iv.imageTintList = null
            }
        }
    }
}
