/*
 * Holds shared sport profile constants: a float default pool length and two int display limits.
 */
package fi.velvotro.polarflow.models.sportprofile;

public final class SportProfileUtilsKt {
  public static final float DEFAULT_POOL_LENGTH = 25.0f;
  public static final int MAX_TRAINING_DISPLAY_COUNT = 8;

  public static final int MAX_TRAINING_DISPLAY_ITEM_COUNT = 4;
}
