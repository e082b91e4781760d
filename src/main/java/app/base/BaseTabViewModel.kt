/*
 * Lets this package name app.base.ui.BaseTabViewModel as BaseTabViewModel.
 */
package app.base

typealias BaseTabViewModel = app.base.ui.BaseTabViewModel
