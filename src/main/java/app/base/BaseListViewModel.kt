/*
 * Lets this package name list.BaseListViewModel as BaseListViewModel.
 */
package app.base

typealias BaseListViewModel<T> = list.BaseListViewModel<T>
