package android.helper.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One scheduled local notification, stored as a row of the LocalNotification table.
 */
@Entity
public class LocalNotification {
    /**
     * Primitive fields become NOT NULL columns and Strings nullable ones. isRepeat is stored as
     * INTEGER.
     */
    @PrimaryKey
    public int notificationId;

    public String channelId;

    public String textTitle;

    public String textContent;

    public int smallIcon;

    public int largeIcon;

    public long triggerTime;

    public long delay;

    public int repeatCount;

    public boolean isRepeat;
}
