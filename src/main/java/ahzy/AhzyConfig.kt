/*
 * Bundles store mode, update-dialog resource overrides, status-bar appearance and a login proxy
 * into one immutable value, with every field defaulted.
 */
package ahzy

import com.ahzy.common.data.bean.StoreType

/**
 * As a data class, copy() can derive a variant with single fields changed.
 */
data class AhzyConfig(

    /** 工作模式 */
    val storeType: StoreType = StoreType.HCJ,
    /** 自定义：更新布局 */
    val updateDialogLayoutId: Int? = null,
    /** 自定义：更新顶部图标 */
    val updateDialogTopDrawableId: Int? = null,
    /** 自定义：更新按钮背景 */
    val updateBtnBgDrawableId: Int? = null,

    /** 修改状态栏颜色 */
    val stateBgColor: Int? = null,
    /** 状态栏是否深色 */
    val stateIsDark: Boolean = false,

    /** 登录页面代理 */
    val loginActivityProxy: LoginActivityProxy? = null
)
