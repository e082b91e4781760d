/*
 * A Koin module that registers the view models of login, the Mine page, account, feedback and
 * membership.
 */
package com.bririvik.bsq

import android.os.Bundle
import app.login.LoginViewModel
import app.member.MemberViewModel
import app.mine.AccountManageViewModel
import app.mine.MineViewModel
import app.settings.AccountViewModelFactory
import feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Login, the Mine page, account, feedback and membership. */
val memberModule = module {
    // LoginViewModel and MemberViewModel need a Bundle passed as a parameter; the other four
    // resolve every argument from the graph.
    viewModel { params -> LoginViewModel(get(), params.get<Bundle>()) }
    viewModel { MineViewModel(get()) }
    viewModel { AccountManageViewModel(get()) }
    viewModel { AccountViewModelFactory(get()) }
    viewModel { FeedbackViewModel(get(), get()) }
    viewModel { params -> MemberViewModel(get(), params.get<Bundle>()) }
}
