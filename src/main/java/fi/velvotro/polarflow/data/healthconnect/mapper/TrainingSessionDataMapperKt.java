/*
 * Holds private constants for the training session mapper: a log tag, a sample interval and a
 * minute length.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

public final class TrainingSessionDataMapperKt {

  private static final int MET_SAMPLE_INTERVAL = 30;

  private static final String TAG = "TrainingSessionDataMapper";

  /**
   * 60 seconds × 1000 milliseconds = 60000.
   */
  private static final int MILLIS_PER_MINUTE = 60000;
}
