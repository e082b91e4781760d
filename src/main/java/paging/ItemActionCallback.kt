package paging

/**
 * An action a list row asks its host for, such as retrying the load-more footer.
 */
interface ItemActionCallback {
    fun onAction()
}
