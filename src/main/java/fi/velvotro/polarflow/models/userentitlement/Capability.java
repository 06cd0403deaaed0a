/*
 * Enumerates user entitlement capabilities, each paired with a string value from getValue. The
 * only constant is ATP, whose value is the lowercase "atp".
 */
package fi.velvotro.polarflow.models.userentitlement;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Capability {
    ATP("atp");

    public static EnumEntries<Capability> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<Capability> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    Capability(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
