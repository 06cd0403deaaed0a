package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Injector of TrainingFeedbackActivity: TrainingFeedbackActivityBase casts the generated component to
 * it and hands it the activity; the app graph then sets the activity's fields (FeedbackActivityInjector's
 * setters and those of its base).
 */
public interface TrainingFeedbackActivityInjector {
    void onFeedbackReceived(TrainingFeedbackActivity feedback);
}
