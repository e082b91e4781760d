package converter

import java.lang.reflect.Type

/**
 * Runs a typed request and hands its response, then its result, to the two callbacks.
 */
interface Converter {
    suspend fun convert(
        name: String?,
        type: Type?,
        request: suspend () -> Any?,
        onResponse: suspend (Any?) -> Unit,
        onSuccess: suspend (Any?) -> Unit
    )
}
