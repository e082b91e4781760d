package http

import java.util.Collections

/**
 * Headers added to every request of the app's own servers (RetrofitClient's interceptor), e.g.
 * Authorization. A null value means the header is not sent. getHeaders() and getHeader() are the
 * same map as [instance].
 */
object HttpHeaders {
    val instance: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    fun getHeaders(): MutableMap<String, String?> = instance

    fun getHeader(): MutableMap<String, String?> = instance

    /** A copy of the headers that have a value. */
    fun snapshot(): Map<String, String> = synchronized(instance) {
        instance.filterValues { it != null }.mapValues { it.value!! }
    }
}
