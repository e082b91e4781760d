package com.bririvik.bsq

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.HomeTabViewModel

/** The app's shell: the home screen's tabs. */
val shellModule = module {
    viewModel { HomeTabViewModel() }
}
