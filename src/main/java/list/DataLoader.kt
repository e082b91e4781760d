/*
 * Declares the suspending source that BaseListViewModel calls for each load.
 */
package list

interface DataLoader<T>{
    abstract suspend fun loadItems():List<T>
}
