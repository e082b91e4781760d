package app.update2

/**
 * A request for network.HttpService: GET with query params, built by Builder.of(url).param(k, v).
 */
class HttpRequest private constructor(private val url: String) {

    enum class HttpMethod { Get }

    private val params = LinkedHashMap<String, Any>()

    private val headers = LinkedHashMap<String, String>()

    fun param(key: String, value: Any): HttpRequest = apply { params[key] = value }

    fun method(): HttpMethod = HttpMethod.Get

    /** Only for posts: whether the params go as a JSON body rather than form fields. */
    fun isJson(): Boolean = false

    fun url(): String = url

    fun params(): Map<String, Any> = params

    fun headers(): Map<String, String> = headers

    object Builder {
        fun of(url: String): HttpRequest = HttpRequest(url)
    }
}
