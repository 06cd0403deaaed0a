package fi.velvotro.polarflow.models.sportprofile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Speed can be shown as speed or pace.
 * Show speed as pace when speed view is set to PACE.
 * Show speed as speed when speed view is set to SPEED
 */
public enum SpeedView {
  /**
   * Selects the pace display, which showSpeedAsPace and showSpeedAsPaceAlways in SportProfileUtils
   * also govern.
   */
  PACE,
  SPEED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
