package injection;

import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetFragment;

/**
 * The injector that the generated component implements for TrainingTargetFragment; {@link fi.velvotro.polarflow.AppGraph} serves it.
 */
public interface TrainingTargetFragmentInjector {
    void injectTrainingTargetFragment(TrainingTargetFragment instance);
}
