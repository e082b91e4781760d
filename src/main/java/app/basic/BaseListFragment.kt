/*
 * Lets this package name list.PagedListFragment as BaseListFragment.
 */
package app.basic

typealias BaseListFragment<VB, VM, T> = list.PagedListFragment<VB, VM, T>
