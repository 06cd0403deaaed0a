package fi.velvotro.polarflow.activity.main.training.trainingtarget;

/**
 * TrainingTargetPagerActivityBase casts its generated component to this type to inject the
 * activity's members, so the component must implement it.
 */
public interface TrainingTargetPagerActivityInjector {
    void injectTrainingTargetPagerActivity(TrainingTargetPagerActivity trainingTargetPagerActivity);
}
