/*
 * Stores statistics records in a local database and uploads them in batches through the configured
 * helper, deleting each row once it has been sent. `init` must run before any other call, because
 * every method reads the lateinit context and config it sets. `addStatistics` stamps each record
 * and checks the row count before inserting, which may trigger an upload or a trim. `upload`,
 * `uploadAll`, `uploadAllException` and the timed loop from `startGapUpload` all read rows,
 * optionally merge device fields into `content`, and delete rows only after a successful upload
 * unless failure is ignored. Throwables passed to the handler installed in `init` are stored as
 * "exception" records.
 */
package app.stats

import android.app.Application
import android.os.Build
import android.util.Log
import app.entity.StatisticsEntity
import app.util2.ExceptionReporter
import com.ahzy.statistics.db.StatisticsDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

object StatisticsLib {

    private lateinit var mContext: Application
    private lateinit var mStatisticsConfig: StatisticsConfig

    fun init(context: Application, statisticsConfig: StatisticsConfig) {
        mContext = context
        mStatisticsConfig = statisticsConfig

        if (mStatisticsConfig.isNeedCloseActivityWhenCrash) {
            ActivityStack.registerCallbacks(context)
        }

        // `addStatistics` suspends, so `runBlocking` holds the handler's thread until the
        // exception record is inserted; only then are the activities finished.
        ExceptionReporter().setHandler {
            Log.e("StatisticsLib", "add exception")
            runBlocking {
                val entity = StatisticsEntity()
                entity.type = "exception"
                entity.content = JSONObject().put("stackTrace", it.stackTraceToString()).toString()
                addStatistics(entity)
            }
            Log.e("StatisticsLib", "add exception success")
            if (statisticsConfig.isNeedCloseActivityWhenCrash)
                ActivityStack.finishAll()
        }
    }

    /**
     * Counts before inserting, so the upload or trim happens once the table already holds the
     * limit, and the new record is stored after it. A failure is stored as an "exception" record
     * with ignoreCount set, which trims instead of uploading; a failure with ignoreCount set is only
     * logged.
     */
    suspend fun addStatistics(
        statisticsEntity: StatisticsEntity,
        ignoreCount: Boolean = false
    ) {
        try {
            val database = StatisticsDatabase.getInstance(mContext)
            val count = database.count()
            if (!ignoreCount) {
                if (count >= mStatisticsConfig.maxCountOfUpload) {
                    upload()
                }
            } else {
                if (count >= mStatisticsConfig.maxCountOfLive) {
                    database.deleteOldest()
                }
            }
            statisticsEntity.fillBaseInfo()
            database.insert(statisticsEntity)
        } catch (e: Exception) {
            Log.e("StatisticsLib", "addStatistics fail: ${e.message}")
            val entity = StatisticsEntity()
            entity.type = "exception"
            entity.content = JSONObject().put("stackTrace", e.stackTraceToString()).toString()
            if (!ignoreCount) addStatistics(entity, true)
        }
    }

    suspend fun upload(
        statisticsEntityList: List<StatisticsEntity>? = null,
        ignoreFailure: Boolean = false
    ) {
        val database = StatisticsDatabase.getInstance(mContext)
        // With no list given, at most `maxCountOfUpload` rows are read from the database; a list
        // passed in is sent as is, whatever its size.
        val entries =
            statisticsEntityList ?: database.getEntries(mStatisticsConfig.maxCountOfUpload)
        if (entries.isEmpty()) return

        if (mStatisticsConfig.isNeedDeviceInfo) {
            entries.addDeviceInfoToAll()
        }
        val result = mStatisticsConfig.statisticsHelper.uploadEntries(entries)
        // If `ignoreFailure` is true, the entries are deleted even when `uploadEntries` returns
        // false, so they are dropped instead of kept for a retry.
        if (!ignoreFailure && !result) return

        entries.forEach {
            // `id!!` expects every entry to have been read from the database with an id assigned.
            database.delete(it.id!!)
        }
    }

    suspend fun uploadAll() {
        val database = StatisticsDatabase.getInstance(mContext)
        try {
            var count = database.count()
            // Each pass uses `ignoreFailure = true`, so every batch is removed whether or not it
            // was sent, and the count keeps shrinking. For example, 250 rows with
            // `maxCountOfUpload` 100 take three passes: 150, then 50, then 0.
            while (count > 0) {
                upload(ignoreFailure = true)
                count = database.count()
            }
        } catch (e: Exception) {
            Log.d(
                "StatisticsLib",
                "uploadAll error: ${e.stackTraceToString()}"
            )
        }
    }

    suspend fun uploadAllException() {
        val database = StatisticsDatabase.getInstance(mContext)
        try {
            // All stored exception records go out in one call, regardless of `maxCountOfUpload`.
            // They stay in the database if the helper reports failure.
            val entries = database.queryByType("exception")
            if (entries.isNotEmpty()) {
                upload(statisticsEntityList = entries)
            }
        } catch (e: Exception) {
            Log.d(
                "StatisticsLib",
                "uploadAllException error: ${e.stackTraceToString()}"
            )
        }
    }


    fun List<StatisticsEntity>.addDeviceInfoToAll() {
        forEach {
            it.addDeviceInfo()
        }
    }

    fun StatisticsEntity.addDeviceInfo() {
        // An existing `content` must parse as a JSON object, or `JSONObject` throws. The device
        // keys then overwrite any fields of the same name.
        val json = if (content != null) {
            JSONObject(content!!)
        } else {
            JSONObject()
        }

        json.put("model", Build.MODEL)
        json.put("board", Build.BOARD)
        json.put("brand", Build.BRAND)
        json.put("systemVersion", Build.VERSION.RELEASE)
        json.put("androidVersion", Build.VERSION.SDK_INT)

        content = json.toString()
    }

    fun StatisticsEntity.fillBaseInfo() {
        appId = mStatisticsConfig.statisticsHelper.getAppId()
        // `timeInMillis` is epoch milliseconds, so the locale has no effect on the stored value.
        time = Calendar.getInstance(Locale.CHINA).timeInMillis
        version = mStatisticsConfig.statisticsHelper.getVersionCode()
    }

    fun startGapUpload() {
        // The loop runs in `GlobalScope` for the life of the process, and each call starts another
        // loop. It waits `gapMillSeconds` before its first attempt. A failed upload or an
        // exception leaves the rows in place for the next round.
        GlobalScope.launch {
            val database = StatisticsDatabase.getInstance(mContext)
            while (true) {
                delay(mStatisticsConfig.gapMillSeconds)
                try {
                    val entries = database.getEntries(mStatisticsConfig.maxCountOfUpload)
                    if (entries.isEmpty()) continue
                    if (mStatisticsConfig.isNeedDeviceInfo) {
                        entries.addDeviceInfoToAll()
                    }
                    val result = mStatisticsConfig.statisticsHelper.uploadEntries(entries)
                    if (!result) continue
                    entries.forEach {
                        database.delete(it.id!!)
                    }
                } catch (e: Exception) {
                    // Failures are retried on the next round.
                }
            }
        }
    }

}
