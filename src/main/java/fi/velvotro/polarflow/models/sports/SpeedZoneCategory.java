/*
 * Lists four speed zone categories, each with a fixed int from getValue that now matches its
 * ordinal (0 to 3); if the constants are reordered, the value stays fixed but the ordinal does
 * not.
 */
package fi.velvotro.polarflow.models.sports;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpeedZoneCategory {
  WALKING(0),
  RUNNING(1),
  CYCLING(2),
  OTHER(3);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int value;

  private SpeedZoneCategory(int number) {
    this.value = number;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getValue() {
    return this.value;
  }
}
