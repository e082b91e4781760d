/*
 * A Koin module for the voice-changing screens' view models.
 */
package com.bririvik.bsq

import android.os.Bundle
import changevoice.AudioChangeVoiceViewModel
import changevoice.TextChangeVoiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val voiceModule = module {
    // getOrNull lets callers omit the Bundle, in which case null is passed.
    viewModel { params -> AudioChangeVoiceViewModel(get(), params.getOrNull<Bundle>()) }
    viewModel { TextChangeVoiceViewModel(get()) }
}
