package fi.velvotro.polarflow.models.spo2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Only PASSED is a success. The three INCONCLUSIVE values each name a distinct quality reason, and
 * UNRECOGNIZED sits last.
 */
public enum Spo2TestStatus {
  /** Test is passed. */
  PASSED,
  /** Test is inconclusive due too low quality in samples. */
  INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES,
  /** Test is inconclusive due too low overall quality. */
  INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY,
  /** Test is inconclusive due too many missing samples. */
  INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES,
  UNRECOGNIZED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
