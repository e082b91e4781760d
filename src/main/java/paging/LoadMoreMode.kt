package paging

/**
 * When a paged list loads on scroll: MORE at the end, PRE at the top, NONE never.
 */
enum class LoadMoreMode {
    MORE,
    PRE,
    NONE
}
