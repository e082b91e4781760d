/*
 * Room database with the single VoiceContEntity table, built once per process. getInstance first
 * checks the volatile field. Only on a miss does it lock the class, check again and build the
 * database with the Application context fetched from Koin. The two properties forward to the
 * accessor functions for Java callers.
 */
package com.bririvik.bsq.db

import android.app.Application
import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bririvik.bsq.db.entity.VoiceContEntity

import dao.VoiceContDao

@Database(entities = [VoiceContEntity::class], version = 1)
abstract class VoiceContDataBase : RoomDatabase() {

    abstract fun getVoiceContDao(): VoiceContDao

    val voiceContDao: VoiceContDao
        /**
         * The JvmName avoids a JVM signature clash between this property's default getter and the
         * abstract getVoiceContDao().
         */
        @JvmName("voiceContDao") get() = getVoiceContDao()

    companion object {
        @Volatile
        private var INSTANCE: VoiceContDataBase? = null

        val instance: VoiceContDataBase
            // The JvmName keeps this getter from clashing with the getInstance() function below.
            @JvmName("instance") get() = getInstance()

        private fun setInstance(b: VoiceContDataBase?) {
            INSTANCE = b
        }

        fun getInstance(): VoiceContDataBase {
            val value = INSTANCE
            // The second null check inside the lock stops two threads that both missed from
            // building two databases.
            return value ?: synchronized(VoiceContDataBase::class.java) {
                // Queries are allowed on the main thread, and a schema version mismatch drops and
                // recreates the tables instead of migrating them.
                INSTANCE ?: Room.databaseBuilder(
                    org.koin.java.KoinJavaComponent.inject<Context>(Application::class.java).value,
                    VoiceContDataBase::class.java,
                    "ahzy_database_voice_cont"
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build().apply { setInstance(this) }
            }
        }
    }
}
