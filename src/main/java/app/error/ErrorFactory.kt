/*
 * Builds ApiException values: network and parse errors wrap the thrown exception as cause, while
 * server errors keep the response and have no cause.
 */
package app.error

import com.ahzy.base.net.CommonResponse

/**
 * 错误工厂方法
 */
object ErrorFactory {
    fun networkError(runtimeException: RuntimeException) =
        ApiException(kind = ErrorKind.NETWORK, cause = runtimeException)

    fun parseError(runtimeException: RuntimeException) =
        ApiException(kind = ErrorKind.DATA_PARSE, cause = runtimeException)

    fun serverError(commonResponse: CommonResponse) =
        ApiException(kind = ErrorKind.SERVER, response = commonResponse)
}
