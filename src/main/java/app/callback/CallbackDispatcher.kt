package app.callback

/**
 * The holder of a task's callbacks; a task keeps its own and its children's.
 */
class CallbackDispatcher private constructor() {
    companion object {
        fun create() = CallbackDispatcher()
    }
}
