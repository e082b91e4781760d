/*
 * Lazily yields only the source elements that pass the predicate, pulling from the source one
 * match at a time. With source 1,2,3,4 and an even test, hasNext caches 2 and next returns it; the
 * following call skips 3 and caches 4.
 */
package app.sequence

class FilteringSequence<T>(
    private val source: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val iterator: Iterator<T> = source.iterator()

            private var nextValue: T? = null
            private var state = -1 // -1 for unknown, 0 for no next, 1 for has next

            /**
             * Consumes and drops each rejected element, so the source is only ever read forward
             * and never re-scanned.
             */
            private fun fetchNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // the element that satisfies the predicate condition
                    if (predicate(item)) {
                        state = 1
                        nextValue = item
                        return
                    }
                }
                // have no next element
                state = 0
            }

            /**
             * Repeated calls reuse the cached state and don't advance the source until next clears
             * it.
             */
            override fun hasNext(): Boolean {
                if (state == -1)
                    fetchNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1)
                    fetchNext()
                // Reaching here means the source ran out with no further match.
                if (state == 0)
                    throw NoSuchElementException()
                // The cast stays because T may be nullable, so a null in nextValue can be a real
                // accepted element.
                @Suppress("UNCHECKED_CAST")
                val result = nextValue as T
                // clear cache
                nextValue = null
                // reset need fetchNext call
                state = -1
                return result
            }
        }
    }
}
