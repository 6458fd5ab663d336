/*
 * Declares the SQL operations on the LocalNotification table: reads of all rows or of due rows,
 * saves that replace on conflict, deletes by entity or by id, and an existence check by id.
 */
package android.helper.entities;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface NotificationDao {
    @Query("SELECT * FROM LocalNotification")
    List<LocalNotification> getAll();

    /**
     * Strictly earlier only: with currentTime 1000, a row at 999 is returned but one at exactly
     * 1000 is not.
     */
    @Query("SELECT * FROM LocalNotification WHERE triggerTime < :currentTime")
    List<LocalNotification> loadTriggerable(long currentTime);

    /**
     * REPLACE overwrites a conflicting existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(LocalNotification notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(LocalNotification... notifications);

    @Delete
    void delete(LocalNotification notification);

    @Query("DELETE FROM LocalNotification WHERE notificationId = :notificationId")
    void delete(int notificationId);

    @Query("DELETE from LocalNotification")
    void deleteAll();

    @Query("SELECT EXISTS (SELECT * FROM LocalNotification WHERE notificationId = :notificationId LIMIT 1)")
    boolean isScheduled(int notificationId);

}
