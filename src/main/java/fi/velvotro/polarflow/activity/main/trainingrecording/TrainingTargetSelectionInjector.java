/*
 * Component entry that injects members into the target selection activity.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface TrainingTargetSelectionInjector {
    void inject(TrainingTargetSelectionActivity activity);
}
