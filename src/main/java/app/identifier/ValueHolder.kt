/*
 * Koin Qualifier whose value is always a plain string.
 */
package app.identifier

interface ValueHolder : org.koin.core.qualifier.Qualifier {
    override val value: String
}
