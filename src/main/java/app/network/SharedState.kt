package app.network

object SharedState {
    val intList: MutableList<Int> = mutableListOf()
    val extras: MutableMap<String, Any> = mutableMapOf()
}
