/*
 * Stateless checks for filtering location fixes by accuracy, time gap and distance, reached
 * through INSTANCE, apart from the static blendAccuracy.
 */
package fi.velvotro.polarflow.core.location;

public final class LocationFilterUtils {
  public static final LocationFilterUtils INSTANCE;
  static {
    INSTANCE = new LocationFilterUtils();
  }

  private LocationFilterUtils() {
  }

  // Elapsed nanoseconds converted to seconds, multiplied by 399
  public final float getMaxDistanceMeters(long elapsedTimestampNanos0, long elapsedTimestampNanos1) {
    // A non-positive first timestamp yields Float.MAX_VALUE, so no limit applies; for example, 1e9
    // to 3e9 ns is 2 s, which gives 798 m.
    return elapsedTimestampNanos0 > 0L? (float) (399.0 * (double) (elapsedTimestampNanos1 - elapsedTimestampNanos0) / 1000000000.0): 3.4028235E38f;
  }

  public static final float blendAccuracy(float accuracy1, float accuracy2) {
    // When both values are positive the result is (2*a1 + a2)/3, so 3 and 9 give 5; otherwise it
    // is a2 when non-negative, else 0.
    return accuracy1 > 0.0f && accuracy2 > 0.0f?(accuracy2 + 2 * accuracy1) / 3: accuracy2 >= 0.0f?accuracy2: 0.0f;
  }

  public final boolean isValidAccuracy(float accuracyMeters) {
    return accuracyMeters <= 20.0f && accuracyMeters > 0.0f;
  }

  public final boolean isWithinMaxDistance(float accuracyMeters, long elapsedTimestampNanos0, long elapsedTimestampNanos1) {
    return accuracyMeters <= getMaxDistanceMeters(elapsedTimestampNanos0, elapsedTimestampNanos1);
  }

  public final boolean isWithinTimeTolerance(long lastUpdateNanos0, long lastUpdateNanos1) {
    // The absolute gap is compared against 5e9 ns, which is five seconds.
    return Math.abs(lastUpdateNanos1 - lastUpdateNanos0) <= 5000000000.0f;
  }
}
