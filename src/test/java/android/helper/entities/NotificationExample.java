/*
 * Runs the DAO through a typical app sequence and prints each result instead of asserting it.
 * Three reminders are stored relative to the current time: one a minute past, one a second past
 * and one an hour ahead. The loadTriggerable(now) line should therefore list ids 1 and 2. After
 * that the example looks up ids, deletes one row and clears the table.
 */
package android.helper.entities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uses the library as an app would; Robolectric only supplies the Context. Not part of the test
 * run: `mvn -q test -Dtest=NotificationExample` prints what it does.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationExample {

    private static LocalNotification notification(int id, String title, long triggerTime) {
        LocalNotification n = new LocalNotification();
        n.notificationId = id;
        n.channelId = "reminders";
        n.textTitle = title;
        n.triggerTime = triggerTime;
        return n;
    }

    /**
     * Formats the rows as " id:title" entries inside brackets. An empty input gives "[ ]", because
     * the builder stays empty before " ]" is appended.
     */
    private static String titles(Iterable<LocalNotification> notifications) {
        StringBuilder titles = new StringBuilder();
        for (LocalNotification n : notifications) {
            titles.append(' ').append(n.notificationId).append(':').append(n.textTitle);
        }
        return "[" + titles + " ]";
    }

    @Test
    public void run() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        NotificationDao dao = db.notificationDao();
        // Trigger times are millisecond offsets from this single reading, so passing the same
        // value to loadTriggerable separates past rows from future ones.
        long now = System.currentTimeMillis();
        dao.save(notification(1, "Drink water", now - 60_000));
        dao.insertAll(notification(2, "Stand up", now - 1_000), notification(3, "Go to bed", now + 3_600_000));
        System.out.println("getAll: " + titles(dao.getAll()));
        System.out.println("loadTriggerable(now): " + titles(dao.loadTriggerable(now)));
        System.out.println("isScheduled(3): " + dao.isScheduled(3));
        // Id 9 was never saved, so this line prints false.
        System.out.println("isScheduled(9): " + dao.isScheduled(9));
        dao.delete(2);
        System.out.println("getAll after delete(2): " + titles(dao.getAll()));
        dao.deleteAll();
        System.out.println("getAll after deleteAll(): " + titles(dao.getAll()));
        // The instance is closed here because no @After method runs in this class.
        db.close();
    }
}
