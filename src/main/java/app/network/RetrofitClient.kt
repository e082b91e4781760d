package app.network

import com.ahzy.base.net.convert.CustomizeJsonAdapters
import g8.v_2
import java.util.Date
import java.util.concurrent.TimeUnit
import nd.u_2
import okhttp3.OkHttpClient

open class RetrofitClient {

    open fun configureHttpClient(builder: OkHttpClient.Builder): Unit = null!!
    open fun configureRetrofit(retrofitBuilder: u_2.b_2): Unit = null!!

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
    ): u_2 {

        // 定制化参数
        return u_2.b_2()
            .b(baseUrl)
            .e(
                OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .apply { configureHttpClient(this) }
                    .build()
            ).apply { configureRetrofit(this) }
            .d()
    }


    companion object {
        /*** 定制化moshi */
        val moshi: v_2 = v_2.b_2()
            .a(q.a.b)
            .a(j8.b_2())
            .c(
                Date::class.java,
                h8.b_2()
            )
            .b(CustomizeJsonAdapters())
            .d()
    }
}
