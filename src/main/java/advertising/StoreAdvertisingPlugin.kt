/*
 * Reports a user conversion event to the backend path for the vivo, oppo or xiaomi store, but only
 * when the app's channel matches the device's brand store. init must run first, because it stores
 * the Application and base URL that later lateinit reads need, and it registers the
 * device-identifier library. trackEvent picks a device identifier in the order IMEI, then OAID,
 * then the app's own device ID sent as OTHER, and hands it to uploadAction. uploadAction builds a
 * request with an AES-encrypted timestamp, sends it through the Koin-provided HttpService and only
 * logs the outcome.
 */
package advertising

import android.app.Application
import android.util.Base64
import app.thirdparty.TrackingService
import app.update2.ApiRequest
import app.update2.UpdateUtil
import app.util2.DeviceIdUtil
import app.util2.Md5Util
import com.squareup.moshi.Moshi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger
import network.HttpService
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import common.CommonLib
import common.IParamsProvider
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *应用商店广告追踪
 */
class StoreAdvertisingPlugin : TrackingService {
    private lateinit var baseUrl: String
    private lateinit var application: Application

    companion object {
        /**
         * Keys match the channel names that trackEvent lets through, and uploadAction appends the
         * matching path to baseUrl.
         */
        val channelPaths: Map<String, String> = mapOf(
            "vivo" to "/api/v2/app/send_vivo_behavior",
            "oppo" to "/api/v2/app/send_oppo_behavior",
            "xiaomi" to "/api/v2/app/send_xiaomi_behavior",
        )
    }

    override fun init(application: Application, baseUrl: String) {
        // Registering here lets the later IMEI and OAID lookups in trackEvent use the library.
        DeviceIdentifier.register(application)

        this.application = application
        this.baseUrl = baseUrl
    }

    override suspend fun trackEvent(
        type: String,
        params: Map<String, Any>?
    ) {
        // The channel is read from the Koin-held Application, while the device ID lookups below
        // use the Application stored by init.
        val lazyApplication = KoinJavaComponent.inject<Application>(Application::class.java)
        val channel = CommonLib.instance.getUmengChannel(lazyApplication.value)
        val brand = UpdateUtil.getBrandStore()

        // Example: a build on the oppo channel installed on a vivo phone logs the mismatch and
        // sends nothing.
        if (brand != channel) {
            Logger.info("storeAdvertisingUserActionUpload: channel（${channel}） != brand(${brand})")
            return
        }

        // Any other matching channel is dropped without a log, which also means the channelPaths
        // lookup in uploadAction always finds a path.
        if (!arrayOf("vivo", "oppo", "xiaomi").contains(channel)) {
            return
        }

        val loginType = params?.get("login_type")?.toString()


        var imei = DeviceIdentifier.getIMEI(application)
        // Only xiaomi receives the IMEI as an MD5 hash, while vivo and oppo get it unchanged.
        if (!imei.isNullOrEmpty() && channel == "xiaomi") {
            imei = Md5Util.md5(imei)
        }
        if (imei.isNullOrEmpty()) {
            // 没有 IMEI 时改用 OAID，拿不到 OAID 时按 OTHER 上报设备号
            if (DeviceID.supportedOAID(application)) {
                val oaid = DeviceID.getOAID()
                // A cached OAID of "0" is treated like none, so the asynchronous lookup is tried
                // instead.
                if (oaid.isNullOrEmpty() || oaid == "0") {
                    DeviceID.getOAID(application, object : IGetter {
                        override fun onOAIDGetComplete(oaid: String?) {
                            if (oaid.isNullOrEmpty()) {
                                uploadOtherAction(channel, type, params)
                            } else {
                                // The callback is not a suspend context, so the upload runs on
                                // GlobalScope and trackEvent can return before it finishes.
                                GlobalScope.launch {
                                    try {
                                        uploadAction(channel, "OAID", oaid, type, loginType)
                                    } catch (e: Exception) {
                                        Logger.info("onOAIDGetComplete storeAdvertisingUserActionUpload error: ${e.message}")
                                    }
                                }

                            }
                        }

                        override fun onOAIDGetError(e: java.lang.Exception) {
                            Logger.info("storeAdvertisingUserActionUpload imei and oaid are null")
                            uploadOtherAction(channel, type, params)
                        }
                    })
                } else {
                    uploadAction(channel, "OAID", oaid, type, loginType)
                }
            } else {
                Logger.info("storeAdvertisingUserActionUpload oaid not support")
                uploadOtherAction(channel, type, params)
            }
        } else {
            uploadAction(channel, "IMEI", imei, type, loginType)
        }
    }

