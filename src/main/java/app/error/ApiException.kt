/*
 * Exception carrying an ErrorKind, an optional server response and a cause.
 */
package app.error

import com.ahzy.base.net.CommonResponse

class ApiException(
    val kind: ErrorKind,
    val response: CommonResponse? = null,
    cause: RuntimeException? = null
) : RuntimeException(cause)
