package fi.velvotro.polarflow.activity.main.training;

/**
 * TrainingFullScreenGraphActivityBase casts its generated component to this type to inject the
 * activity's members, so the component must implement it.
 */
public interface TrainingFullScreenGraphActivityInjector {
    void inject(TrainingFullScreenGraphActivity trainingFullScreenGraphActivity);
}
