package di;

import fi.velvotro.polarflow.activity.main.training.trainingresult.AddTrainingResultActivity;

/**
 * Entry point that sets an AddTrainingResultActivity's injected fields.
 */
public interface AppActivityComponent {
    void injectAddTrainingResultActivity(AddTrainingResultActivity addTrainingResultActivity);
}
