/*
 * Immutable holder pairing the oldest remote item value with the new-notification count, as
 * returned by the DAO's list query.
 */
package fi.velvotro.polarflow.data.notifications;

public final class NotificationsListWrapper {
    private final int newNotificationsCount;
    private final long oldestItemFromRemote;

    /**
     * Arguments come oldest item first, then count, which is the reverse of the field order.
     */
    public NotificationsListWrapper(long oldestItemFromRemote, int newNotificationsCount) {
        this.oldestItemFromRemote = oldestItemFromRemote;
        this.newNotificationsCount = newNotificationsCount;
    }

    public final int getNewNotificationsCount() {
        return this.newNotificationsCount;
    }

    public final long getOldestItemFromRemote() {
        return this.oldestItemFromRemote;
    }
}
