/*
 * Builds the SQLite layer of AppDatabase around a single LocalNotification table. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table, then passes it to
 * the factory held in the configuration. When the database opens, the delegate stores the handle
 * in mDatabase and starts an invalidation tracker that watches only LocalNotification.
 * clearAllTables and the lazily built NotificationDao_Impl both work through this instance, and
 * the DAO receives it as its database.
 */
package android.helper.entities;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room-style implementation of AppDatabase, loaded by name by Room.databaseBuilder(...).build().
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Created lazily and volatile, so the unlocked read in notificationDao only ever sees an
   * instance that another thread has fully published under the lock.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks schema version 1 together with the identity hash passed after the
    // delegate, to tell whether the schema on disk matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns in the order of NotificationDao_Impl's insert; the identity hash below is the MD5
        // of this statement and changes with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalNotification` (`notificationId` INTEGER NOT NULL, `channelId` TEXT, `textTitle` TEXT, `textContent` TEXT, `smallIcon` INTEGER NOT NULL, `largeIcon` INTEGER NOT NULL, `triggerTime` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LocalNotification`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before invalidation tracking is started on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema. Each Column gives its name, declared type, NOT NULL flag
        // and primary-key position, which is 1 for notificationId and 0 for every other column.
        // The String fields are nullable, and the primitive fields are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocalNotification = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1));
        _columnsLocalNotification.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsLocalNotification.put("textTitle", new TableInfo.Column("textTitle", "TEXT", false, 0));
        _columnsLocalNotification.put("textContent", new TableInfo.Column("textContent", "TEXT", false, 0));
        _columnsLocalNotification.put("smallIcon", new TableInfo.Column("smallIcon", "INTEGER", true, 0));
        _columnsLocalNotification.put("largeIcon", new TableInfo.Column("largeIcon", "INTEGER", true, 0));
        _columnsLocalNotification.put("triggerTime", new TableInfo.Column("triggerTime", "INTEGER", true, 0));
        _columnsLocalNotification.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0));
        _columnsLocalNotification.put("repeatCount", new TableInfo.Column("repeatCount", "INTEGER", true, 0));
        _columnsLocalNotification.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0));
        final TableInfo _infoLocalNotification = new TableInfo("LocalNotification", _columnsLocalNotification, new HashSet<TableInfo.ForeignKey>(0));
        // Reads the table that is actually in the file after a migration. Any difference in a
        // column's type, nullability or key position from the expected schema stops the open with
        // the exception below.
        final TableInfo _existingLocalNotification = TableInfo.read(_db, "LocalNotification");
        if (! _infoLocalNotification.equals(_existingLocalNotification)) {
          throw new IllegalStateException("Migration didn't properly handle LocalNotification(android.helper.entities.LocalNotification).\n"
                  + " Expected:\n" + _infoLocalNotification + "\n"
                  + " Found:\n" + _existingLocalNotification);
        }
      }
    }, "52b7709c213de08ef7f75a2248e6d0e5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // This class supplies only the file name and the callback, and the factory from the builder's
    // configuration chooses the concrete helper.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only LocalNotification is watched, so observers hear only of changes to that table.
    return new InvalidationTracker(this, "LocalNotification");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread before any write is attempted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If execSQL throws, setTransactionSuccessful is never reached, and endTransaction in finally
    // then rolls back the DELETE.
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `LocalNotification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // This is the fast path without a lock once the DAO exists. The second null check, made under
    // the lock, stops two racing threads from each creating a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    }
    synchronized(this) {
      if(_notificationDao == null) {
        _notificationDao = new NotificationDao_Impl(this);
      }
      return _notificationDao;
    }
  }
}
