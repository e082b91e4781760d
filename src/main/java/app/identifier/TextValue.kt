/*
 * Data-class qualifier whose toString renders the value as q:'value'.
 */
package app.identifier

data class TextValue(override val value: String) : ValueHolder {
    override fun toString() = "q:'$value'"
}
