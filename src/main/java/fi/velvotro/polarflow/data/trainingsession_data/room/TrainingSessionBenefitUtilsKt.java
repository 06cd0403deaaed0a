/*
 * Holds only a private log tag string and nothing else.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room;

public final class TrainingSessionBenefitUtilsKt {

    private static final String TAG = "TrainingSessionBenefitUtils";
}
