/*
 * Lists five baseline deviation states that carry no extra data, and getEntries returns them as a
 * cached Kotlin EnumEntries list in declaration order.
 */
package fi.velvotro.polarflow.models.spo2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Spo2DeviationFromBaseline {
  NO_BASELINE,
  BELOW_USUAL,
  USUAL,
  ABOVE_USUAL,
  UNRECOGNIZED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
