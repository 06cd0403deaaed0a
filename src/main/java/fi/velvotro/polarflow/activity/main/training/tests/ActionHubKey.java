/*
 * Defines six keys, INFO, LIST, SHARE, LINK, EDIT and DELETE, and exposes them as a Kotlin
 * EnumEntries list built once from values().
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ActionHubKey {
    INFO,
    LIST,
    SHARE,
    LINK,
    EDIT,
    DELETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
