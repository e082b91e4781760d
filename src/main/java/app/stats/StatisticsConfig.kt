package app.stats

import androidx.annotation.IntRange

/**
 * 统计数据配置
 * @property gapMillSeconds Long 上报数据间隔
 * @property maxCountOfUpload Int 最大可上报数
 * @property maxCountOfLive Int 最大可存储数
 * @property isNeedCloseActivityWhenCrash Boolean crash 退出
 * @property isNeedDeviceInfo Boolean 是否需要设备信息
 */
data class StatisticsConfig(
    @IntRange(from = 1) val gapMillSeconds: Long = 60000, // 统计间隔时间 - (一定）时间 上传一次
    @IntRange(from = 1, to = 200) val maxCountOfUpload: Int = 100, // 每次上传的事件数量
    @IntRange(from = 1) val maxCountOfLive: Int = 1000, // 最多存储的事件数量
    val isNeedCloseActivityWhenCrash: Boolean = true, // crash 时是否退出当前的Activity
    val isNeedDeviceInfo: Boolean = false,   //数据上报是否需要上传设备信息
    //具体实现
    val statisticsHelper: StatisticsHelper
)
