/*
 * Checks each NotificationDao operation against a database from AppDatabase.getInstance, running
 * under Robolectric, which supplies the application Context. open creates a fresh instance and DAO
 * before every test, and close shuts that instance afterwards. The exact row counts asserted below
 * assume that each test starts with an empty table.
 */
package android.helper.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationDaoTest {
    private Context context;
    private AppDatabase db;
    private NotificationDao dao;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        db = AppDatabase.getInstance(context);
        dao = db.notificationDao();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Sets only the id and trigger time. Every other field keeps its Java default: null strings,
     * zero numbers and a false isRepeat.
     */
    private static LocalNotification notification(int id, long triggerTime) {
        LocalNotification n = new LocalNotification();
        n.notificationId = id;
        n.triggerTime = triggerTime;
        return n;
    }

    @Test
    public void getInstanceOpensNewObjectsOverOneFile() {
        dao.save(notification(1, 10));
        AppDatabase second = AppDatabase.getInstance(context);
        // getInstance is expected to return a new object on each call while both objects read the
        // same notification_db file, so the row saved through db is visible through second.
        assertNotSame(db, second);
        assertTrue(context.getDatabasePath("notification_db").exists());
        assertEquals(1, second.notificationDao().getAll().get(0).notificationId);
        // The @After close method shuts only db, so the extra instance is closed here.
        second.close();
    }

    @Test
    public void saveAndInsertAllStoreEveryFieldAndReplaceById() {
        LocalNotification n = notification(1, 100);
        n.channelId = "channel";
        n.textContent = "content";
        n.smallIcon = 2;
        n.largeIcon = 3;
        n.delay = 4;
        n.repeatCount = 5;
        n.isRepeat = true;
        // Saves id 1 twice to check that save replaces the row. The later row, with triggerTime
        // 100 rather than 50, is the one read back.
        dao.save(notification(1, 50));
        dao.save(n);
        // Adds ids 2 and 3, which makes three rows in total.
        dao.insertAll(notification(2, 0), notification(3, 0));
        List<LocalNotification> all = dao.getAll();
        assertEquals(3, all.size());
        // Relies on getAll listing id 1 first.
        LocalNotification stored = all.get(0);
        assertEquals(1, stored.notificationId);
        assertEquals("channel", stored.channelId);
        // textTitle was never set, so null must come back from the nullable TEXT column.
        assertNull(stored.textTitle);
        assertEquals("content", stored.textContent);
        assertEquals(2, stored.smallIcon);
        assertEquals(3, stored.largeIcon);
        assertEquals(100, stored.triggerTime);
        assertEquals(4, stored.delay);
        assertEquals(5, stored.repeatCount);
        assertTrue(stored.isRepeat);
        // A row built by the helper reads back false, so the boolean mapping is checked in both
        // directions.
        assertFalse(all.get(1).isRepeat);
    }

    @Test
    public void getAllListsEveryRowAndNothingOnAnEmptyTable() {
        assertTrue(dao.getAll().isEmpty());
        dao.insertAll(notification(1, 0), notification(2, 0));
        assertEquals(2, dao.getAll().size());
    }

    @Test
    public void loadTriggerableReturnsOnlyStrictlyEarlierRows() {
        // With a cutoff of 1000, the trigger times 999, 1000 and 1001 fall before, equal to and
        // after it. Only id 1 is returned, so a row whose time equals the cutoff is not yet due.
        dao.insertAll(notification(1, 999), notification(2, 1000), notification(3, 1001));
        List<LocalNotification> due = dao.loadTriggerable(1000);
        assertEquals(1, due.size());
        assertEquals(1, due.get(0).notificationId);
    }

    @Test
    public void isScheduledTellsWhetherTheIdIsStored() {
        assertFalse(dao.isScheduled(1));
        dao.save(notification(1, 0));
        assertTrue(dao.isScheduled(1));
        assertFalse(dao.isScheduled(2));
    }

    @Test
    public void deleteRemovesByIdOnly() {
        dao.insertAll(notification(1, 0), notification(2, 0), notification(3, 0));
        // This object has the same id as a stored row but a different triggerTime and title.
        // Deleting it still removes id 1, because the match is on the key alone.
        LocalNotification other = notification(1, 77);
        other.textTitle = "changed";
        dao.delete(other);
        dao.delete(2);
        // Id 42 was never stored. The call must leave the other rows alone, so only id 3 remains.
        dao.delete(42);
        List<LocalNotification> all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals(3, all.get(0).notificationId);
    }

    @Test
    public void deleteAllEmptiesTheTable() {
        dao.insertAll(notification(1, 0), notification(2, 0));
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }
}
