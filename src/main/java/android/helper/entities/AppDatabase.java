/*
 * Room database for the LocalNotification table at schema version 1; getInstance opens it by file
 * name and notificationDao exposes the queries.
 */
package android.helper.entities;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

@Database(entities = {LocalNotification.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    static final Migration MIGRATION_0_1 = new Migration(0, 1) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    public abstract NotificationDao notificationDao();

    // Each call builds a new database object; main-thread queries are allowed, so DAO calls may
    // block the UI thread.
    public static AppDatabase getInstance(Context appContext) {
        return Room.databaseBuilder(appContext,
                AppDatabase.class, "notification_db")
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_0_1)
                .build();
    }

}
