/*
 * Lists the notification kinds as an enum; getEntries returns one EnumEntries list, built once
 * from values() when the class loads, so every caller shares the same list in declaration order.
 */
package fi.velvotro.polarflow.models.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    ATP_PARENT_TYPE,
    ATP_WEEK_AWARD,
    ATP_PERIOD_AWARD,
    ATP_DISCOVERY_POP_UP,
    FIRMWARE_UPDATE,
    GENERAL,
    MARKETING,
    INACTIVITY,
    NEW_TRAINING_SESSION,
    REMOTE_EXERCISE;

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
