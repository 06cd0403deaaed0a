/*
 * Empty abstract class with no fields or methods of its own.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

public abstract class TrainingDiaryBase2 {
}
