/*
 * Declares an empty final class with no members at all.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room;

public final class TrainingSessionOldTrainingLoadUtilsKt {
}
