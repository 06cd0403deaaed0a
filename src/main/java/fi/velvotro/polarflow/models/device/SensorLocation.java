/*
 * Places where a sensor is worn or mounted, covering shoe and hip positions, bicycle wheel, hub,
 * crank, pedal and frame spots, the chest, and OTHER. getEntries returns the constants cached
 * once.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SensorLocation {
    OTHER,
    TOP_OF_SHOE,
    IN_SHOE,
    HIP,
    FRONT_WHEEL,
    LEFT_CRANK,
    RIGHT_CRANK,
    LEFT_PEDAL,
    RIGHT_PEDAL,
    FRONT_HUB,
    REAR_DROPOUT,
    CHAINSTAY,
    REAR_WHEEL,
    REAR_HUB,
    CHEST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
