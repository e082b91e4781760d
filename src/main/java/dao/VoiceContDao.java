package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bririvik.bsq.db.entity.VoiceContEntity;

import java.util.List;

/**
 * The saved works ("my works"): every voice file the app made, oldest first.
 */
@Dao
public interface VoiceContDao {

    @Query("SELECT * FROM tab_ahzy_voice_cont ORDER BY id")
    List<VoiceContEntity> getAll();

    /** Returns the new row's id. */
    @Insert
    long insert(VoiceContEntity entity);

    /** Returns the number of rows changed (0 when the id is unknown). */
    @Update
    int update(VoiceContEntity entity);

    /** Returns the number of rows removed. */
    @Delete
    int delete(VoiceContEntity entity);
}
