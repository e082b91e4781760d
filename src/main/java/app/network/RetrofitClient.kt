/*
 * Builds Retrofit instances whose OkHttp client has fixed timeouts and sends global headers, and
 * whose converter uses one shared Moshi instance. genRetrofitClient creates a new OkHttpClient on
 * each call and sets the three timeouts in milliseconds. It then calls the open hooks
 * configureHttpClient and configureRetrofit, so subclasses can extend or replace the header
 * interceptor and converter. The companion holds the Moshi instance and serverUrl, which lets a
 * system property override a base URL.
 */
package app.network

import com.ahzy.base.net.convert.CustomizeJsonAdapters
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import http.HttpHeaders
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient

/**
 * The defaults of 10000 ms give 10 seconds per timeout. Both hooks run before build(), so whatever
 * they add is present in the built client.
 */
open class RetrofitClient {

    /** Adds the global headers (http.HttpHeaders, e.g. Authorization) to every request. */
    open fun configureHttpClient(builder: OkHttpClient.Builder) {
        // The headers are read on every request, so changes made after the client is built still
        // apply.
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces any same-named header already on the request rather than adding a
            // second one.
            HttpHeaders.snapshot().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
    }

    /**
     * An override that skips super leaves Retrofit without the Moshi converter.
     */
    open fun configureRetrofit(retrofitBuilder: Retrofit.Builder) {
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
    }

    /**
     * genRetrofitClient
     * @param baseUrl 请求的url
     * @param connectTimeout 链接超时
     * @param readTimeout 读取超时
     * @param writeTimeout 写入超时
     */
    fun genRetrofitClient(
        baseUrl: String,
        connectTimeout: Long = 10000,
        readTimeout: Long = 10000,
        writeTimeout: Long = 10000
    ): Retrofit {

        // 定制化参数
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .apply { configureHttpClient(this) }
                    .build()
            ).apply { configureRetrofit(this) }
            .build()
    }


    /**
     * moshi is built once and shared by every converter made here; Date fields are read and
     * written as RFC 3339 strings.
     */
    companion object {
        /*** 定制化moshi */
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter()
            )
            .add(CustomizeJsonAdapters())
            .build()

        /**
         * The server named by the system property bsq.server.url, else [default]; keeps
         * [default]'s form (with or without a trailing "/").
         */
        fun serverUrl(default: String): String {
            // An unset or blank property returns default unchanged; otherwise trailing slashes are
            // stripped, e.g. "A//" becomes "A".
            val url = System.getProperty("bsq.server.url")?.takeIf { it.isNotBlank() }?.trimEnd('/')
                ?: return default
            // Continuing the example, default "x/" yields "A/" and default "x" yields "A".
            return if (default.endsWith("/")) "$url/" else url
        }
    }
}
