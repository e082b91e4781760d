package app.update2

/**
 * A request for network.HttpService: POST by default; [field] makes it a form post.
 */
class ApiRequest private constructor(private val url: String) {

    enum class Method { Get, Post }

    val method: Method = Method.Post

    /** Set by [field]: the params go as form fields, otherwise as a JSON body. */
    var isForm: Boolean = false
        private set

    private val params = LinkedHashMap<String, Any>()

    private val headers = LinkedHashMap<String, String>()

    fun param(key: String, value: Any): ApiRequest = apply { params[key] = value }

    fun field(key: String, value: Any): ApiRequest = apply {
        params[key] = value
        isForm = true
    }

    fun getUrl(): String = url

    fun getParams(): Map<String, Any> = params

    fun getHeaders(): Map<String, String> = headers

    companion object {
        fun create(url: String): ApiRequest = ApiRequest(url)
    }
}
