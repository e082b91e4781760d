package network.events

import nd.j_2

data class ResponseExceptionEvent(val msg: String) {
    companion object {
        fun fromHttpException(httpException: j_2): ResponseExceptionEvent {
            // If k() is null, toString gives the text "null", so msg itself is never null.
            val message = httpException.k()?.f().toString()
            return ResponseExceptionEvent(message)
        }
    }
}
