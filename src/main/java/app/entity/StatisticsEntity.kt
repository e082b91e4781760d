package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One statistics record (an event, or an exception stored by the crash handler) waiting for upload.
 */
@Entity(tableName = "t_statistics")
class StatisticsEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var name: String? = null
    var type: String? = null
    var content: String? = null
    var appId: String? = null
    var time: Long? = null
    var version: Int? = null
    var status: Int = 1
}
