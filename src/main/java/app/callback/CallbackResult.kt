package app.callback

/**
 * What a [Listener] receives.
 */
class CallbackResult
