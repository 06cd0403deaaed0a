package fi.velvotro.polarflow.models.sportprofile;

/**
 * Exposes one shared INSTANCE, and the private constructor stops any other instance being made.
 */
public final class SportProfileUtils {
  public static final SportProfileUtils INSTANCE = new SportProfileUtils();

  private SportProfileUtils() {
  }

  /**
   * Sports whose speed is shown as pace.
   */
  public final boolean showSpeedAsPace(long sportId) {
    // Narrowing to int keeps only the low 32 bits, so a long outside int range can wrap onto one
    // of the listed ids.
    int id = (int) sportId;
    // Matches running, walking, rowing, the triathlon and duathlon run legs, and pool and open
    // water swimming. The ids follow SportId, for example 1 RUNNING, 103 POOL_SWIMMING and 105
    // OPEN_WATER_SWIMMING.
    return id == 1 || id == 11 || id == 17 || id == 19 || id == 27 || id == 36 || id == 75 || id == 80 || id == 103 || id == 105 || id == 3 || id == 4 || id == 8 || id == 9 || id == 72 || id == 73 || id == 77 || id == 78;
  }

  /**
   * Sports whose speed is always shown as pace.
   */
  public final boolean showSpeedAsPaceAlways(long sportId) {
    int id = (int) sportId;
    // Covers only the swimming ids, 23, 73, 78, 103 and 105. SWIMMING (23) is in this list but not
    // in showSpeedAsPace.
    return id == 23 || id == 73 || id == 78 || id == 103 || id == 105;
  }
}
