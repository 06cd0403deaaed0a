/*
 * Exposes one static check that always returns true, reading no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class PeriodAwardPopUpFlags {
  public static boolean isEnabled() {
    return true;
  }
}
