/*
 * Implements NotificationDao over a RoomDatabase by writing out the SQL for each method. Writes go
 * through statement objects built once in the constructor: the insertion adapter binds all ten
 * LocalNotification columns, the deletion adapter binds only notificationId, and two shared
 * statements cover delete-by-id and delete-all. Each write runs inside its own transaction, so a
 * failure before setTransactionSuccessful leaves the table unchanged. Reads acquire a pooled
 * RoomSQLiteQuery, map cursor rows into new LocalNotification objects, and close the cursor and
 * release the query in finally.
 */
package android.helper.entities;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class NotificationDao_Impl implements NotificationDao {
  /**
   * Database that every statement and transaction below runs against; the adapters and shared
   * statements are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Shared by save and insertAll, so both go through the same INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocalNotification;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalNotification;

  /**
   * Backs delete(int); kept as a field so the compiled DELETE can be reused across calls instead
   * of being prepared each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalNotification = new EntityInsertionAdapter<LocalNotification>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here fixes the bind indexes below, from position 1 for notificationId
        // to position 10 for isRepeat, so adding a column means updating both together.
        return "INSERT OR REPLACE INTO `LocalNotification`(`notificationId`,`channelId`,`textTitle`,`textContent`,`smallIcon`,`largeIcon`,`triggerTime`,`delay`,`repeatCount`,`isRepeat`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNotification value) {
        stmt.bindLong(1, value.notificationId);
        // A null text field becomes SQL NULL in column 2; columns 3 and 4 follow the same pattern.
        if (value.channelId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.channelId);
        }
        if (value.textTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.textTitle);
        }
        if (value.textContent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.textContent);
        }
        stmt.bindLong(5, value.smallIcon);
        stmt.bindLong(6, value.largeIcon);
        stmt.bindLong(7, value.triggerTime);
        stmt.bindLong(8, value.delay);
        stmt.bindLong(9, value.repeatCount);
        // SQLite has no boolean type, so isRepeat is stored as 1 or 0 and read back with any
        // nonzero value meaning true.
        stmt.bindLong(10, value.isRepeat ? 1 : 0);
      }
    };
    this.__deletionAdapterOfLocalNotification = new EntityDeletionOrUpdateAdapter<LocalNotification>(__db) {
      @Override
      public String createQuery() {
        // Entity deletion matches on notificationId alone, so any object with the same id removes
        // the stored row whatever its other fields hold.
        return "DELETE FROM `LocalNotification` WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalNotification value) {
        stmt.bindLong(1, value.notificationId);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LocalNotification WHERE notificationId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from LocalNotification";
      }
    };
  }

  @Override
  public void save(LocalNotification notification) {
    // Begin, mark successful, end in finally: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(LocalNotification... notifications) {
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so if any insert throws, none of the batch is kept; an
      // empty array commits nothing.
      __insertionAdapterOfLocalNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalNotification notification) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded here; deleting an absent row is
      // not an error.
      __deletionAdapterOfLocalNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int notificationId) {
    // The statement is acquired before the transaction and released last in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, notificationId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No arguments to bind; executes the shared statement directly and ignores the count of rows
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row into a fresh list; callers get new objects on each call, so changes to them do
   * not reach the table until passed to save.
   */
  @Override
  public List<LocalNotification> getAll() {
    final String _sql = "SELECT * FROM LocalNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow fails
      // fast if the result lacks a mapped column.
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfTextTitle = _cursor.getColumnIndexOrThrow("textTitle");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfSmallIcon = _cursor.getColumnIndexOrThrow("smallIcon");
      final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
      final int _cursorIndexOfTriggerTime = _cursor.getColumnIndexOrThrow("triggerTime");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeatCount");
      final int _cursorIndexOfIsRepeat = _cursor.getColumnIndexOrThrow("isRepeat");
      // Preallocated to the row count; with no matching rows the loop never runs and an empty
      // list, not null, is returned.
      final List<LocalNotification> _result = new ArrayList<LocalNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalNotification _item = new LocalNotification();
        _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.textTitle = _cursor.getString(_cursorIndexOfTextTitle);
        _item.textContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.smallIcon = _cursor.getInt(_cursorIndexOfSmallIcon);
        _item.largeIcon = _cursor.getInt(_cursorIndexOfLargeIcon);
        _item.triggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
        _item.delay = _cursor.getLong(_cursorIndexOfDelay);
        _item.repeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.isRepeat = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and statement release run even if mapping throws, returning the pooled query
      // object.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalNotification> loadTriggerable(long currentTime) {
    // Same row mapping as getAll, differing only in the bound time filter.
    final String _sql = "SELECT * FROM LocalNotification WHERE triggerTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // currentTime fills the single placeholder declared by acquire(_sql, 1).
    _statement.bindLong(_argIndex, currentTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfTextTitle = _cursor.getColumnIndexOrThrow("textTitle");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfSmallIcon = _cursor.getColumnIndexOrThrow("smallIcon");
      final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
      final int _cursorIndexOfTriggerTime = _cursor.getColumnIndexOrThrow("triggerTime");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
      final int _cursorIndexOfRepeatCount = _cursor.getColumnIndexOrThrow("repeatCount");
      final int _cursorIndexOfIsRepeat = _cursor.getColumnIndexOrThrow("isRepeat");
      final List<LocalNotification> _result = new ArrayList<LocalNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalNotification _item = new LocalNotification();
        _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.textTitle = _cursor.getString(_cursorIndexOfTextTitle);
        _item.textContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.smallIcon = _cursor.getInt(_cursorIndexOfSmallIcon);
        _item.largeIcon = _cursor.getInt(_cursorIndexOfLargeIcon);
        _item.triggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
        _item.delay = _cursor.getLong(_cursorIndexOfDelay);
        _item.repeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.isRepeat = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isScheduled(int notificationId) {
    // EXISTS yields one row holding 1 or 0, so the answer is read from column 0 of the first row.
    final String _sql = "SELECT EXISTS (SELECT * FROM LocalNotification WHERE notificationId = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // An empty cursor is treated as not scheduled.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
