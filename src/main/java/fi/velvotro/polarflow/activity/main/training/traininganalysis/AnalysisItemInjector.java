/*
 * Component entry point that injects dependencies into a TrainingAnalysisFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface AnalysisItemInjector {
    void inject(TrainingAnalysisFragment trainingAnalysisFragment);
}
