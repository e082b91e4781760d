package com.ahzy.common.net

import com.ahzy.common.data.bean.AdOptionInfo
import com.ahzy.common.data.bean.Feedback
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.LoginResp
import com.ahzy.common.data.bean.PayOrderReq
import com.ahzy.common.data.bean.PayOrderResp
import com.ahzy.common.data.bean.UpdateInfo
import com.ahzy.common.data.bean.User
import com.ahzy.common.data.bean.WxPayBean
import common.AddStatisticsRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The framework's main server. Calls that act for a user need the Authorization header
 * (http.HttpHeaders), which the server answers with 401 when it is missing or unknown.
 */
interface MainApi {

    /** 远程开关 */
    @GET("/api/common/ad-option")
    suspend fun getAdOption(
        @Query("appKey") appKey: String,
        @Query("versionCode") versionCode: Int,
        @Query("channel") channel: String,
        @Query("deviceId") deviceId: String,
        @Query("ts") ts: Long
    ): AdOptionInfo

    /** 上传本地统计 */
    @POST("/api/common/statistics/upload")
    suspend fun uploadStatistics(
        @Body list: List<app.entity.StatisticsEntity>,
        @Query("appKey") appKey: String,
        @Query("channel") channel: String
    )

    /** 事件上报 */
    @POST("/api/common/statistics")
    suspend fun addStatistics(@Body request: AddStatisticsRequest)

    @POST("/api/common/login")
    suspend fun login(@Body loginReq: LoginReq): LoginResp

    @POST("/api/common/logout")
    suspend fun logout()

    @GET("/api/common/user")
    suspend fun queryUserInfo(): User

    @GET("/api/common/update")
    suspend fun queryUpdateInfo(
        @Query("appKey") appKey: String,
        @Query("channel") channel: String
    ): UpdateInfo

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    @GET("/api/common/goods")
    suspend fun getGoodList(
        @Query("groupId") goodGroupId: String,
        @Query("type") goodType: String
    ): List<GoodInfo>

    @GET("/api/common/goods/public")
    suspend fun getGoodListWithoutToken(
        @Query("groupId") goodGroupId: String,
        @Query("type") goodType: String
    ): List<GoodInfo>

    /** A new Alipay order for the user; returns the order string for the Alipay SDK. */
    @GET("/api/common/pay/alipay")
    suspend fun getPayOrderAliPay(
        @Query("goodId") goodId: Long,
        @Query("userId") userId: Long
    ): String

    /** A new WeChat Pay order for the user; prepayId names the order. */
    @GET("/api/common/pay/wepay")
    suspend fun getPayOrderWePay(
        @Query("goodId") goodId: Long,
        @Query("userId") userId: Long
    ): WxPayBean

    @POST("/api/common/pay/order")
    suspend fun payOrder(@Body payOrderReq: PayOrderReq): PayOrderResp

    /** Whether the Alipay order [outTradeNo] is paid */
    @GET("/api/common/pay/alipay/result")
    suspend fun checkPayResult(
        @Query("packetId") packetId: String,
        @Query("outTradeNo") outTradeNo: String
    ): Boolean

    /** Whether the WeChat Pay order [prepayid] is paid */
    @GET("/api/common/pay/wepay/result")
    suspend fun isPaid(
        @Query("prepayid") prepayid: String,
        @Query("payType") payType: String
    ): Boolean

    @POST("/api/common/feedback")
    suspend fun submitFeedback(@Body feedback: Feedback)
}
