/*
 * Lists three power display choices with no extra data, and getEntries returns them as a cached
 * Kotlin EnumEntries list in declaration order.
 */
package fi.velvotro.polarflow.models.sportprofile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PowerView {
  WATT,
  WATT_PER_KG,
  FTP_PERCENT;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
