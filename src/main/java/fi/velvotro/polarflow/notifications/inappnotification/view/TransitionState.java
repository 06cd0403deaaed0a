/*
 * Visibility phases of an in-app notification view as it animates in and out.
 */
package fi.velvotro.polarflow.notifications.inappnotification.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitionState{
    APPEARING,
    VISIBLE,
    DISAPPEARING,
    INVISIBLE;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Created once, when the class loads, from values() in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
