/*
 * Names the kinds of in-app notification; getEntries returns a single EnumEntries list, built once
 * from values(), in declaration order.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InAppNotificationType {
    VOICE_FEEDBACK,
    VOICE_FEEDBACK_INTRODUCTION,
    H10,
    EMPTY,
    AUTOMATICALLY_CLOSEABLE_NOTIFICATION_FOR_TESTING,
    HEALTH_CONNECT;

    private static final EnumEntries<InAppNotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InAppNotificationType> getEntries() {
        return $ENTRIES;
    }
}
