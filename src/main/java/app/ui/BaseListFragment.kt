package app.ui

typealias BaseListFragment<VB, VM, T> = list.PagedListFragment<VB, VM, T>
