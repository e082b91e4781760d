package app.identifier

/**
 * Common read-only view of a wrapped string; TextValue implements it.
 */
interface ValueHolder {
    val value: String
}
