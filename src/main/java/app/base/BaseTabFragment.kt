/*
 * Lets this package name app.base.ui.BaseTabFragment as BaseTabFragment.
 */
package app.base

typealias BaseTabFragment<VB, VM> = app.base.ui.BaseTabFragment<VB, VM>
