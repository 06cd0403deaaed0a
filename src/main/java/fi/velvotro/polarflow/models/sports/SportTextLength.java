package fi.velvotro.polarflow.models.sports;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Length of the sport text. Default for the default length sport text and SHORT, MEDIUM, LONG
 * and LONG_TWO_LINE for corresponding shorter length sport texts etc.
 */
public enum SportTextLength {
  /**
   * DEFAULT is the standard length, and the other values pick progressively different shorter
   * variants of the sport text.
   */
  DEFAULT,
  SHORT,
  MEDIUM,
  LONG,
  LONG_TWO_LINE;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
