/*
 * A Koin module that registers the home and works view models; each get() is resolved from the
 * Koin graph when a view model is requested.
 */
package com.bririvik.bsq

import android.os.Bundle
import app.tutorial.AppViewModel
import app.tutorial.HomeViewModel
import app.tutorial.VoiceDetailViewModel
import app.tutorial.VoiceListViewModel
import app.works.MyLoveAudioListViewModel
import app.works.MyLoveListViewModel
import app.works.MyWorksListViewModel
import app.works.WorksViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The home tab (voice packages, voice lists, the tutorial) and the works tab (my works, my collections). */
val homeModule = module {
    viewModel { HomeViewModel(get(), get()) }
    // This and the next entry need the caller to pass a Bundle in the parameters; the other
    // entries resolve every argument from the graph.
    viewModel { params -> VoiceListViewModel(get(), get(), params.get<Bundle>()) }
    viewModel { params -> VoiceDetailViewModel(get(), get(), params.get<Bundle>()) }
    viewModel { AppViewModel(get()) }
    viewModel { WorksViewModel(get()) }
    viewModel { MyWorksListViewModel(get()) }
    viewModel { MyLoveListViewModel(get(), get()) }
    viewModel { MyLoveAudioListViewModel(get(), get()) }
}
