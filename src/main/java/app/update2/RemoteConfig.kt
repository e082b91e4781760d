package app.update2

import com.ahzy.common.data.bean.AdOption
import com.ahzy.common.data.bean.AdOptionInfo

/**
 * The switches and numbers the server sends as ad options after consent; until then every switch
 * is off.
 */
object RemoteConfig {
    private var info = AdOptionInfo()

    fun saveAdOptionInfo(result: AdOptionInfo?) {
        info = result ?: AdOptionInfo()
    }

    private fun option(key: String): AdOption? = info.adOptionList.firstOrNull { it.code == key }

    fun isEnabled(key: String): Boolean = option(key)?.status == true

    fun getString(key: String): String? = option(key)?.value

    fun getInt(key: String): Int? = option(key)?.value?.trim()?.toIntOrNull()

    fun isPromotionEnabled(): Boolean = info.promotionSwitch
}
