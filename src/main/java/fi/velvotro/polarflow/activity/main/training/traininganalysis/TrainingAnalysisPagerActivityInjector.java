/*
 * Component entry point that injects dependencies into a TrainingAnalysisPagerActivity instance.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface TrainingAnalysisPagerActivityInjector {
    void inject(TrainingAnalysisPagerActivity trainingAnalysisPagerActivity);
}
