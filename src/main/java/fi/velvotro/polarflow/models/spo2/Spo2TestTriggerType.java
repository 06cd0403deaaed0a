/*
 * Lists the two trigger types, MANUAL and AUTOMATIC, and getEntries returns them as a cached
 * Kotlin EnumEntries list.
 */
package fi.velvotro.polarflow.models.spo2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Spo2TestTriggerType {
  MANUAL,
  AUTOMATIC;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
