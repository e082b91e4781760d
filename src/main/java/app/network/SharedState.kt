/*
 * Holds process-wide mutable collections, which have no synchronisation of their own.
 */
package app.network

object SharedState {
    val fallbackResponseCodes: MutableList<Int> = mutableListOf()
    val extras: MutableMap<String, Any> = mutableMapOf()
}
