package app.ui

typealias BaseTabViewModel = app.base.ui.BaseTabViewModel
