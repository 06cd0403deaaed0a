/*
 * Component entry point that injects dependencies into a RunningTestUpdateDataFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface RunningTestUpdateDataFragmentInjector {
    void inject(RunningTestUpdateDataFragment runningTestUpdateDataFragment);
}
