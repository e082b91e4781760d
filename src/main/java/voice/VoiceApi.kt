/*
 * Declares the voice service's HTTP endpoints as a Retrofit interface whose suspend methods return
 * parsed beans, lists or booleans. It covers the home navigation list, paged voice lists, the
 * packages under an id, and collecting voices and packages. Each collect path takes POST to add
 * and DELETE to remove. GET on the package collect path asks whether a package is collected, and
 * GET on the voice collect path pages through collected audios. VoiceApiClient creates the
 * instance against its base url.
 */
package voice

import com.bririvik.bsq.data.bean.HomeVPackageDataBean
import com.bririvik.bsq.data.bean.MyCollectAudioListBean
import com.bririvik.bsq.data.bean.MyCollectVoicesBean
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.data.bean.VoiceListBean

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null. So getHomeList sends num=3, size=100
 * and page=1 unless told otherwise, and passing null drops that parameter from the request.
 */
interface VoiceApi {

    /**
     * 首页导航
     */
    @GET("/api/app/voice/vest/a-list")
    suspend fun getHomeList(
        @Query("num") num: Int? = 3,
        @Query("size") size: Int? = 100,
        @Query("page") page: Int? = 1,
    ): HomeVPackageDataBean

    /**
     * voice list
     */
    @GET("/api/app/voice/vest/a-voice-list")
    suspend fun getVoiceList(
        @Query("id") id: Int,
        @Query("size") size: Int,
        @Query("page") page: Int
    ): VoiceListBean

    /**
     * package list
     */
    @GET("/api/app/voice/vest/a-packet-list")
    suspend fun getPackageList(@Query("id") id: Int): List<VPackageBean>

    /**
     * 语音收藏
     * [id] id
     * */
    @POST("/api/app/voice/content/v1/collect")
    suspend fun addVoiceCollect(@Query("id") id: Int): Boolean

    /**
     * 取消语音收藏
     * [id] id
     * */
    @DELETE("/api/app/voice/content/v1/collect")
    suspend fun removeVoiceCollect(@Query("id") id: Int): Boolean

    /**
     * 语音包收藏
     * [id] id
     * */
    @POST("/api/app/voice/content/package/collect")
    suspend fun addPackageCollect(@Query("id") id: Int): Boolean

    /**
     * 取消语音包收藏
     * [id] id
     * */
    @DELETE("/api/app/voice/content/package/collect")
    suspend fun removePackageCollect(@Query("id") id: Int): Boolean

    /*
    * 我的收藏-查询是否收藏
    * [id] id
    * */
    @GET("/api/app/voice/content/package/collect")
    suspend fun isPackageCollected(@Query("id") id: Int): Boolean

    /*
    * 我的收藏-语音包列表
    * [deviceNum] deviceNum
    * [type] type
    * */
    @GET("/api/app/voice/content/package/collect/list")
    suspend fun getCollectedVoices(
        @Query("deviceNum") deviceNum: String,
        @Query("type") type: String
    ): MyCollectVoicesBean

    /*
    * 查看收藏音频列表
    * */
    @GET("/api/app/voice/content/v1/collect")
    suspend fun getCollectedAudios(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): MyCollectAudioListBean

}
