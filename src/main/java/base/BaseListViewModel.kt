/*
 * Lets code in package base use list.BaseListViewModel by its short name.
 */
package base

typealias BaseListViewModel<T> = list.BaseListViewModel<T>
