package fi.velvotro.polarflow.activity.main.skintemp;

public abstract class SleepSkinTempFeatureFlags {
  /**
   * isEnabled returns true unconditionally, so callers always treat the feature as on.
   */
  public static boolean isEnabled() {
    return true;
  }
}
