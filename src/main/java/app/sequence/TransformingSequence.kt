/*
 * Maps each source element through the transformer as it is pulled, reading no further ahead.
 * flatMap gives the original source and transformer, not this sequence, to FlatteningSequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sequence

class TransformingSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatteningSequence(source, transformer, iterator)
    }

    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            private val iterator = source.iterator()

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }

            /**
             * The transformer runs again on every call, so each iteration recomputes the results.
             */
            override fun next(): R {
                return transformer(iterator.next())
            }
        }
    }
}
