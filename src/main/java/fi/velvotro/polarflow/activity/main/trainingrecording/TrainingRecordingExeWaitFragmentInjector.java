/*
 * Entry point through which a component fills in a TrainingRecordingExeWaitFragment's members.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface TrainingRecordingExeWaitFragmentInjector {
    void injectExeWaitFragment(TrainingRecordingExeWaitFragment fragment);

}
