/*
 * Holds only a private log tag constant; the class has no methods.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

public final class TrainingSessionRawDataKt {
    private static final String TAG = "TrainingSessionRawData";
}
