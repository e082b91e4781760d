package voice

import network.BaseApiClient

class VoiceApiClient : BaseApiClient() {

    // The port is only appended when it is not empty
    val api: VoiceApi
        get() {
            pd.a.b("BaseUrl: https://api.voice.example${"8000".takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""}/")
            return genRetrofitClient("https://api.voice.example${"8000".takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""}/")
                .create(VoiceApi::class.java)
        }

}
