/*
 * Holds a private log tag string for building route data.
 */
package fi.velvotro.polarflow.data.trainingsession_data.utils;

public final class TrainingSessionRouteBuilderKt {
   private static final String TAG = "TrainingSessionRouteDataBuilder";
}
