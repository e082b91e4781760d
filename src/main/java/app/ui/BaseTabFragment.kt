package app.ui

typealias BaseTabFragment<VB, VM> = app.base.ui.BaseTabFragment<VB, VM>
