package app.update2

/**
 * The switches and numbers the server sends as ad options after consent; until then every switch
 * is off.
 */
object RemoteConfig {
    private var options: Map<String, String?> = emptyMap()

    fun saveAdOptionInfo(result: Map<String, String?>?) {
        options = result ?: emptyMap()
    }

    fun getString(key: String): String? = options[key]

    fun getInt(key: String): Int? = options[key]?.trim()?.toIntOrNull()

    /**
     * On when the value is "true" or a number other than 0.
     */
    fun isEnabled(key: String): Boolean {
        val value = options[key]?.trim() ?: return false
        return value.equals("true", true) || (value.toIntOrNull() ?: 0) != 0
    }

    fun isPromotionEnabled(): Boolean = isEnabled("promotion_switch")
}
