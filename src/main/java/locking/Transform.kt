package locking

/**
 * Function that maps a [P] input to an [R] output.
 */
interface Transform<P, R> : (P) -> R
