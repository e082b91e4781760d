package common

import com.ahzy.common.data.bean.PayChannel

/**
 * The framework's settings: the pay channel whose orders are checked with the server.
 */
data class LibConfig(val payType: PayChannel = PayChannel.WEPAY)
