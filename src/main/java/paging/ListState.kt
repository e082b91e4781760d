package paging

/**
 * State of a list's load-more footer. STATE_NONE shows no footer.
 */
enum class ListState {
    STATE_NONE,
    STATE_LOADING,
    STATE_ERROR,
    STATE_END,
    STATE_FINISHED
}
