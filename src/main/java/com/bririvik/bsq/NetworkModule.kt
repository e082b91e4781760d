package com.bririvik.bsq

import app.network.RetrofitClient
import com.ahzy.common.net.MainApi
import com.squareup.moshi.Moshi
import network.HttpService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import voice.VoiceApi
import voice.VoiceApiClient

/**
 * The main server has no host in the code: this placeholder stands for it. The system property
 * bsq.server.url replaces it (and every other server's base url) at run time.
 */
private const val MAIN_SERVER_URL = "https://api.main.example/"

/** Generic clients for third-party urls: they do not send the app's own headers (Authorization). */
private class ThirdPartyClient : RetrofitClient() {
    override fun configureHttpClient(builder: OkHttpClient.Builder) = Unit
}

val networkModule = module {
    single<Moshi> { RetrofitClient.moshi }
    single<MainApi> {
        RetrofitClient().genRetrofitClient(RetrofitClient.serverUrl(MAIN_SERVER_URL)).create(MainApi::class.java)
    }
    single<VoiceApi> { VoiceApiClient().api }
    single<HttpService> {
        ThirdPartyClient().genRetrofitClient(RetrofitClient.serverUrl(MAIN_SERVER_URL)).create(HttpService::class.java)
    }
}
