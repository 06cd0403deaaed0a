/*
 * Component entry that performs member injection into a MapFragment instance.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface TrainingRecordingFragmentInjector {
    void inject(MapFragment fragment);
}
