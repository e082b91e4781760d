/*
 * Defines the hooks statistics uploading needs: version code, app id and the batch upload.
 */
package app.stats

import app.entity.StatisticsEntity

interface StatisticsHelper {

    fun getVersionCode(): Int
    fun getAppId(): String

    /*** 上传事件List */
    suspend fun uploadEntries(statisticsEntityList: List<StatisticsEntity>): Boolean
}
