/*
 * Lists five Spo2 classes, each with a fixed int from getValue that equals its ordinal minus one
 * (-1 to 3), and getEntries returns them as a cached Kotlin EnumEntries list.
 */
package fi.velvotro.polarflow.models.spo2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Spo2Class {
  UNRECOGNIZED(-1),
  UNKNOWN(0),
  VERY_LOW(1),
  LOW(2),
  NORMAL(3);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int value;

  private Spo2Class(int number) {
    this.value = number;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getValue() {
    return this.value;
  }
}
