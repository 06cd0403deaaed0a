/*
 * Lists the two swimming units, METERS and YARDS, and getEntries returns them as a cached Kotlin
 * EnumEntries list.
 */
package fi.velvotro.polarflow.models.sportprofile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwimmingUnits {
  METERS,
  YARDS;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