    /**
     * Building the request sits outside the try, so the IParamsProvider cast or the encryption can
     * throw to the caller, while send and parse failures are only logged.
     */
    suspend fun uploadAction(
        channel: String,
        userIdType: String,
        userId: String,
        type: String,
        loginType: String?,
    ) {
        // The same timestamp string goes into the timeStamp field, the encrypted plaintext and the
        // IV.
        val timeStamp = System.currentTimeMillis().toString()

        val apiRequest = ApiRequest.create(baseUrl + channelPaths[channel])
            .param("userIdType", userIdType)
            .param("userId", userId)
            .param("cvType", type)
            .also { req ->
                if (loginType != null) {
                    // This key is sent only when the event params carried login_type.
                    req.param("loginType", loginType)
                }
            }
            .param("deviceNumber", DeviceIdUtil.getDeviceId(application))
            .field(
                "appId",
                (application as IParamsProvider).appId,
            )
            .field(
                "timeStamp",
                timeStamp,
            )
            .field(
                "content",
                // 时间戳拼接密钥后做 AES 加密
                AesHelper.encryptAes(
                    timeStamp + "CONTENT_SECRET_PLACEHOLDER",
                    timeStamp + "aes"
                )
            )
        val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
        try {
            val response = KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.run {

                // The GET and form sends flatten values to strings with stringValues, and the
                // remaining branch serialises the params to JSON with Moshi.
                if (apiRequest.method == ApiRequest.Method.Get) {
                    get(apiRequest.getUrl(), apiRequest.getParams().stringValues(), apiRequest.getHeaders())
                } else if (!apiRequest.isForm) {
                    postForm(apiRequest.getUrl(), apiRequest.getParams().stringValues(), apiRequest.getHeaders())
                } else {
                    val body = moshi.adapter<Map<String, Any>>(MapTypeToken().type).toJson(apiRequest.getParams())
                        .toRequestBody("application/json".toMediaTypeOrNull())
                    postJson(apiRequest.getUrl(), body, apiRequest.getHeaders())
                }
            }
            val json = response.body()?.string() ?: throw Throwable("response body is null")
            // Parsing only checks that the reply is JSON, and a literal null fails the !! and is
            // logged as a failure, like network errors.
            moshi.adapter(Any::class.java).fromJson(json)!!
            Logger.info("uploadAction success")
        } catch (e: Throwable) {
            Logger.info("uploadAction fail: ${e.message}")
        }
    }

    /**
     * Fallback that sends the app's own device ID as userIdType OTHER; it does not suspend, so the
     * OAID callbacks can call it, and it launches its work on GlobalScope.
     */
    fun uploadOtherAction(channel: String, type: String, params: Map<String, Any>?) {
        GlobalScope.launch {
            try {
                val deviceId = DeviceIdUtil.getDeviceId(application)
                val loginType = params?.get("login_type")?.toString()
                uploadAction(channel, "OTHER", deviceId, type, loginType)
            } catch (e: Exception) {
                Logger.info("uploadOtherAction error: ${e.message}")
            }
        }
    }

    /**
     * Converts each value with toString, so 1 becomes "1", for the GET and form calls.
     */
    private fun Map<String, Any>.stringValues() = this.mapValues { it.value.toString() }
    object AesHelper {
        fun encryptAes(content: String, iv: String): String {
            // NO_WRAP keeps the Base64 text free of line breaks so it fits in a single field
            // value.
            return Base64.encodeToString(
                try {
                    // CBC needs a 16-byte IV, and a 13-digit millisecond timestamp plus the 3
                    // characters "aes" gives exactly 16 bytes.
                    val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    aes.init(
                        Cipher.ENCRYPT_MODE, SecretKeySpec(
                            "0000000000000000".toByteArray(charset = Charsets.UTF_8),
                            "AES"
                        ), IvParameterSpec(iv.toByteArray(charset = Charsets.UTF_8))
                    )
                    aes.doFinal(content.toByteArray(charset = Charsets.UTF_8))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }, Base64.NO_WRAP
            )
        }
    }

}
