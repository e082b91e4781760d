package app.ui

typealias BaseListViewModel<T> = list.BaseListViewModel<T>
