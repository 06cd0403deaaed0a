/*
 * Entity holding two values with plain getters and setters: a long that starts at -1 and an int
 * count that starts at 0. It cannot produce its own sync task, because calling syncTask always
 * throws.
 */
package fi.velvotro.polarflow.data.notifications.sugar;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public final class NotificationsList extends Entity {

    /**
     * Holds -1 until setOldestItemFromRemote is called, so a caller can tell an unset value from a
     * real one unless -1 is later set on purpose.
     */
    private long oldestItemFromRemote = -1;

    private int newNotificationsCount;

    public final long getOldestItemFromRemote() {
        return oldestItemFromRemote;
    }

    public final void setNewNotificationsCount(int newNotificationsCount) {
        this.newNotificationsCount = newNotificationsCount;
    }

    public final void setOldestItemFromRemote(long oldestItemFromRemote) {
        this.oldestItemFromRemote = oldestItemFromRemote;
    }

    public final int getNewNotificationsCount() {
        return newNotificationsCount;
    }

    @Override
    public SyncTask syncTask() {
        // Throws instead of returning null, so any caller asking this entity to sync itself fails
        // at once rather than getting a missing task.
        throw new UnsupportedOperationException("NotificationSyncService provides the SyncTask!");
    }
}
