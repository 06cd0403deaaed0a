/*
 * Empty abstract class that declares no state or behaviour of its own.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

public abstract class AbstractTrainingDiaryItem {
}
