/*
 * Declares an empty abstract base type with no members or behavior.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

public abstract class TrainingDiaryBase {
}
