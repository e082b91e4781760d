package network.events

import retrofit2.HttpException

data class ResponseExceptionEvent(val msg: String) {
    companion object {
        fun fromHttpException(httpException: HttpException): ResponseExceptionEvent {
            // If response() is null, toString gives the text "null", so msg itself is never null.
            val message = httpException.response()?.message().toString()
            return ResponseExceptionEvent(message)
        }
    }
}
