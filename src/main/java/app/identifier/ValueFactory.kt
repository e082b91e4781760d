/*
 * Wraps a name in TextValue; Java callers see ValueFactory.create.
 */
@file:JvmName("ValueFactory")

package app.identifier

fun create(name: String): TextValue = TextValue(name)
