/*
 * Callback contract: implementers receive one CallbackResult through onResult.
 */
package app.callback

interface Listener {

    fun onResult(result: CallbackResult)
}
