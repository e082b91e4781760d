/*
 * A Room database of StatisticsEntity rows, kept in the file statistics.db, with one instance per
 * process handed out by getInstance. Each helper method forwards to the single StatisticsDao, so
 * callers can work with the database object alone.
 */
package com.ahzy.statistics.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.entity.StatisticsEntity
import app.statistics.StatisticsDao

/**
 * Local store of statistics records until they are uploaded.
 */
@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun statisticsDao(): StatisticsDao

    suspend fun count(): Int = statisticsDao().countActive()

    suspend fun deleteOldest() = statisticsDao().deleteFirst()

    suspend fun insert(entity: StatisticsEntity): Long = statisticsDao().insert(entity)

    suspend fun getEntries(count: Int): List<StatisticsEntity> = statisticsDao().getStatisticsLimit(count)

    suspend fun delete(id: Long) = statisticsDao().delete(id)

    suspend fun queryByType(type: String): List<StatisticsEntity> = statisticsDao().getByType(type)

    companion object {
        // Volatile, so a thread that skips the lock still sees an instance that another thread has
        // fully published.
        @Volatile
        private var instance: StatisticsDatabase? = null

        // The double check lets the unlocked read serve later calls, while the second check under
        // the lock stops two first callers from building two databases on one file. The
        // application context keeps the instance from holding an activity.
        fun getInstance(context: Context): StatisticsDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, StatisticsDatabase::class.java, "statistics.db")
                .build().also { instance = it }
        }
    }
}
