/*
 * Declares three enum constants, each carrying a fixed int code that getValue returns.
 */
package fi.velvotro.polarflow.models.sensor_model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus
{
    NOT_CONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once by the constructor: 0, 1 and 2 here. It matches ordinal() today, but reordering the
     * constants changes ordinal() and not these codes.
     */
    private final int value;

    private ConnectionStatus(int value)
    {
        this.value = value;
    }

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }

    public final int getValue()
    {
        return this.value;
    }
}
