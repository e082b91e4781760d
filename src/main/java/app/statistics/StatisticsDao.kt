/*
 * Room DAO for t_statistics rows; the name, count and limit queries read only rows with status 1,
 * while the type lookup reads rows of any status.
 */
package app.statistics

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.entity.StatisticsEntity

@Dao
interface StatisticsDao {

    @Insert
    suspend fun insert(statisticsEntity: StatisticsEntity): Long

    @Query("select * from t_statistics where status = 1 and name = :name")
    suspend fun getByName(name: String): List<StatisticsEntity>

    @Query("select * from t_statistics where type = :type")
    suspend fun getByType(type: String): List<StatisticsEntity>

    @Query("delete from t_statistics where id = :id")
    suspend fun delete(id: Long)

    @Query("select count(*) from t_statistics where status = 1")
    suspend fun countActive(): Int

    @Query("select * from t_statistics where status = 1 limit :count")
    suspend fun getStatisticsLimit(count: Int): List<StatisticsEntity>

    /**
     * Removes the row with the smallest id whatever its status; on an empty table nothing is
     * deleted.
     */
    @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
    suspend fun deleteFirst()

    /**
     * Rows are matched by primary key, and the result counts the rows actually updated.
     */
    @Update
    suspend fun update(statisticsEntityList: List<StatisticsEntity>): Int
}
