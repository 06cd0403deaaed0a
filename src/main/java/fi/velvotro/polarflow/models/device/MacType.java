/*
 * Kinds of Bluetooth device address: public, static, the two private forms and classic Bluetooth.
 * getEntries returns the cached constant list.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MacType {
    PUBLIC,
    STATIC,
    PRIVATE_NONRESOLVABLE,
    PRIVATE_RESOLVABLE,
    BT_CLASSIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
