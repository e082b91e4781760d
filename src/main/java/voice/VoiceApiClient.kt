package voice

import app.network.RetrofitClient
import timber.log.Timber

class VoiceApiClient : RetrofitClient() {

    // The port is only appended when it is not empty; the system property bsq.server.url replaces the whole base url
    val api: VoiceApi
        get() {
            val baseUrl = serverUrl("https://api.voice.example${"8000".takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""}/")
            Timber.d("BaseUrl: $baseUrl")
            return genRetrofitClient(baseUrl)
                .create(VoiceApi::class.java)
        }

}
